/*
 * Binds the item_select_pic layout to its five required children: an image view, two Material
 * ShapeableImageViews, a LinearLayout and a TextView. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id and constructs the binding only when all
 * five exist. Otherwise it throws an exception naming the first id it could not find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSelectPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvAdd;

  /**
   * ShapeableImageView comes from the Material Components library, and so does ivSrc. Both are
   * typed as that class, so its shape methods are available without a cast.
   */
  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final ShapeableImageView ivSrc;

  /**
   * Typed LinearLayout, so child views can be managed through this field directly.
   */
  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final TextView tvDescriptionImage;

  private ItemSelectPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvAdd, @NonNull ShapeableImageView ivClose,
      @NonNull ShapeableImageView ivSrc, @NonNull LinearLayout llAdd,
      @NonNull TextView tvDescriptionImage) {
    this.rootView = rootView;
    this.imvAdd = imvAdd;
    this.ivClose = ivClose;
    this.ivSrc = ivSrc;
    this.llAdd = llAdd;
    this.tvDescriptionImage = tvDescriptionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams. Attaching happens below, and a null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Lookups run from imv_add to tv_description_image. The first null result breaks out with id
    // still holding that child's id, which the message below then names.
    missingId: {
      id = R.id.imv_add;
      AppCompatImageView imvAdd = ViewBindings.findChildViewById(rootView, id);
      if (imvAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_src;
      ShapeableImageView ivSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivSrc == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.tv_description_image;
      TextView tvDescriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionImage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemSelectPicBinding((ConstraintLayout) rootView, imvAdd, ivClose, ivSrc, llAdd,
          tvDescriptionImage);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
