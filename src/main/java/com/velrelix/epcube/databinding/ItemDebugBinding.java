/*
 * Holds typed references to the views of the item_debug layout, whose root is a ConstraintLayout.
 * inflate builds the tree from that layout, attaches it only when asked, and passes the root to
 * bind, which needs both the icon and the title to be present before it constructs the binding.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding that allows you to directly reference the child views of a [view].
 *
 * The binding will generally be generated from some XML layout file in your project.
 */
public final class ItemDebugBinding implements ViewBinding {
  /**
   * Root returned by getRoot; a ConstraintLayout here, unlike the LinearLayout roots of the
   * sibling bindings.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView from the Material library; a plain ImageView under iv_icon fails the
   * typed lookup with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind creates instances, after both lookups succeed.
   */
  private ItemDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is always the inflated ConstraintLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_debug, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugBinding bind(@NonNull View rootView) {
    // Last ID tried; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDebugBinding((ConstraintLayout) rootView, ivIcon, tvTitle);
    }
    // For example, if iv_icon is found but tv_title is not, id holds R.id.tv_title and that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
