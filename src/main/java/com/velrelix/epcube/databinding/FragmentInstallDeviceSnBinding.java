/*
 * Wraps the inflated device serial-number screen so callers reach its next button, two input
 * fields, a scan image, two text views and a divider view as typed fields. The inflate methods
 * create the view tree and pass its root to bind. bind looks up seven ids in order and only then
 * calls the private constructor. When any id is absent it throws, so code holding a binding can
 * use every field without null checks.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.EditTextWithDelete;

public final class FragmentInstallDeviceSnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etDeviceId;

  /**
   * Typed as the app's EditTextWithDelete, so the view under this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final EditTextWithDelete etDeviceName;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final TextView tvSnTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as a plain View, so any widget with this id satisfies the lookup and no narrowing
   * cast can fail.
   */
  @NonNull
  public final View viewLine;

  private FragmentInstallDeviceSnBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText etDeviceId,
      @NonNull EditTextWithDelete etDeviceName, @NonNull AppCompatImageView ivScan,
      @NonNull TextView tvSnTitle, @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etDeviceId = etDeviceId;
    this.etDeviceName = etDeviceName;
    this.ivScan = ivScan;
    this.tvSnTitle = tvSnTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallDeviceSnBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallDeviceSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only shapes layout params; the explicit addView
    // below then attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_install_device_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallDeviceSnBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in a fixed order, and the first null breaks out, leaving id set to that view for
    // the message below.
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
      EditTextWithDelete etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv_sn_title;
      TextView tvSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // The result needs no cast because it is stored as View, so only a missing id can stop this
      // step.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Any root that is not a LinearLayout throws ClassCastException here, after all the child
      // lookups have passed.
      return new FragmentInstallDeviceSnBinding((LinearLayout) rootView, btnNext, etDeviceId,
          etDeviceName, ivScan, tvSnTitle, tvTitle, viewLine);
    }
    // The NullPointerException names the resource, for example the iv_scan entry when it is the
    // first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
