/*
 * Binds the activity_scan_drb layout to typed fields. inflate produces the view tree, and bind
 * checks the six required ids in order: the DCECameraView first, then the guide image, header,
 * moving image, flash layout and flashlight text. It throws on the first id with no view and
 * otherwise builds the binding. The root must be a RelativeLayout, because bind casts it to that
 * type.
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

import com.dynamsoft.dce.DCECameraView;
import com.velrelix.epcube.R;

public final class ActivityScanDrbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The camera view is the first id bind checks. If it and other views are all missing, the
   * exception names this id.
   */
  @NonNull
  public final DCECameraView dceCameraView;

  @NonNull
  public final AppCompatImageView imvGuidScan;

  /**
   * The header's binding, made by ViewHeaderBinding.bind from the view with id R.id.include,
   * rather than the raw included view.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivScanMove;

  @NonNull
  public final LinearLayout llFlashGuide;

  @NonNull
  public final AppCompatTextView tvFlashlight;

  /**
   * Private, so only bind creates instances, after every lookup has returned non-null.
   */
  private ActivityScanDrbBinding(@NonNull RelativeLayout rootView,
      @NonNull DCECameraView dceCameraView, @NonNull AppCompatImageView imvGuidScan,
      @NonNull ViewHeaderBinding include, @NonNull AppCompatImageView ivScanMove,
      @NonNull LinearLayout llFlashGuide, @NonNull AppCompatTextView tvFlashlight) {
    this.rootView = rootView;
    this.dceCameraView = dceCameraView;
    this.imvGuidScan = imvGuidScan;
    this.include = include;
    this.ivScanMove = ivScanMove;
    this.llFlashGuide = llFlashGuide;
    this.tvFlashlight = tvFlashlight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanDrbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityScanDrbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout's own root, which bind needs.
    // Adding to parent is then done explicitly.
    View root = inflater.inflate(R.layout.activity_scan_drb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets any failed lookup jump straight to the error path with its id still in
   * id. Checks after the failed one are skipped.
   */
  @NonNull
  public static ActivityScanDrbBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.dceCameraView;
      DCECameraView dceCameraView = ViewBindings.findChildViewById(rootView, id);
      if (dceCameraView == null) {
        break missingId;
      }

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

      // Reached only when all six lookups found a view. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityScanDrbBinding((RelativeLayout) rootView, dceCameraView, imvGuidScan,
          binding_include, ivScanMove, llFlashGuide, tvFlashlight);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
