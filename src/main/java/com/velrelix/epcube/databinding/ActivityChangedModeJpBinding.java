/*
 * Holds typed references to the views of the activity_changed_mode_jp layout, so callers can reach
 * them without their own id lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required id below the root in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. If every id is found, it passes all views to the private
 * constructor, which stores them in final fields, with the header section wrapped in its own
 * ViewHeaderBinding. Nothing here sets values or listeners; that is left to the code that uses the
 * fields.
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
 * Instances come only from bind, since the constructor is private. Every field is final and
 * non-null once construction succeeds, so code holding a binding from inflate or bind can use any
 * field without a null check.
 */
public final class ActivityChangedModeJpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The cast in bind means the layout's root must be a
   * LinearLayout for any binding to exist.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * These four radio buttons are held side by side, but this class neither groups them nor keeps
   * only one checked; that is up to the layout or the caller.
   */
  @NonNull
  public final AppCompatRadioButton cbBackUp;

  @NonNull
  public final AppCompatRadioButton cbIntellectMode;

  @NonNull
  public final AppCompatRadioButton cbSelfConsumption;

  @NonNull
  public final AppCompatRadioButton cbSellingMode;

  /**
   * Unlike the other fields, this is a nested binding built in bind from the view with id include.
   * The header's views are reached through its fields, not through this class.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivIntellectChargingAdd;

  @NonNull
  public final AppCompatImageView ivIntellectChargingMinus;

  @NonNull
  public final AppCompatImageView ivIntellectDischargeAdd;

  @NonNull
  public final AppCompatImageView ivIntellectDischargeMinus;

  @NonNull
  public final AppCompatImageView ivIntellectModeHelper;

  @NonNull
  public final AppCompatImageView ivModeBackUp;

  @NonNull
  public final AppCompatImageView ivModeSelfHelp;

  @NonNull
  public final AppCompatImageView ivSelfAdd;

  @NonNull
  public final AppCompatImageView ivSelfMinus;

  @NonNull
  public final AppCompatImageView ivSellingAdd;

  @NonNull
  public final AppCompatImageView ivSellingMinus;

  @NonNull
  public final AppCompatImageView ivSellingModeHelper;

  @NonNull
  public final LinearLayout llBackUpMode;

  @NonNull
  public final LinearLayout llIntellect;

  @NonNull
  public final LinearLayout llIntellectMode;

  @NonNull
  public final LinearLayout llSelfMode;

  @NonNull
  public final LinearLayout llSelling;

  @NonNull
  public final LinearLayout llSellingMode;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final RelativeLayout rlSelfMode;

  /**
   * The seek bars' ranges, steps and progress come from the layout or from the caller; this
   * binding reads and writes none of them.
   */
  @NonNull
  public final AppCompatSeekBar sbIntellectCharging;

  @NonNull
  public final AppCompatSeekBar sbIntellectDischarge;

  @NonNull
  public final AppCompatSeekBar sbSelfConsumption;

  @NonNull
  public final AppCompatSeekBar sbSelling;

  @NonNull
  public final SwitchCompat swWeather;

  @NonNull
  public final TextView tvIntellect;

  /**
   * Declared as plain View, like the other fields named with Center, because bind looks it up as
   * View. Only View methods are available without a cast, so code that treats it as a more
   * specific widget must cast it itself.
   */
  @NonNull
  public final View tvIntellectCenter;

  @NonNull
  public final TextView tvIntellectChargingText;

  @NonNull
  public final TextView tvIntellectDischargeMin;

  @NonNull
  public final TextView tvIntellectDischargeText;

  @NonNull
  public final TextView tvIntellectEnd;

  @NonNull
  public final TextView tvIntellectLow;

  @NonNull
  public final View tvIntellectLowCenter;

  @NonNull
  public final TextView tvIntellectLowEnd;

  @NonNull
  public final TextView tvIntellectLowStart;

  @NonNull
  public final TextView tvIntellectStart;

  @NonNull
  public final TextView tvReserveStart;

  @NonNull
  public final TextView tvSelfConsumptionMin;

  @NonNull
  public final TextView tvSelling;

  @NonNull
  public final View tvSellingCenter;

  @NonNull
  public final TextView tvSellingEnd;

  @NonNull
  public final TextView tvSellingLow;

  @NonNull
  public final View tvSellingLowCenter;

  @NonNull
  public final TextView tvSellingLowEnd;

  @NonNull
  public final TextView tvSellingLowStart;

  @NonNull
  public final TextView tvSellingMin;

  @NonNull
  public final TextView tvSellingStart;

  @NonNull
  public final TextView tvSellingText;

  /**
   * The only text field typed as AppCompatTextView rather than TextView, matching the type bind
   * uses for its lookup.
   */
  @NonNull
  public final AppCompatTextView tvWeatherHelper;

  /**
   * The eight view...Time fields are plain Views whose resource ids are camelCase, unlike the
   * snake_case ids of the other fields; each field name matches its id exactly.
   */
  @NonNull
  public final View viewEndTime1;

  @NonNull
  public final View viewEndTime2;

  @NonNull
  public final View viewLowEndTime1;

  @NonNull
  public final View viewLowEndTime2;

  @NonNull
  public final View viewLowStartTime1;

  @NonNull
  public final View viewLowStartTime2;

  @NonNull
  public final View viewStartTime1;

  @NonNull
  public final View viewStartTime2;

  /**
   * Takes every view positionally, in the same order as the fields. Many neighbouring parameters
   * share a type, TextView and View especially, so a call with two of them swapped still compiles
   * and silently binds the wrong view. Adding a view means adding a field, a parameter here, an
   * assignment below, a lookup in bind and an argument at the matching position of bind's
   * constructor call.
   */
  private ActivityChangedModeJpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatRadioButton cbBackUp,
      @NonNull AppCompatRadioButton cbIntellectMode, @NonNull AppCompatRadioButton cbSelfConsumption,
      @NonNull AppCompatRadioButton cbSellingMode, @NonNull ViewHeaderBinding include,
      @NonNull AppCompatImageView ivIntellectChargingAdd,
      @NonNull AppCompatImageView ivIntellectChargingMinus,
      @NonNull AppCompatImageView ivIntellectDischargeAdd,
      @NonNull AppCompatImageView ivIntellectDischargeMinus,
      @NonNull AppCompatImageView ivIntellectModeHelper,
      @NonNull AppCompatImageView ivModeBackUp, @NonNull AppCompatImageView ivModeSelfHelp,
      @NonNull AppCompatImageView ivSelfAdd, @NonNull AppCompatImageView ivSelfMinus,
      @NonNull AppCompatImageView ivSellingAdd, @NonNull AppCompatImageView ivSellingMinus,
      @NonNull AppCompatImageView ivSellingModeHelper, @NonNull LinearLayout llBackUpMode,
      @NonNull LinearLayout llIntellect, @NonNull LinearLayout llIntellectMode,
      @NonNull LinearLayout llSelfMode, @NonNull LinearLayout llSelling,
      @NonNull LinearLayout llSellingMode, @NonNull LinearLayout llWeather,
      @NonNull RelativeLayout rlSelfMode, @NonNull AppCompatSeekBar sbIntellectCharging,
      @NonNull AppCompatSeekBar sbIntellectDischarge, @NonNull AppCompatSeekBar sbSelfConsumption,
      @NonNull AppCompatSeekBar sbSelling, @NonNull SwitchCompat swWeather,
      @NonNull TextView tvIntellect, @NonNull View tvIntellectCenter,
      @NonNull TextView tvIntellectChargingText, @NonNull TextView tvIntellectDischargeMin,
      @NonNull TextView tvIntellectDischargeText, @NonNull TextView tvIntellectEnd,
      @NonNull TextView tvIntellectLow, @NonNull View tvIntellectLowCenter,
      @NonNull TextView tvIntellectLowEnd, @NonNull TextView tvIntellectLowStart,
      @NonNull TextView tvIntellectStart, @NonNull TextView tvReserveStart,
      @NonNull TextView tvSelfConsumptionMin, @NonNull TextView tvSelling,
      @NonNull View tvSellingCenter, @NonNull TextView tvSellingEnd,
      @NonNull TextView tvSellingLow, @NonNull View tvSellingLowCenter,
      @NonNull TextView tvSellingLowEnd, @NonNull TextView tvSellingLowStart,
      @NonNull TextView tvSellingMin, @NonNull TextView tvSellingStart,
      @NonNull TextView tvSellingText, @NonNull AppCompatTextView tvWeatherHelper,
      @NonNull View viewEndTime1, @NonNull View viewEndTime2, @NonNull View viewLowEndTime1,
      @NonNull View viewLowEndTime2, @NonNull View viewLowStartTime1,
      @NonNull View viewLowStartTime2, @NonNull View viewStartTime1, @NonNull View viewStartTime2) {
    // Assignments only; no view is checked or touched here, because bind has already rejected any
    // missing one.
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbBackUp = cbBackUp;
    this.cbIntellectMode = cbIntellectMode;
    this.cbSelfConsumption = cbSelfConsumption;
    this.cbSellingMode = cbSellingMode;
    this.include = include;
    this.ivIntellectChargingAdd = ivIntellectChargingAdd;
    this.ivIntellectChargingMinus = ivIntellectChargingMinus;
    this.ivIntellectDischargeAdd = ivIntellectDischargeAdd;
    this.ivIntellectDischargeMinus = ivIntellectDischargeMinus;
    this.ivIntellectModeHelper = ivIntellectModeHelper;
    this.ivModeBackUp = ivModeBackUp;
    this.ivModeSelfHelp = ivModeSelfHelp;
    this.ivSelfAdd = ivSelfAdd;
    this.ivSelfMinus = ivSelfMinus;
    this.ivSellingAdd = ivSellingAdd;
    this.ivSellingMinus = ivSellingMinus;
    this.ivSellingModeHelper = ivSellingModeHelper;
    this.llBackUpMode = llBackUpMode;
    this.llIntellect = llIntellect;
    this.llIntellectMode = llIntellectMode;
    this.llSelfMode = llSelfMode;
    this.llSelling = llSelling;
    this.llSellingMode = llSellingMode;
    this.llWeather = llWeather;
    this.rlSelfMode = rlSelfMode;
    this.sbIntellectCharging = sbIntellectCharging;
    this.sbIntellectDischarge = sbIntellectDischarge;
    this.sbSelfConsumption = sbSelfConsumption;
    this.sbSelling = sbSelling;
    this.swWeather = swWeather;
    this.tvIntellect = tvIntellect;
    this.tvIntellectCenter = tvIntellectCenter;
    this.tvIntellectChargingText = tvIntellectChargingText;
    this.tvIntellectDischargeMin = tvIntellectDischargeMin;
    this.tvIntellectDischargeText = tvIntellectDischargeText;
    this.tvIntellectEnd = tvIntellectEnd;
    this.tvIntellectLow = tvIntellectLow;
    this.tvIntellectLowCenter = tvIntellectLowCenter;
    this.tvIntellectLowEnd = tvIntellectLowEnd;
    this.tvIntellectLowStart = tvIntellectLowStart;
    this.tvIntellectStart = tvIntellectStart;
    this.tvReserveStart = tvReserveStart;
    this.tvSelfConsumptionMin = tvSelfConsumptionMin;
    this.tvSelling = tvSelling;
    this.tvSellingCenter = tvSellingCenter;
    this.tvSellingEnd = tvSellingEnd;
    this.tvSellingLow = tvSellingLow;
    this.tvSellingLowCenter = tvSellingLowCenter;
    this.tvSellingLowEnd = tvSellingLowEnd;
    this.tvSellingLowStart = tvSellingLowStart;
    this.tvSellingMin = tvSellingMin;
    this.tvSellingStart = tvSellingStart;
    this.tvSellingText = tvSellingText;
    this.tvWeatherHelper = tvWeatherHelper;
    this.viewEndTime1 = viewEndTime1;
    this.viewEndTime2 = viewEndTime2;
    this.viewLowEndTime1 = viewLowEndTime1;
    this.viewLowEndTime2 = viewLowEndTime2;
    this.viewLowStartTime1 = viewLowStartTime1;
    this.viewLowStartTime2 = viewLowStartTime2;
    this.viewStartTime1 = viewStartTime1;
    this.viewStartTime2 = viewStartTime2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangedModeJpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root's layout parameters therefore have
    // no parent to be resolved against, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangedModeJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. A non-null parent
    // still supplies layout parameters for the root, and the inflater returns the new root itself
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_changed_mode_jp, parent, false);
    // Attaching is done by hand after inflating. With attachToParent true, parent must be
    // non-null, or addView is called on null and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before this call. If bind then throws for a missing
    // view, the root stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated by this class, as long as its root is a
   * LinearLayout holding every required id. It neither inflates nor attaches anything.
   */
  @NonNull
  public static ActivityChangedModeJpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The labeled block sends every failed lookup to the single error path after it. The success
    // path returns from inside the block, so the code after it runs only when a lookup came back
    // null.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the id that failed.
      // Lookups run in the order written, so when several views are missing only the first in this
      // order is reported. For example, if btn_submit is present but cb_back_up is not, id equals
      // R.id.cb_back_up when the block is left.
      id = R.id.btn_submit;
      // findChildViewById searches below rootView for this id, and its generic result is cast to
      // the declared variable type on assignment. A view that has the id but is of another class
      // therefore fails here with ClassCastException instead of being reported as missing.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_back_up;
      AppCompatRadioButton cbBackUp = ViewBindings.findChildViewById(rootView, id);
      if (cbBackUp == null) {
        break missingId;
      }

      id = R.id.cb_intellect_mode;
      AppCompatRadioButton cbIntellectMode = ViewBindings.findChildViewById(rootView, id);
      if (cbIntellectMode == null) {
        break missingId;
      }

      id = R.id.cb_self_consumption;
      AppCompatRadioButton cbSelfConsumption = ViewBindings.findChildViewById(rootView, id);
      if (cbSelfConsumption == null) {
        break missingId;
      }

      id = R.id.cb_selling_mode;
      AppCompatRadioButton cbSellingMode = ViewBindings.findChildViewById(rootView, id);
      if (cbSellingMode == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View, so any view class with this id is accepted; the next step turns
      // it into a binding of its own.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding built from the included view, not the view itself, is what reaches the
      // constructor. Any exception raised while binding it is not caught here and passes straight
      // out of this method.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_intellect_charging_add;
      AppCompatImageView ivIntellectChargingAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivIntellectChargingAdd == null) {
        break missingId;
      }

      id = R.id.iv_intellect_charging_minus;
      AppCompatImageView ivIntellectChargingMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivIntellectChargingMinus == null) {
        break missingId;
      }

      id = R.id.iv_intellect_discharge_add;
      AppCompatImageView ivIntellectDischargeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivIntellectDischargeAdd == null) {
        break missingId;
      }

      id = R.id.iv_intellect_discharge_minus;
      AppCompatImageView ivIntellectDischargeMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivIntellectDischargeMinus == null) {
        break missingId;
      }

      id = R.id.iv_intellect_mode_helper;
      AppCompatImageView ivIntellectModeHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivIntellectModeHelper == null) {
        break missingId;
      }

      id = R.id.iv_mode_back_up;
      AppCompatImageView ivModeBackUp = ViewBindings.findChildViewById(rootView, id);
      if (ivModeBackUp == null) {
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

      id = R.id.iv_selling_add;
      AppCompatImageView ivSellingAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSellingAdd == null) {
        break missingId;
      }

      id = R.id.iv_selling_minus;
      AppCompatImageView ivSellingMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivSellingMinus == null) {
        break missingId;
      }

      id = R.id.iv_selling_mode_helper;
      AppCompatImageView ivSellingModeHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivSellingModeHelper == null) {
        break missingId;
      }

      id = R.id.ll_back_up_mode;
      LinearLayout llBackUpMode = ViewBindings.findChildViewById(rootView, id);
      if (llBackUpMode == null) {
        break missingId;
      }

      id = R.id.ll_intellect;
      LinearLayout llIntellect = ViewBindings.findChildViewById(rootView, id);
      if (llIntellect == null) {
        break missingId;
      }

      id = R.id.ll_intellect_mode;
      LinearLayout llIntellectMode = ViewBindings.findChildViewById(rootView, id);
      if (llIntellectMode == null) {
        break missingId;
      }

      id = R.id.ll_self_mode;
      LinearLayout llSelfMode = ViewBindings.findChildViewById(rootView, id);
      if (llSelfMode == null) {
        break missingId;
      }

      id = R.id.ll_selling;
      LinearLayout llSelling = ViewBindings.findChildViewById(rootView, id);
      if (llSelling == null) {
        break missingId;
      }

      id = R.id.ll_selling_mode;
      LinearLayout llSellingMode = ViewBindings.findChildViewById(rootView, id);
      if (llSellingMode == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.rl_self_mode;
      RelativeLayout rlSelfMode = ViewBindings.findChildViewById(rootView, id);
      if (rlSelfMode == null) {
        break missingId;
      }

      id = R.id.sb_intellect_charging;
      AppCompatSeekBar sbIntellectCharging = ViewBindings.findChildViewById(rootView, id);
      if (sbIntellectCharging == null) {
        break missingId;
      }

      id = R.id.sb_intellect_discharge;
      AppCompatSeekBar sbIntellectDischarge = ViewBindings.findChildViewById(rootView, id);
      if (sbIntellectDischarge == null) {
        break missingId;
      }

      id = R.id.sb_self_consumption;
      AppCompatSeekBar sbSelfConsumption = ViewBindings.findChildViewById(rootView, id);
      if (sbSelfConsumption == null) {
        break missingId;
      }

      id = R.id.sb_selling;
      AppCompatSeekBar sbSelling = ViewBindings.findChildViewById(rootView, id);
      if (sbSelling == null) {
        break missingId;
      }

      id = R.id.sw_weather;
      SwitchCompat swWeather = ViewBindings.findChildViewById(rootView, id);
      if (swWeather == null) {
        break missingId;
      }

      id = R.id.tv_intellect;
      TextView tvIntellect = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellect == null) {
        break missingId;
      }

      id = R.id.tv_intellect_center;
      // Looked up as View, which is why the matching field has that type. This lookup fails only
      // when nothing with the id exists, whatever its class.
      View tvIntellectCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectCenter == null) {
        break missingId;
      }

      id = R.id.tv_intellect_charging_text;
      TextView tvIntellectChargingText = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectChargingText == null) {
        break missingId;
      }

      id = R.id.tv_intellect_discharge_min;
      TextView tvIntellectDischargeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectDischargeMin == null) {
        break missingId;
      }

      id = R.id.tv_intellect_discharge_text;
      TextView tvIntellectDischargeText = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectDischargeText == null) {
        break missingId;
      }

      id = R.id.tv_intellect_end;
      TextView tvIntellectEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectEnd == null) {
        break missingId;
      }

      id = R.id.tv_intellect_low;
      TextView tvIntellectLow = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectLow == null) {
        break missingId;
      }

      id = R.id.tv_intellect_low_center;
      View tvIntellectLowCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectLowCenter == null) {
        break missingId;
      }

      id = R.id.tv_intellect_low_end;
      TextView tvIntellectLowEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectLowEnd == null) {
        break missingId;
      }

      id = R.id.tv_intellect_low_start;
      TextView tvIntellectLowStart = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectLowStart == null) {
        break missingId;
      }

      id = R.id.tv_intellect_start;
      TextView tvIntellectStart = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectStart == null) {
        break missingId;
      }

      id = R.id.tv_reserve_start;
      TextView tvReserveStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveStart == null) {
        break missingId;
      }

      id = R.id.tv_self_consumption_min;
      TextView tvSelfConsumptionMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfConsumptionMin == null) {
        break missingId;
      }

      id = R.id.tv_selling;
      TextView tvSelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSelling == null) {
        break missingId;
      }

      id = R.id.tv_selling_center;
      View tvSellingCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingCenter == null) {
        break missingId;
      }

      id = R.id.tv_selling_end;
      TextView tvSellingEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingEnd == null) {
        break missingId;
      }

      id = R.id.tv_selling_low;
      TextView tvSellingLow = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingLow == null) {
        break missingId;
      }

      id = R.id.tv_selling_low_center;
      View tvSellingLowCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingLowCenter == null) {
        break missingId;
      }

      id = R.id.tv_selling_low_end;
      TextView tvSellingLowEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingLowEnd == null) {
        break missingId;
      }

      id = R.id.tv_selling_low_start;
      TextView tvSellingLowStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingLowStart == null) {
        break missingId;
      }

      id = R.id.tv_selling_min;
      TextView tvSellingMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingMin == null) {
        break missingId;
      }

      id = R.id.tv_selling_start;
      TextView tvSellingStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingStart == null) {
        break missingId;
      }

      id = R.id.tv_selling_text;
      TextView tvSellingText = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingText == null) {
        break missingId;
      }

      id = R.id.tv_weather_helper;
      // Typed as AppCompatTextView, so the view with this id must be an AppCompatTextView or a
      // subclass, or the assignment throws ClassCastException.
      AppCompatTextView tvWeatherHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherHelper == null) {
        break missingId;
      }

      // The ids from here to the end of the lookups are camelCase and match the field names
      // exactly; the lookup and null check work as above.
      id = R.id.viewEndTime1;
      View viewEndTime1 = ViewBindings.findChildViewById(rootView, id);
      if (viewEndTime1 == null) {
        break missingId;
      }

      id = R.id.viewEndTime2;
      View viewEndTime2 = ViewBindings.findChildViewById(rootView, id);
      if (viewEndTime2 == null) {
        break missingId;
      }

      id = R.id.viewLowEndTime1;
      View viewLowEndTime1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLowEndTime1 == null) {
        break missingId;
      }

      id = R.id.viewLowEndTime2;
      View viewLowEndTime2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLowEndTime2 == null) {
        break missingId;
      }

      id = R.id.viewLowStartTime1;
      View viewLowStartTime1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLowStartTime1 == null) {
        break missingId;
      }

      id = R.id.viewLowStartTime2;
      View viewLowStartTime2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLowStartTime2 == null) {
        break missingId;
      }

      id = R.id.viewStartTime1;
      View viewStartTime1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStartTime1 == null) {
        break missingId;
      }

      id = R.id.viewStartTime2;
      View viewStartTime2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStartTime2 == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast still throws ClassCastException if
      // the root is not a LinearLayout, even with every child found. The arguments must stay in
      // the same order as the constructor's parameters.
      return new ActivityChangedModeJpBinding((LinearLayout) rootView, btnSubmit, cbBackUp,
          cbIntellectMode, cbSelfConsumption, cbSellingMode, binding_include, ivIntellectChargingAdd,
          ivIntellectChargingMinus, ivIntellectDischargeAdd, ivIntellectDischargeMinus,
          ivIntellectModeHelper, ivModeBackUp, ivModeSelfHelp, ivSelfAdd, ivSelfMinus, ivSellingAdd,
          ivSellingMinus, ivSellingModeHelper, llBackUpMode, llIntellect, llIntellectMode,
          llSelfMode, llSelling, llSellingMode, llWeather, rlSelfMode, sbIntellectCharging,
          sbIntellectDischarge, sbSelfConsumption, sbSelling, swWeather, tvIntellect,
          tvIntellectCenter, tvIntellectChargingText, tvIntellectDischargeMin,
          tvIntellectDischargeText, tvIntellectEnd, tvIntellectLow, tvIntellectLowCenter,
          tvIntellectLowEnd, tvIntellectLowStart, tvIntellectStart, tvReserveStart,
          tvSelfConsumptionMin, tvSelling, tvSellingCenter, tvSellingEnd, tvSellingLow,
          tvSellingLowCenter, tvSellingLowEnd, tvSellingLowStart, tvSellingMin, tvSellingStart,
          tvSellingText, tvWeatherHelper, viewEndTime1, viewEndTime2, viewLowEndTime1,
          viewLowEndTime2, viewLowStartTime1, viewLowStartTime2, viewStartTime1, viewStartTime2);
    }
    // At this point id holds the first id whose lookup failed. getResourceName turns it into the
    // full resource name in the form package:type/entry, so the message is readable. If the id has
    // no name in rootView's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view makes bind fail at once, rather than when the field is first used.
    // The message is the fixed prefix followed by the resource name, for example the name of
    // cb_back_up when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
