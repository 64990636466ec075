/*
 * Binds the item_support_dropdown layout, whose root is an AppCompatCheckedTextView and the only
 * view in it. That view is exposed both through getRoot and as text1. The inflate overloads create
 * it without attaching it, add it to the parent when asked, and pass it to bind.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.velrelix.epcube.R;

public final class ItemSupportDropdownBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView text1;

  private ItemSupportDropdownBinding(@NonNull AppCompatCheckedTextView rootView,
      @NonNull AppCompatCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_support_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportDropdownBinding bind(@NonNull View rootView) {
    // Null is rejected up front, before the cast, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatCheckedTextView throws ClassCastException here, so bind works
    // only on this layout's root.
    AppCompatCheckedTextView text1 = (AppCompatCheckedTextView) rootView;

    return new ItemSupportDropdownBinding((AppCompatCheckedTextView) rootView, text1);
  }
}
