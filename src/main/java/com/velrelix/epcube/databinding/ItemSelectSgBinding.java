/*
 * Binds the item_select_sg layout to its four required children: two image views, a LinearLayout
 * and a nested ConstraintLayout. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by id and either builds the binding or throws an exception naming
 * the first id it could not find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemSelectSgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSrc;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * This is a separate ConstraintLayout found by id under the root, not the root view itself. The
   * root is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout llSg;

  private ItemSelectSgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSrc,
      @NonNull LinearLayout llAdd, @NonNull ConstraintLayout llSg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSrc = ivSrc;
    this.llAdd = llAdd;
    this.llSg = llSg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. attachToParent is honoured by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_sg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // id always holds the last id tried. If ll_add and ll_sg are both absent, ll_add is reported
    // because the lookups stop at the first miss.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_src;
      AppCompatImageView ivSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivSrc == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_sg;
      ConstraintLayout llSg = ViewBindings.findChildViewById(rootView, id);
      if (llSg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemSelectSgBinding((ConstraintLayout) rootView, ivClose, ivSrc, llAdd, llSg);
    }
    // The full resource name makes the exception message show the missing id's name instead of its
    // int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
