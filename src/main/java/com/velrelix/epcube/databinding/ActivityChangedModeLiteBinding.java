/*
 * Connects the views of the activity_changed_mode_lite layout to typed fields, following the same
 * inflate-then-bind path as the binding above but with a shorter list of required views. bind
 * resolves each id in order and builds the object only when all of them are present; otherwise it
 * reports the first missing id in an exception. The header sub-layout is stored as a
 * ViewHeaderBinding, and two RecyclerView lists are exposed alongside the switch, seek bar and
 * radio buttons.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * Every field is final and non-null once the private constructor has run, so callers can use any
 * of them straight after inflate or bind returns.
 */
public final class ActivityChangedModeLiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatRadioButton cbSelfConsumption;

  @NonNull
  public final AppCompatRadioButton cbTouMode;

  /**
   * Stores the nested binding for the header sub-layout rather than a View.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivModeSelfHelp;

  @NonNull
  public final AppCompatImageView ivSelfAdd;

  @NonNull
  public final AppCompatImageView ivSelfMinus;

  @NonNull
  public final AppCompatImageView ivTouModeHelper;

  @NonNull
  public final LinearLayout llSelfMode;

  @NonNull
  public final LinearLayout llTou;

  @NonNull
  public final LinearLayout llTouMode;

  @NonNull
  public final RelativeLayout rlSelfMode;

  /**
   * Only found and stored here; no adapter or layout manager is set on either list, so calling
   * code must supply both before the lists show any rows.
   */
  @NonNull
  public final RecyclerView rvOffPeakTime;

  @NonNull
  public final RecyclerView rvPeakTime;

  @NonNull
  public final AppCompatSeekBar sbSelfConsumption;

  @NonNull
  public final SwitchCompat swAllow;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvReserveStart;

  /**
   * Private and called from bind only after all lookups succeeded; its parameter order is what the
   * constructor call in bind must follow.
   */
  private ActivityChangedModeLiteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatRadioButton cbSelfConsumption,
      @NonNull AppCompatRadioButton cbTouMode, @NonNull ViewHeaderBinding include,
      @NonNull AppCompatImageView ivModeSelfHelp, @NonNull AppCompatImageView ivSelfAdd,
      @NonNull AppCompatImageView ivSelfMinus, @NonNull AppCompatImageView ivTouModeHelper,
      @NonNull LinearLayout llSelfMode, @NonNull LinearLayout llTou,
      @NonNull LinearLayout llTouMode, @NonNull RelativeLayout rlSelfMode,
      @NonNull RecyclerView rvOffPeakTime, @NonNull RecyclerView rvPeakTime,
      @NonNull AppCompatSeekBar sbSelfConsumption, @NonNull SwitchCompat swAllow,
      @NonNull TextView tvClear, @NonNull TextView tvReserveStart) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbSelfConsumption = cbSelfConsumption;
    this.cbTouMode = cbTouMode;
    this.include = include;
    this.ivModeSelfHelp = ivModeSelfHelp;
    this.ivSelfAdd = ivSelfAdd;
    this.ivSelfMinus = ivSelfMinus;
    this.ivTouModeHelper = ivTouModeHelper;
    this.llSelfMode = llSelfMode;
    this.llTou = llTou;
    this.llTouMode = llTouMode;
    this.rlSelfMode = rlSelfMode;
    this.rvOffPeakTime = rvOffPeakTime;
    this.rvPeakTime = rvPeakTime;
    this.sbSelfConsumption = sbSelfConsumption;
    this.swAllow = swAllow;
    this.tvClear = tvClear;
    this.tvReserveStart = tvReserveStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangedModeLiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangedModeLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root itself; parent, when
    // given, only supplies layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.activity_changed_mode_lite, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    // Can throw for a missing view after the root has already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangedModeLiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in the order written, so if both rv_peak_time and tv_clear were missing, the
    // exception would name rv_peak_time, which comes first.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_self_consumption;
      AppCompatRadioButton cbSelfConsumption = ViewBindings.findChildViewById(rootView, id);
      if (cbSelfConsumption == null) {
        break missingId;
      }

      id = R.id.cb_tou_mode;
      AppCompatRadioButton cbTouMode = ViewBindings.findChildViewById(rootView, id);
      if (cbTouMode == null) {
        break missingId;
      }

      // Found as a plain View; ViewHeaderBinding.bind turns it into the header's binding before
      // the remaining lookups continue.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_mode_self_help;
      AppCompatImageView ivModeSelfHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelfHelp == null) {
        break missingId;
      }

      id = R.id.iv_self_add;
      AppCompatImageView ivSelfAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfAdd == null) {
        break missingId;
      }

      id = R.id.iv_self_minus;
      AppCompatImageView ivSelfMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfMinus == null) {
        break missingId;
      }

      id = R.id.iv_tou_mode_helper;
      AppCompatImageView ivTouModeHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivTouModeHelper == null) {
        break missingId;
      }

      id = R.id.ll_self_mode;
      LinearLayout llSelfMode = ViewBindings.findChildViewById(rootView, id);
      if (llSelfMode == null) {
        break missingId;
      }

      id = R.id.ll_tou;
      LinearLayout llTou = ViewBindings.findChildViewById(rootView, id);
      if (llTou == null) {
        break missingId;
      }

      id = R.id.ll_tou_mode;
      LinearLayout llTouMode = ViewBindings.findChildViewById(rootView, id);
      if (llTouMode == null) {
        break missingId;
      }

      id = R.id.rl_self_mode;
      RelativeLayout rlSelfMode = ViewBindings.findChildViewById(rootView, id);
      if (rlSelfMode == null) {
        break missingId;
      }

      id = R.id.rv_off_peak_time;
      RecyclerView rvOffPeakTime = ViewBindings.findChildViewById(rootView, id);
      if (rvOffPeakTime == null) {
        break missingId;
      }

      id = R.id.rv_peak_time;
      RecyclerView rvPeakTime = ViewBindings.findChildViewById(rootView, id);
      if (rvPeakTime == null) {
        break missingId;
      }

      id = R.id.sb_self_consumption;
      AppCompatSeekBar sbSelfConsumption = ViewBindings.findChildViewById(rootView, id);
      if (sbSelfConsumption == null) {
        break missingId;
      }

      id = R.id.sw_allow;
      SwitchCompat swAllow = ViewBindings.findChildViewById(rootView, id);
      if (swAllow == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_reserve_start;
      TextView tvReserveStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveStart == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException here, after every lookup has already passed.
      return new ActivityChangedModeLiteBinding((LinearLayout) rootView, btnSubmit,
          cbSelfConsumption, cbTouMode, binding_include, ivModeSelfHelp, ivSelfAdd, ivSelfMinus,
          ivTouModeHelper, llSelfMode, llTou, llTouMode, rlSelfMode, rvOffPeakTime, rvPeakTime,
          sbSelfConsumption, swAllow, tvClear, tvReserveStart);
    }
    // Runs only after a break, with id still holding the failed lookup's id; getResourceName
    // converts it into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
