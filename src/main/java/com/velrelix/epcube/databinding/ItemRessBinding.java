/*
 * Binds the item_ress layout, which has a LinearLayout root, to two text children. The inflate
 * overloads inflate the layout and pass its root to bind. bind either returns the binding or
 * throws an exception naming the first child id it could not find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemRessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatTextView, while tvTitle is a plain TextView, so each field exposes only the
   * methods of its own type.
   */
  @NonNull
  public final AppCompatTextView tvRess;

  @NonNull
  public final TextView tvTitle;

  private ItemRessBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvRess,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvRess = tvRess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. attachToParent triggers the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // id keeps the last id tried, so the exception message names tv_ress if it is absent, even
    // when tv_title is absent too.
    missingId: {
      id = R.id.tv_ress;
      AppCompatTextView tvRess = ViewBindings.findChildViewById(rootView, id);
      if (tvRess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemRessBinding((LinearLayout) rootView, tvRess, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
