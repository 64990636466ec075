/*
 * Holds typed references to the views of the pop_device layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up each required child by id and stops at the first one that is absent, throwing with that id's
 * resource name. The root also serves as popView, so getRoot and popView give the same
 * LinearLayoutCompat.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PopDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the very same object in popView.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAddDevice;

  @NonNull
  public final AppCompatEditText etQuery;

  @NonNull
  public final ShapeableImageView ivClose;

  /**
   * Not looked up by id: bind assigns the root itself here, so this always equals getRoot().
   */
  @NonNull
  public final LinearLayoutCompat popView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvLite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuery;

  @NonNull
  public final AppCompatTextView tvSearchNum;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private PopDeviceBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btnAddDevice,
      @NonNull AppCompatEditText etQuery, @NonNull ShapeableImageView ivClose,
      @NonNull LinearLayoutCompat popView, @NonNull RecyclerView rvList, @NonNull TextView tvLite,
      @NonNull TextView tvName, @NonNull TextView tvQuery, @NonNull AppCompatTextView tvSearchNum,
      @NonNull TextView tvSn, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.etQuery = etQuery;
    this.ivClose = ivClose;
    this.popView = popView;
    this.rvList = rvList;
    this.tvLite = tvLite;
    this.tvName = tvName;
    this.tvQuery = tvQuery;
    this.tvSearchNum = tvSearchNum;
    this.tvSn = tvSn;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attaching, so the root's own layout
   * params are not resolved against any parent.
   */
  @NonNull
  public static PopDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and a given parent only supplies layout params.
   * Attaching is done here with addView when attachToParent is true. That happens before bind, so
   * the children are found in the same tree either way.
   */
  @NonNull
  public static PopDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order: button, edit text, close image, list, then the text
   * views. When several are missing, the exception names the first in that order; a layout lacking
   * both et_query and tv_sn reports et_query.
   */
  @NonNull
  public static PopDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.btn_add_device;
      AppCompatButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.et_query;
      AppCompatEditText etQuery = ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; any other type makes this cast throw
      // ClassCastException rather than the missing-view exception.
      LinearLayoutCompat popView = (LinearLayoutCompat) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_lite;
      TextView tvLite = ViewBindings.findChildViewById(rootView, id);
      if (tvLite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_query;
      TextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.tv_search_num;
      AppCompatTextView tvSearchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNum == null) {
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

      // Reached only when all ten lookups returned non-null views.
      return new PopDeviceBinding((LinearLayoutCompat) rootView, btnAddDevice, etQuery, ivClose,
          popView, rvList, tvLite, tvName, tvQuery, tvSearchNum, tvSn, tvState);
    }
    // Reached only through a break, so id is the last one assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
