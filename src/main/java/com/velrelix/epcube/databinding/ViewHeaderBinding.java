/*
 * Binds a header layout: a ConstraintLayout root, which doubles as clHeadLayout, with an end icon,
 * a left icon and a centered title. inflate inflates the layout and passes its root to bind, which
 * finds the three children by id and throws naming the first one it cannot find. Because
 * clHeadLayout is the root itself, getRoot and clHeadLayout return the same view.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, so it is non-null whenever the binding exists.
   */
  @NonNull
  public final ConstraintLayout clHeadLayout;

  @NonNull
  public final AppCompatImageView ivEndIcon;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final TextView tvCenter;

  private ViewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeadLayout, @NonNull AppCompatImageView ivEndIcon,
      @NonNull AppCompatImageView ivLeft, @NonNull TextView tvCenter) {
    this.rootView = rootView;
    this.clHeadLayout = clHeadLayout;
    this.ivEndIcon = ivEndIcon;
    this.ivLeft = ivLeft;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView below does any attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root of another type throws
      // ClassCastException before any lookup.
      ConstraintLayout clHeadLayout = (ConstraintLayout) rootView;

      // Checked in the order end icon, left icon, title, so with both icons missing the message
      // names iv_end_icon.
      id = R.id.iv_end_icon;
      AppCompatImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      return new ViewHeaderBinding((ConstraintLayout) rootView, clHeadLayout, ivEndIcon, ivLeft,
          tvCenter);
    }
    // Resolves the failing id to its resource name, for example package:id/tv_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
