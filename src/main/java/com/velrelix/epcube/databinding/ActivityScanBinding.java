/*
 * Binds the activity_scan layout. inflate creates the view tree, and bind collects the six
 * required children by id into final fields, throwing with the resource name of the first one that
 * is missing. The header include is exposed through its own ViewHeaderBinding. The root must be a
 * RelativeLayout, because bind casts it to that type.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imvGuidScan;

  /**
   * The included header's binding, built by ViewHeaderBinding.bind from the view with id
   * R.id.include.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivScanMove;

  @NonNull
  public final LinearLayout llFlashGuide;

  @NonNull
  public final AppCompatTextView tvFlashlight;

  @NonNull
  public final DecoratedBarcodeView zx;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityScanBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imvGuidScan, @NonNull ViewHeaderBinding include,
      @NonNull AppCompatImageView ivScanMove, @NonNull LinearLayout llFlashGuide,
      @NonNull AppCompatTextView tvFlashlight, @NonNull DecoratedBarcodeView zx) {
    this.rootView = rootView;
    this.imvGuidScan = imvGuidScan;
    this.include = include;
    this.ivScanMove = ivScanMove;
    this.llFlashGuide = llFlashGuide;
    this.tvFlashlight = tvFlashlight;
    this.zx = zx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root, not parent, is returned and passed to
    // bind. parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is checked in turn, and the first one missing is reported. For example, if
   * imv_guid_scan is present but include is not, the message names include, and the header binding
   * is never built.
   */
  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.imv_guid_scan;
      AppCompatImageView imvGuidScan = ViewBindings.findChildViewById(rootView, id);
      if (imvGuidScan == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_scan_move;
      AppCompatImageView ivScanMove = ViewBindings.findChildViewById(rootView, id);
      if (ivScanMove == null) {
        break missingId;
      }

      id = R.id.ll_flash_guide;
      LinearLayout llFlashGuide = ViewBindings.findChildViewById(rootView, id);
      if (llFlashGuide == null) {
        break missingId;
      }

      id = R.id.tv_flashlight;
      AppCompatTextView tvFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashlight == null) {
        break missingId;
      }

      id = R.id.zx;
      DecoratedBarcodeView zx = ViewBindings.findChildViewById(rootView, id);
      if (zx == null) {
        break missingId;
      }

      return new ActivityScanBinding((RelativeLayout) rootView, imvGuidScan, binding_include,
          ivScanMove, llFlashGuide, tvFlashlight, zx);
    }
    // getResourceName turns the id into a readable package:id/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
