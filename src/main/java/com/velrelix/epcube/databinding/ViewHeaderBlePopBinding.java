/*
 * Binds a popup header layout with a ShapeableImageView close button and a RelativeLayout header
 * under a ConstraintLayout root. inflate inflates the layout and hands the root to bind, which
 * finds both children by id and throws a NullPointerException naming the first one missing. An
 * instance therefore always holds both views.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewHeaderBlePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView, not the AppCompatImageView used for close buttons in the dialog
   * bindings.
   */
  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final RelativeLayout rlPopHeader;

  private ViewHeaderBlePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivClose, @NonNull RelativeLayout rlPopHeader) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlPopHeader = rlPopHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBlePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBlePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_header_ble_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderBlePopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_close is checked first, so it is reported even when rl_pop_header is also missing.
      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_pop_header;
      RelativeLayout rlPopHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlPopHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the view_header_ble_pop root is not a ConstraintLayout.
      return new ViewHeaderBlePopBinding((ConstraintLayout) rootView, ivClose, rlPopHeader);
    }
    // getResourceName needs the id to exist in this view's resources to produce a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
