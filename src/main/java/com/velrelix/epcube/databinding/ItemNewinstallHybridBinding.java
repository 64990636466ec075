/*
 * Gives typed access to the views of the item_newinstall_hybrid layout: an image, a LinearLayout
 * and a title text, all under a ConstraintLayout root. Both inflate overloads end in bind, which
 * finds each child by ID and throws, naming the first one that is missing. The root itself is
 * exposed twice, through getRoot and through layoutMain, and both point at the same object.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemNewinstallHybridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvStatus;

  /**
   * Same object as rootView; bind fills it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout llHybrid;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemNewinstallHybridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvStatus, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout llHybrid, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imvStatus = imvStatus;
    this.layoutMain = layoutMain;
    this.llHybrid = llHybrid;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewinstallHybridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewinstallHybridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_newinstall_hybrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewinstallHybridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imv_status;
      AppCompatImageView imvStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvStatus == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because a child lookup only looks below
      // rootView and would not match the root itself. No null check is needed, and id is not
      // updated for this step.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.ll_hybrid;
      LinearLayout llHybrid = ViewBindings.findChildViewById(rootView, id);
      if (llHybrid == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts hit the same object, so layoutMain and
      // getRoot return identical references.
      return new ItemNewinstallHybridBinding((ConstraintLayout) rootView, imvStatus, layoutMain,
          llHybrid, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
