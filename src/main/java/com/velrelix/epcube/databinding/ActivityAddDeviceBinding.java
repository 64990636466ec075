/*
 * Binds the add-device screen's layout, which has a next button, device id and name inputs, a scan
 * icon, a list, and an add icon with its info text. inflate inflates R.layout.activity_add_device
 * and passes the root to bind. bind checks that each of nine views exists. It returns a binding
 * only when none is missing, and otherwise throws, naming the first missing id.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityAddDeviceBinding implements ViewBinding {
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
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatImageView tvAdd;

  @NonNull
  public final TextView tvAddInfo;

  @NonNull
  public final View viewLine;

  private ActivityAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText etDeviceId,
      @NonNull AppCompatEditText etDeviceName, @NonNull ViewHeaderBinding include,
      @NonNull AppCompatImageView ivScan, @NonNull RecyclerView rvList,
      @NonNull AppCompatImageView tvAdd, @NonNull TextView tvAddInfo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etDeviceId = etDeviceId;
    this.etDeviceName = etDeviceName;
    this.include = include;
    this.ivScan = ivScan;
    this.rvList = rvList;
    this.tvAdd = tvAdd;
    this.tvAddInfo = tvAddInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attachment is left to the check below so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A missing view breaks to the code after this block, which reports the id set just before the
    // failed lookup.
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
      // The header is bound after the null check, so ViewHeaderBinding.bind always gets a found
      // view.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_scan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // bind only locates the list and sets nothing on it.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_info;
      TextView tvAddInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast requires the root to be a
      // LinearLayout.
      return new ActivityAddDeviceBinding((LinearLayout) rootView, btnNext, etDeviceId, etDeviceName,
          binding_include, ivScan, rvList, tvAdd, tvAddInfo, viewLine);
    }
    // Resolves the failing id to its resource name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // If inflate attached the root, the root stays in the parent when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
