/*
 * Connects the views of the activity_changed_mode_eu layout to typed fields, so calling code can
 * reach them without its own id lookups. Callers either use one of the two inflate methods, which
 * end in bind, or pass an already inflated root straight to bind. bind looks up every required
 * child by id in a fixed order and then hands the views to the private constructor, which stores
 * them in final fields. If any lookup fails, bind throws instead of returning a partly filled
 * object. The header sub-layout is not kept as a View; it is wrapped by ViewHeaderBinding.bind and
 * stored as that binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot; each
 * field is final, is set once by the constructor and is never reassigned.
 */
public final class ActivityChangedModeEuBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it receives to LinearLayout before
   * storing it here, so a root of any other type makes bind fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is named after the layout id it was found by, for example btnSubmit from
   * R.id.btn_submit in bind.
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatRadioButton cbBackupMode;

  @NonNull
  public final AppCompatRadioButton cbSelfConsumption;

  @NonNull
  public final AppCompatRadioButton cbTouMode;

  @NonNull
  public final AppCompatTextView editDaylightTime;

  @NonNull
  public final AppCompatTextView editTouTime;

  /**
   * Holds the binding object for the header sub-layout, not the header View itself; the header's
   * own views are reached through this field's members.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivBackupAdd;

  @NonNull
  public final AppCompatImageView ivBackupMinus;

  @NonNull
  public final AppCompatImageView ivBackupModeHelper;

  @NonNull
  public final AppCompatImageView ivModeSelfHelp;

  @NonNull
  public final AppCompatImageView ivSelfAdd;

  @NonNull
  public final AppCompatImageView ivSelfMinus;

  @NonNull
  public final AppCompatImageView ivTouModeHelper;

  @NonNull
  public final LinearLayout llBackupMode;

  @NonNull
  public final LinearLayout llDsTime;

  @NonNull
  public final LinearLayout llSelfMode;

  @NonNull
  public final LinearLayout llTou;

  @NonNull
  public final LinearLayout llTouMode;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final LinearLayout llWinterTime;

  @NonNull
  public final RelativeLayout rlBackupMode;

  @NonNull
  public final RelativeLayout rlSelfMode;

  @NonNull
  public final AppCompatSeekBar sbBackupConsumption;

  @NonNull
  public final AppCompatSeekBar sbSelfConsumption;

  @NonNull
  public final SwitchCompat swAllow;

  @NonNull
  public final SwitchCompat swDsTime;

  @NonNull
  public final SwitchCompat swWeather;

  @NonNull
  public final TextView tvBackupReserveStart;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvReserveStart;

  @NonNull
  public final AppCompatTextView tvWeatherHelper;

  private ActivityChangedModeEuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatRadioButton cbBackupMode,
      @NonNull AppCompatRadioButton cbSelfConsumption, @NonNull AppCompatRadioButton cbTouMode,
      @NonNull AppCompatTextView editDaylightTime, @NonNull AppCompatTextView editTouTime,
      @NonNull ViewHeaderBinding include, @NonNull AppCompatImageView ivBackupAdd,
      @NonNull AppCompatImageView ivBackupMinus, @NonNull AppCompatImageView ivBackupModeHelper,
      @NonNull AppCompatImageView ivModeSelfHelp, @NonNull AppCompatImageView ivSelfAdd,
      @NonNull AppCompatImageView ivSelfMinus, @NonNull AppCompatImageView ivTouModeHelper,
      @NonNull LinearLayout llBackupMode, @NonNull LinearLayout llDsTime,
      @NonNull LinearLayout llSelfMode, @NonNull LinearLayout llTou, @NonNull LinearLayout llTouMode,
      @NonNull LinearLayout llWeather, @NonNull LinearLayout llWinterTime,
      @NonNull RelativeLayout rlBackupMode, @NonNull RelativeLayout rlSelfMode,
      @NonNull AppCompatSeekBar sbBackupConsumption, @NonNull AppCompatSeekBar sbSelfConsumption,
      @NonNull SwitchCompat swAllow, @NonNull SwitchCompat swDsTime,
      @NonNull SwitchCompat swWeather, @NonNull TextView tvBackupReserveStart,
      @NonNull TextView tvClear, @NonNull TextView tvReserveStart,
      @NonNull AppCompatTextView tvWeatherHelper) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbBackupMode = cbBackupMode;
    this.cbSelfConsumption = cbSelfConsumption;
    this.cbTouMode = cbTouMode;
    this.editDaylightTime = editDaylightTime;
    this.editTouTime = editTouTime;
    this.include = include;
    this.ivBackupAdd = ivBackupAdd;
    this.ivBackupMinus = ivBackupMinus;
    this.ivBackupModeHelper = ivBackupModeHelper;
    this.ivModeSelfHelp = ivModeSelfHelp;
    this.ivSelfAdd = ivSelfAdd;
    this.ivSelfMinus = ivSelfMinus;
    this.ivTouModeHelper = ivTouModeHelper;
    this.llBackupMode = llBackupMode;
    this.llDsTime = llDsTime;
    this.llSelfMode = llSelfMode;
    this.llTou = llTou;
    this.llTouMode = llTouMode;
    this.llWeather = llWeather;
    this.llWinterTime = llWinterTime;
    this.rlBackupMode = rlBackupMode;
    this.rlSelfMode = rlSelfMode;
    this.sbBackupConsumption = sbBackupConsumption;
    this.sbSelfConsumption = sbSelfConsumption;
    this.swAllow = swAllow;
    this.swDsTime = swDsTime;
    this.swWeather = swWeather;
    this.tvBackupReserveStart = tvBackupReserveStart;
    this.tvClear = tvClear;
    this.tvReserveStart = tvReserveStart;
    this.tvWeatherHelper = tvWeatherHelper;
  }

  /**
   * Returns the same LinearLayout that bind received, for example to pass to setContentView; the
   * LinearLayout return type narrows the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityChangedModeEuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * by addView; with attachToParent false, parent may be null.
   */
  @NonNull
  public static ActivityChangedModeEuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment: the parent is still given so LayoutInflater can build
    // layout params for the root from it, and the call then returns the inflated root itself
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_changed_mode_eu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws here even though the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Lookups go by id only, so any view tree containing all these ids under a LinearLayout root
   * will bind.
   */
  @NonNull
  public static ActivityChangedModeEuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Worked example: if only cb_tou_mode is absent, the first three lookups succeed, id is set to
    // R.id.cb_tou_mode, the lookup returns null, and the break skips every later lookup and the
    // constructor, landing below the block with that id still set.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById returns null when no view has the id, hence the check after each call;
      // the result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_backup_mode;
      AppCompatRadioButton cbBackupMode = ViewBindings.findChildViewById(rootView, id);
      if (cbBackupMode == null) {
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

      id = R.id.edit_daylight_time;
      AppCompatTextView editDaylightTime = ViewBindings.findChildViewById(rootView, id);
      if (editDaylightTime == null) {
        break missingId;
      }

      id = R.id.edit_tou_time;
      AppCompatTextView editTouTime = ViewBindings.findChildViewById(rootView, id);
      if (editTouTime == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because only its presence is checked here; ViewHeaderBinding.bind
      // then handles the header's own children.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the header is bound even when a later view is
      // missing and the whole call then throws.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_backup_add;
      AppCompatImageView ivBackupAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupAdd == null) {
        break missingId;
      }

      id = R.id.iv_backup_minus;
      AppCompatImageView ivBackupMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupMinus == null) {
        break missingId;
      }

      id = R.id.iv_backup_mode_helper;
      AppCompatImageView ivBackupModeHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupModeHelper == null) {
        break missingId;
      }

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

      id = R.id.ll_backup_mode;
      LinearLayout llBackupMode = ViewBindings.findChildViewById(rootView, id);
      if (llBackupMode == null) {
        break missingId;
      }

      id = R.id.ll_ds_time;
      LinearLayout llDsTime = ViewBindings.findChildViewById(rootView, id);
      if (llDsTime == null) {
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

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.ll_winter_time;
      LinearLayout llWinterTime = ViewBindings.findChildViewById(rootView, id);
      if (llWinterTime == null) {
        break missingId;
      }

      id = R.id.rl_backup_mode;
      RelativeLayout rlBackupMode = ViewBindings.findChildViewById(rootView, id);
      if (rlBackupMode == null) {
        break missingId;
      }

      id = R.id.rl_self_mode;
      RelativeLayout rlSelfMode = ViewBindings.findChildViewById(rootView, id);
      if (rlSelfMode == null) {
        break missingId;
      }

      id = R.id.sb_backup_consumption;
      AppCompatSeekBar sbBackupConsumption = ViewBindings.findChildViewById(rootView, id);
      if (sbBackupConsumption == null) {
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

      id = R.id.sw_ds_time;
      SwitchCompat swDsTime = ViewBindings.findChildViewById(rootView, id);
      if (swDsTime == null) {
        break missingId;
      }

      id = R.id.sw_weather;
      SwitchCompat swWeather = ViewBindings.findChildViewById(rootView, id);
      if (swWeather == null) {
        break missingId;
      }

      id = R.id.tv_backup_reserve_start;
      TextView tvBackupReserveStart = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupReserveStart == null) {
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

      id = R.id.tv_weather_helper;
      AppCompatTextView tvWeatherHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherHelper == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter list exactly, and because many neighbouring parameters share a type, a swapped
      // pair would still compile.
      return new ActivityChangedModeEuBinding((LinearLayout) rootView, btnSubmit, cbBackupMode,
          cbSelfConsumption, cbTouMode, editDaylightTime, editTouTime, binding_include,
          ivBackupAdd, ivBackupMinus, ivBackupModeHelper, ivModeSelfHelp, ivSelfAdd, ivSelfMinus,
          ivTouModeHelper, llBackupMode, llDsTime, llSelfMode, llTou, llTouMode, llWeather,
          llWinterTime, rlBackupMode, rlSelfMode, sbBackupConsumption, sbSelfConsumption, swAllow,
          swDsTime, swWeather, tvBackupReserveStart, tvClear, tvReserveStart, tvWeatherHelper);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, ending in id/cb_tou_mode for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; the message is the fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
