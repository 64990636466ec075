/*
 * Binds the item_pv_config layout, whose root is a LinearLayout, to an edit field, a title
 * TextView and a plain View. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds each child by id and either builds the binding or throws an exception naming the
 * first id it could not find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemPvConfigBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, so bind's cast fails with ClassCastException for any other root
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etPv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewGray;

  private ItemPvConfigBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etPv,
      @NonNull TextView tvTitle, @NonNull View viewGray) {
    this.rootView = rootView;
    this.etPv = etPv;
    this.tvTitle = tvTitle;
    this.viewGray = viewGray;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPvConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPvConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pv_config, parent, false);
    // The inflater was told not to attach the view, so this is the only place the view is
    // attached. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPvConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Lookup order is et_pv, tv_title, view_gray. The first null result breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.et_pv;
      AppCompatEditText etPv = ViewBindings.findChildViewById(rootView, id);
      if (etPv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_gray;
      View viewGray = ViewBindings.findChildViewById(rootView, id);
      if (viewGray == null) {
        break missingId;
      }

      // Reached only when all three children exist under the root.
      return new ItemPvConfigBinding((LinearLayout) rootView, etPv, tvTitle, viewGray);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
