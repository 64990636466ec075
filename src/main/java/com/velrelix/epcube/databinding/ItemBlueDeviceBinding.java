/*
 * Holds typed references to the views of the item_blue_device layout. inflate turns the layout
 * resource into a view tree, attaches it to the parent only when requested, and passes the root to
 * bind. bind looks up five required children in order and constructs the binding only if every one
 * is found, so callers never see a partly filled binding; the first missing child raises a
 * NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * A view binding that allows you to directly reference the child views of a [view].
 *
 * The binding will generally be generated from some XML layout file in your project.
 */
public final class ItemBlueDeviceBinding implements ViewBinding {
  /**
   * Layout root exposed by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivDeviceIcon and ivIcon come from different IDs, iv_device_icon and iv_icon, and both must be
   * present.
   */
  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSn;

  /**
   * Typed as plain View, so any view class under view_line satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private: bind is the only path that creates a binding, and it does so only after all five
   * views are found.
   */
  private ItemBlueDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSn, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlueDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlueDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the optional add below keeps the returned view the inflated
    // root.
    View root = inflater.inflate(R.layout.item_blue_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlueDeviceBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup before it runs so the error path can report the one that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      AppCompatTextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemBlueDeviceBinding((LinearLayout) rootView, ivDeviceIcon, ivIcon, tvName, tvSn,
          viewLine);
    }
    // For example, a layout lacking iv_icon breaks after the second lookup, leaving id at
    // R.id.iv_icon, whose resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
