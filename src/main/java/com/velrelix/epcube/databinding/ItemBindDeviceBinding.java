/*
 * Holds typed references to the views of the item_bind_device layout. inflate builds the tree from
 * that layout resource, optionally adds the root to a parent, and hands it to bind. bind resolves
 * five required children in a fixed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * A view binding that allows you to directly reference the child views of a [view].
 *
 * The binding will generally be generated from some XML layout file in your project.
 */
public final class ItemBindDeviceBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot; a LinearLayout because bind casts the supplied
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChanged;

  @NonNull
  public final TextView tvLite;

  /**
   * The lookup casts to this declared type, so a view under tv_name that is not an
   * AppCompatTextView throws ClassCastException instead of taking the missing-ID path.
   */
  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind calls this, once every lookup has returned a view, which is why all fields can be
   * non-null.
   */
  private ItemBindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChanged, @NonNull TextView tvLite,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvSn, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivChanged = ivChanged;
    this.tvLite = tvLite;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so the returned view is always the inflated root,
    // not the parent.
    View root = inflater.inflate(R.layout.item_bind_device, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindDeviceBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup; after a break it identifies which child was absent.
    int id;
    missingId: {
      id = R.id.iv_changed;
      AppCompatImageView ivChanged = ViewBindings.findChildViewById(rootView, id);
      if (ivChanged == null) {
        break missingId;
      }

      id = R.id.tv_lite;
      TextView tvLite = ViewBindings.findChildViewById(rootView, id);
      if (tvLite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Casting requires the layout's outermost view to be a LinearLayout.
      return new ItemBindDeviceBinding((LinearLayout) rootView, ivChanged, tvLite, tvName, tvSn,
          tvState);
    }
    // For example, if iv_changed and tv_lite exist but tv_name does not, id holds R.id.tv_name and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
