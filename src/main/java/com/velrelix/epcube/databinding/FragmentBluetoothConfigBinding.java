/*
 * Binds a fragment layout whose LinearLayout root holds these views: a disconnect text view, a
 * next button, a rotation image, two icon images, a device ConstraintLayout, a main LinearLayout,
 * and the tv_name, tv_sn and tv_title text views. inflate loads the layout and calls bind, which
 * resolves ten child ids in a fixed order. bind also exposes the root a second time as
 * deviceConfigView. The result is a fully populated binding, or an exception naming the first
 * child that could not be found.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class FragmentBluetoothConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatTextView despite the btn prefix. bind's typed lookup throws ClassCastException if
   * the view under btn_disconnect is of an unrelated class.
   */
  @NonNull
  public final AppCompatTextView btnDisconnect;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for it, so no
   * lookup or null check applies to this field.
   */
  @NonNull
  public final LinearLayout deviceConfigView;

  @NonNull
  public final AppCompatImageView imvRotation;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout llDevice;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSn;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; only bind builds instances, and it passes the root twice, as rootView and as
   * deviceConfigView.
   */
  private FragmentBluetoothConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDisconnect, @NonNull AppCompatButton btnNext,
      @NonNull LinearLayout deviceConfigView, @NonNull AppCompatImageView imvRotation,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull ConstraintLayout llDevice, @NonNull LinearLayout llMainView,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSn,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.btnNext = btnNext;
    this.deviceConfigView = deviceConfigView;
    this.imvRotation = imvRotation;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivIcon = ivIcon;
    this.llDevice = llDevice;
    this.llMainView = llMainView;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout_ attributes produce no LayoutParams
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_bluetooth_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothConfigBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_disconnect;
      AppCompatTextView btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Taken as the root itself rather than searched for, because findChildViewById looks only
      // below the root. This cast runs after the first two lookups. So a root that is not a
      // LinearLayout and is also missing btn_disconnect reports the missing id, not a
      // ClassCastException.
      LinearLayout deviceConfigView = (LinearLayout) rootView;

      id = R.id.imv_rotation;
      AppCompatImageView imvRotation = ViewBindings.findChildViewById(rootView, id);
      if (imvRotation == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView appears again as the first argument, so getRoot and deviceConfigView return the
      // same view.
      return new FragmentBluetoothConfigBinding((LinearLayout) rootView, btnDisconnect, btnNext,
          deviceConfigView, imvRotation, ivDeviceIcon, ivIcon, llDevice, llMainView, tvName, tvSn,
          tvTitle);
    }
    // id still holds the lookup that returned null. For example, if ll_device and tv_sn are both
    // missing, the break happens at ll_device and the message names it; tv_sn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
