/*
 * Binds the layout R.layout.activity_add_device_jp to typed fields for a next button, device id
 * and name inputs, a scan icon, a container of serial-number items, a list and an add icon.
 * inflate creates the view tree and passes its root to bind. bind checks nine views in order and
 * returns a binding only when all exist. Otherwise it throws, naming the first id that was not
 * found.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityAddDeviceJpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etDeviceId;

  @NonNull
  public final AppCompatEditText etDeviceName;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final LinearLayout llSnItems;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatImageView tvAdd;

  @NonNull
  public final View viewLine;

  private ActivityAddDeviceJpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText etDeviceId,
      @NonNull AppCompatEditText etDeviceName, @NonNull ViewHeaderBinding include,
      @NonNull AppCompatImageView ivScan, @NonNull LinearLayout llSnItems,
      @NonNull RecyclerView rvList, @NonNull AppCompatImageView tvAdd, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etDeviceId = etDeviceId;
    this.etDeviceName = etDeviceName;
    this.include = include;
    this.ivScan = ivScan;
    this.llSnItems = llSnItems;
    this.rvList = rvList;
    this.tvAdd = tvAdd;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceJpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the inflated root for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_add_device_jp, parent, false);
    if (attachToParent) {
      // Attaching here happens before bind checks the views.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceJpBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A break from this block skips the return and reaches the throw, with id holding the view
    // that failed.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_device_id;
      AppCompatEditText etDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceId == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      AppCompatEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header is bound only after its view was found.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_scan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_sn_items;
      LinearLayout llSnItems = ViewBindings.findChildViewById(rootView, id);
      if (llSnItems == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; argument order matches the constructor.
      return new ActivityAddDeviceJpBinding((LinearLayout) rootView, btnNext, etDeviceId,
          etDeviceName, binding_include, ivScan, llSnItems, rvList, tvAdd, viewLine);
    }
    // Turns the id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
