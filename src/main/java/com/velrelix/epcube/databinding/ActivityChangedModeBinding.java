/*
 * Binds the activity_changed_mode layout by holding its root LinearLayout and thirty-seven child
 * views as final fields. Among them are radio buttons, plus, minus and helper images, grouping
 * layouts, two recycler views, three seek bars, two switches, text views and an included header
 * wrapped in its own ViewHeaderBinding. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each id in field-declaration order and calls the private constructor
 * only once every lookup has succeeded, so no field of a returned binding is null. The first
 * missing id instead ends in a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityChangedModeBinding implements ViewBinding {
  /**
   * The class only holds references: no listener, text, range or checked state is set on any view
   * here, so all behaviour comes from the layout and the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnSubmit is bound but given no click handling here; whatever submitting does is wired by the
   * caller.
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * The three mode radio buttons are separate fields, and nothing here links them, so any grouping
   * or exclusive checking has to come from the layout or the caller.
   */
  @NonNull
  public final AppCompatRadioButton cbBackupMode;

  @NonNull
  public final AppCompatRadioButton cbSelfConsumption;

  @NonNull
  public final AppCompatRadioButton cbTouMode;

  /**
   * Holds the nested binding made from the included view rather than that view, so the header's
   * children are not fields of this class.
   */
  @NonNull
  public final ViewHeaderBinding include;

  /**
   * Plus, minus and helper images are each bound under their own id, so removing any single one
   * from the layout makes bind fail even when its siblings remain.
   */
  @NonNull
  public final AppCompatImageView ivBackupAdd;

  @NonNull
  public final AppCompatImageView ivBackupMinus;

  @NonNull
  public final AppCompatImageView ivBackupModeHelper;

  @NonNull
  public final AppCompatImageView ivEvChargerSocModeAdd;

  @NonNull
  public final AppCompatImageView ivEvChargerSocModeHelper;

  @NonNull
  public final AppCompatImageView ivEvChargerSocModeMinus;

  @NonNull
  public final AppCompatImageView ivModeSelfHelp;

  @NonNull
  public final AppCompatImageView ivSelfAdd;

  @NonNull
  public final AppCompatImageView ivSelfMinus;

  @NonNull
  public final AppCompatImageView ivTouModeHelper;

  /**
   * Containers are bound by id like any other view, but the children inside them are still
   * searched from rootView, not through these fields.
   */
  @NonNull
  public final LinearLayout llBackupMode;

  @NonNull
  public final LinearLayout llEvChargerSoc;

  @NonNull
  public final LinearLayout llSelfMode;

  @NonNull
  public final LinearLayout llTou;

  @NonNull
  public final LinearLayout llTouMode;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final RelativeLayout rlBackupMode;

  @NonNull
  public final RelativeLayout rlEvChargerSocMode;

  @NonNull
  public final RelativeLayout rlSelfMode;

  /**
   * No adapter or layout manager is attached here, and a RecyclerView shows no rows until the
   * caller sets both.
   */
  @NonNull
  public final RecyclerView rvOffPeakTime;

  @NonNull
  public final RecyclerView rvPeakTime;

  /**
   * Seek bar max and progress stay as the layout defines them; this class neither reads nor writes
   * them.
   */
  @NonNull
  public final AppCompatSeekBar sbBackupConsumption;

  @NonNull
  public final AppCompatSeekBar sbEvChargerSocModeConsumption;

  @NonNull
  public final AppCompatSeekBar sbSelfConsumption;

  @NonNull
  public final SwitchCompat swAllow;

  @NonNull
  public final SwitchCompat swWeather;

  /**
   * Most text fields are typed TextView while tvWeatherHelper is AppCompatTextView. Each declared
   * type must be the inflated view's class or a superclass, or the assignment after lookup throws
   * ClassCastException.
   */
  @NonNull
  public final TextView tvBackupReserveStart;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEvChargerSocModeReserveStart;

  @NonNull
  public final TextView tvReserveStart;

  @NonNull
  public final AppCompatTextView tvWeatherHelper;

  /**
   * The id R.id.txvEvChargerSoc is used exactly as named, and the field takes its name from it,
   * prefix included.
   */
  @NonNull
  public final TextView txvEvChargerSoc;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument after
   * checking it for null; the root arrives already cast to LinearLayout.
   */
  private ActivityChangedModeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatRadioButton cbBackupMode,
      @NonNull AppCompatRadioButton cbSelfConsumption, @NonNull AppCompatRadioButton cbTouMode,
      @NonNull ViewHeaderBinding include, @NonNull AppCompatImageView ivBackupAdd,
      @NonNull AppCompatImageView ivBackupMinus, @NonNull AppCompatImageView ivBackupModeHelper,
      @NonNull AppCompatImageView ivEvChargerSocModeAdd,
      @NonNull AppCompatImageView ivEvChargerSocModeHelper,
      @NonNull AppCompatImageView ivEvChargerSocModeMinus,
      @NonNull AppCompatImageView ivModeSelfHelp, @NonNull AppCompatImageView ivSelfAdd,
      @NonNull AppCompatImageView ivSelfMinus, @NonNull AppCompatImageView ivTouModeHelper,
      @NonNull LinearLayout llBackupMode, @NonNull LinearLayout llEvChargerSoc,
      @NonNull LinearLayout llSelfMode, @NonNull LinearLayout llTou,
      @NonNull LinearLayout llTouMode, @NonNull LinearLayout llWeather,
      @NonNull RelativeLayout rlBackupMode, @NonNull RelativeLayout rlEvChargerSocMode,
      @NonNull RelativeLayout rlSelfMode, @NonNull RecyclerView rvOffPeakTime,
      @NonNull RecyclerView rvPeakTime, @NonNull AppCompatSeekBar sbBackupConsumption,
      @NonNull AppCompatSeekBar sbEvChargerSocModeConsumption,
      @NonNull AppCompatSeekBar sbSelfConsumption, @NonNull SwitchCompat swAllow,
      @NonNull SwitchCompat swWeather, @NonNull TextView tvBackupReserveStart,
      @NonNull TextView tvClear, @NonNull TextView tvEvChargerSocModeReserveStart,
      @NonNull TextView tvReserveStart, @NonNull AppCompatTextView tvWeatherHelper,
      @NonNull TextView txvEvChargerSoc) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbBackupMode = cbBackupMode;
    this.cbSelfConsumption = cbSelfConsumption;
    this.cbTouMode = cbTouMode;
    this.include = include;
    this.ivBackupAdd = ivBackupAdd;
    this.ivBackupMinus = ivBackupMinus;
    this.ivBackupModeHelper = ivBackupModeHelper;
    this.ivEvChargerSocModeAdd = ivEvChargerSocModeAdd;
    this.ivEvChargerSocModeHelper = ivEvChargerSocModeHelper;
    this.ivEvChargerSocModeMinus = ivEvChargerSocModeMinus;
    this.ivModeSelfHelp = ivModeSelfHelp;
    this.ivSelfAdd = ivSelfAdd;
    this.ivSelfMinus = ivSelfMinus;
    this.ivTouModeHelper = ivTouModeHelper;
    this.llBackupMode = llBackupMode;
    this.llEvChargerSoc = llEvChargerSoc;
    this.llSelfMode = llSelfMode;
    this.llTou = llTou;
    this.llTouMode = llTouMode;
    this.llWeather = llWeather;
    this.rlBackupMode = rlBackupMode;
    this.rlEvChargerSocMode = rlEvChargerSocMode;
    this.rlSelfMode = rlSelfMode;
    this.rvOffPeakTime = rvOffPeakTime;
    this.rvPeakTime = rvPeakTime;
    this.sbBackupConsumption = sbBackupConsumption;
    this.sbEvChargerSocModeConsumption = sbEvChargerSocModeConsumption;
    this.sbSelfConsumption = sbSelfConsumption;
    this.swAllow = swAllow;
    this.swWeather = swWeather;
    this.tvBackupReserveStart = tvBackupReserveStart;
    this.tvClear = tvClear;
    this.tvEvChargerSocModeReserveStart = tvEvChargerSocModeReserveStart;
    this.tvReserveStart = tvReserveStart;
    this.tvWeatherHelper = tvWeatherHelper;
    this.txvEvChargerSoc = txvEvChargerSoc;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view inflate adds to parent
   * when asked to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangedModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangedModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's root rather than parent; when
    // attachToParent is true the next lines attach it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_changed_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangedModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes the id before searching, so a break leaves id on the view that was not
    // found; with sw_allow present and sw_weather absent, id is R.id.sw_weather on exit.
    missingId: {
      id = R.id.btn_submit;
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

      // The include is found as a plain View and then passed to ViewHeaderBinding.bind, whose
      // result, not the view, becomes the include field.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind never receives null, and any
      // exception it throws propagates out of this bind.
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

      // Ids here mix camelCase and snake_case, and each constant is used exactly as spelled in
      // R.id.
      id = R.id.ivEvChargerSocModeAdd;
      AppCompatImageView ivEvChargerSocModeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivEvChargerSocModeAdd == null) {
        break missingId;
      }

      id = R.id.ivEvChargerSocModeHelper;
      AppCompatImageView ivEvChargerSocModeHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivEvChargerSocModeHelper == null) {
        break missingId;
      }

      id = R.id.ivEvChargerSocModeMinus;
      AppCompatImageView ivEvChargerSocModeMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivEvChargerSocModeMinus == null) {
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

      // The id ll_EvChargerSoc mixes both styles; its field is llEvChargerSoc.
      id = R.id.ll_EvChargerSoc;
      LinearLayout llEvChargerSoc = ViewBindings.findChildViewById(rootView, id);
      if (llEvChargerSoc == null) {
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

      id = R.id.rl_backup_mode;
      RelativeLayout rlBackupMode = ViewBindings.findChildViewById(rootView, id);
      if (rlBackupMode == null) {
        break missingId;
      }

      id = R.id.rlEvChargerSocMode;
      RelativeLayout rlEvChargerSocMode = ViewBindings.findChildViewById(rootView, id);
      if (rlEvChargerSocMode == null) {
        break missingId;
      }

      id = R.id.rl_self_mode;
      RelativeLayout rlSelfMode = ViewBindings.findChildViewById(rootView, id);
      if (rlSelfMode == null) {
        break missingId;
      }

      // The two recycler views are checked before the seek bars, so if both rv_peak_time and a
      // seek bar are missing, the message names rv_peak_time.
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

      id = R.id.sb_backup_consumption;
      AppCompatSeekBar sbBackupConsumption = ViewBindings.findChildViewById(rootView, id);
      if (sbBackupConsumption == null) {
        break missingId;
      }

      // This camelCase id sits among snake_case neighbours such as sb_backup_consumption; lookup
      // order still follows the field names, not the id spelling.
      id = R.id.sbEvChargerSocModeConsumption;
      AppCompatSeekBar sbEvChargerSocModeConsumption = ViewBindings.findChildViewById(rootView, id);
      if (sbEvChargerSocModeConsumption == null) {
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

      // tv_clear is typed TextView, so a Button or other TextView subclass in the layout still
      // fits the assignment.
      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvEvChargerSocModeReserveStart;
      TextView tvEvChargerSocModeReserveStart = ViewBindings.findChildViewById(rootView, id);
      if (tvEvChargerSocModeReserveStart == null) {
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

      // This is the last lookup; passing it means all thirty-seven child views were found.
      id = R.id.txvEvChargerSoc;
      TextView txvEvChargerSoc = ViewBindings.findChildViewById(rootView, id);
      if (txvEvChargerSoc == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a LinearLayout survives every
      // lookup and then throws ClassCastException.
      return new ActivityChangedModeBinding((LinearLayout) rootView, btnSubmit, cbBackupMode,
          cbSelfConsumption, cbTouMode, binding_include, ivBackupAdd, ivBackupMinus,
          ivBackupModeHelper, ivEvChargerSocModeAdd, ivEvChargerSocModeHelper,
          ivEvChargerSocModeMinus, ivModeSelfHelp, ivSelfAdd, ivSelfMinus, ivTouModeHelper,
          llBackupMode, llEvChargerSoc, llSelfMode, llTou, llTouMode, llWeather, rlBackupMode,
          rlEvChargerSocMode, rlSelfMode, rvOffPeakTime, rvPeakTime, sbBackupConsumption,
          sbEvChargerSocModeConsumption, sbSelfConsumption, swAllow, swWeather,
          tvBackupReserveStart, tvClear, tvEvChargerSocModeReserveStart, tvReserveStart,
          tvWeatherHelper, txvEvChargerSoc);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // com.velrelix.epcube:id/tv_clear, and throws Resources.NotFoundException if the id is unknown
    // to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists at this point, since the constructor is reached only on the success
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
