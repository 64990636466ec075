/*
 * Holds typed references to the activity_device_config layout. That layout has two nested header
 * bindings, device icon and name views, a serial text view, a disconnect control, a RecyclerView
 * and several containers under a LinearLayout root. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves each child by id in a fixed order and returns a binding
 * only when every lookup succeeds. Otherwise it throws, naming the first id it failed to find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityDeviceConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDisconnect;

  @NonNull
  public final LinearLayout deviceConfigView;

  @NonNull
  public final ViewHeaderTitleBinding include;

  @NonNull
  public final ViewHeaderBlePopBinding includePop;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout llDevice;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvOtherDevice;

  @NonNull
  public final AppCompatTextView tvSn;

  private ActivityDeviceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDisconnect, @NonNull LinearLayout deviceConfigView,
      @NonNull ViewHeaderTitleBinding include, @NonNull ViewHeaderBlePopBinding includePop,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull ConstraintLayout llDevice, @NonNull LinearLayout llMainView,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvName, @NonNull TextView tvOtherDevice,
      @NonNull AppCompatTextView tvSn) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.deviceConfigView = deviceConfigView;
    this.include = include;
    this.includePop = includePop;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivIcon = ivIcon;
    this.llDevice = llDevice;
    this.llMainView = llMainView;
    this.rvList = rvList;
    this.tvName = tvName;
    this.tvOtherDevice = tvOtherDevice;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true it must be
    // non-null, because the root is added to it with addView on the next lines.
    View root = inflater.inflate(R.layout.activity_device_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A missing view breaks out of this block to the exception below, and id names the lookup that
    // failed. Reaching the constructor call means every required child was found.
    missingId: {
      // Lookups run from btn_disconnect to tv_sn in this order, and the error reports the first
      // one missing.
      id = R.id.btn_disconnect;
      AppCompatTextView btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      // No lookup is needed because this is the root view cast directly, so it can never be
      // reported as missing. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout deviceConfigView = (LinearLayout) rootView;

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Each of the two included headers is wrapped in its own binding type, include as a title
      // header and include_pop as a pop header. Callers reach their views through these nested
      // bindings.
      ViewHeaderTitleBinding binding_include = ViewHeaderTitleBinding.bind(include);

      id = R.id.include_pop;
      View includePop = ViewBindings.findChildViewById(rootView, id);
      if (includePop == null) {
        break missingId;
      }
      ViewHeaderBlePopBinding binding_includePop = ViewHeaderBlePopBinding.bind(includePop);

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

      id = R.id.ll_device;
      ConstraintLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_main_view;
      LinearLayout llMainView = ViewBindings.findChildViewById(rootView, id);
      if (llMainView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other_device;
      // This view is declared as a plain TextView, unlike the AppCompat text views around it.
      TextView tvOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDevice == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      AppCompatTextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as deviceConfigView, so both fields refer to one
      // view.
      return new ActivityDeviceConfigBinding((LinearLayout) rootView, btnDisconnect,
          deviceConfigView, binding_include, binding_includePop, ivDeviceIcon, ivIcon, llDevice,
          llMainView, rvList, tvName, tvOtherDevice, tvSn);
    }
    // The message uses the resource name of the failed id, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
