/*
 * Holds typed references to the views of the item_device_list layout: an editable ID field, two
 * image views, a text view and a divider view. inflate builds the tree from the layout resource,
 * adds it to a parent only on request, and passes the root to bind. bind resolves the five
 * children in a fixed order and constructs the binding only if all exist, otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * A view binding that allows you to directly reference the child views of a [view].
 *
 * The binding will generally be generated from some XML layout file in your project.
 */
public final class ItemDeviceListBinding implements ViewBinding {
  /**
   * Layout root handed out by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatEditText; the typed lookup throws ClassCastException if et_device_id refers to
   * another view class.
   */
  @NonNull
  public final AppCompatEditText etDeviceId;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final TextView tvMust;

  /**
   * Declared as plain View, so any view class under view_line passes the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Called only from bind after all five views are found, so no field is ever null.
   */
  private ItemDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etDeviceId, @NonNull AppCompatImageView ivRemove,
      @NonNull AppCompatImageView ivScan, @NonNull TextView tvMust, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etDeviceId = etDeviceId;
    this.ivRemove = ivRemove;
    this.ivScan = ivScan;
    this.tvMust = tvMust;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the item root itself; the parent, when given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which ID failed.
    int id;
    missingId: {
      id = R.id.et_device_id;
      AppCompatEditText etDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceId == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv_must;
      TextView tvMust = ViewBindings.findChildViewById(rootView, id);
      if (tvMust == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemDeviceListBinding((LinearLayout) rootView, etDeviceId, ivRemove, ivScan,
          tvMust, viewLine);
    }
    // For example, if et_device_id and iv_remove exist but iv_scan does not, id is R.id.iv_scan
    // and tv_must and view_line are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
