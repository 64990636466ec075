/*
 * Wraps the activity_tou_time_eu layout in one object that holds typed references to its next
 * button, the included header, the daylight row, the three time-list RecyclerViews and its text
 * views. Inflating ends in bind, which checks each required child by id in a fixed order, wraps
 * the header view through ViewHeaderBinding.bind, and stops at the first absent id with a
 * NullPointerException carrying its resource name. popModeTimeView is not a separate child: it is
 * the root itself, so this field and getRoot return the same LinearLayout.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityTouTimeEuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final LinearLayout llDaylight;

  /**
   * Holds the same object as rootView, not a descendant, so it has no lookup of its own and can
   * never be the missing id.
   */
  @NonNull
  public final LinearLayout popModeTimeView;

  @NonNull
  public final RecyclerView rvMidPeakTime;

  @NonNull
  public final RecyclerView rvOffPeakTime;

  @NonNull
  public final RecyclerView rvPeakTime;

  @NonNull
  public final AppCompatTextView tvTouDaylight1;

  @NonNull
  public final AppCompatTextView tvTouDaylight2;

  @NonNull
  public final AppCompatTextView tvTouTimeTips;

  @NonNull
  public final AppCompatTextView tvTouWeekend;

  private ActivityTouTimeEuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ViewHeaderBinding include,
      @NonNull LinearLayout llDaylight, @NonNull LinearLayout popModeTimeView,
      @NonNull RecyclerView rvMidPeakTime, @NonNull RecyclerView rvOffPeakTime,
      @NonNull RecyclerView rvPeakTime, @NonNull AppCompatTextView tvTouDaylight1,
      @NonNull AppCompatTextView tvTouDaylight2, @NonNull AppCompatTextView tvTouTimeTips,
      @NonNull AppCompatTextView tvTouWeekend) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.include = include;
    this.llDaylight = llDaylight;
    this.popModeTimeView = popModeTimeView;
    this.rvMidPeakTime = rvMidPeakTime;
    this.rvOffPeakTime = rvOffPeakTime;
    this.rvPeakTime = rvPeakTime;
    this.tvTouDaylight1 = tvTouDaylight1;
    this.tvTouDaylight2 = tvTouDaylight2;
    this.tvTouTimeTips = tvTouTimeTips;
    this.tvTouWeekend = tvTouWeekend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouTimeEuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouTimeEuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the explicit addView below so
    // that it happens at most once.
    View root = inflater.inflate(R.layout.activity_tou_time_eu, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouTimeEuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // If rv_mid_peak_time is found but rv_off_peak_time is not, id ends as R.id.rv_off_peak_time,
    // the exception names that resource, and the later lookups are never tried.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include view is confirmed non-null, so ViewHeaderBinding.bind always
      // receives an existing view as its root.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.ll_daylight;
      LinearLayout llDaylight = ViewBindings.findChildViewById(rootView, id);
      if (llDaylight == null) {
        break missingId;
      }

      // The root is cast and reused here rather than looked up, so a root that is not a
      // LinearLayout throws ClassCastException at this point, before the remaining lookups run.
      LinearLayout popModeTimeView = (LinearLayout) rootView;

      id = R.id.rv_mid_peak_time;
      RecyclerView rvMidPeakTime = ViewBindings.findChildViewById(rootView, id);
      if (rvMidPeakTime == null) {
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

      id = R.id.tv_tou_daylight1;
      AppCompatTextView tvTouDaylight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTouDaylight1 == null) {
        break missingId;
      }

      id = R.id.tv_tou_daylight2;
      AppCompatTextView tvTouDaylight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTouDaylight2 == null) {
        break missingId;
      }

      id = R.id.tv_tou_time_tips;
      AppCompatTextView tvTouTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTouTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_tou_weekend;
      AppCompatTextView tvTouWeekend = ViewBindings.findChildViewById(rootView, id);
      if (tvTouWeekend == null) {
        break missingId;
      }

      // rootView and popModeTimeView are passed as the same reference.
      return new ActivityTouTimeEuBinding((LinearLayout) rootView, btnNext, binding_include,
          llDaylight, popModeTimeView, rvMidPeakTime, rvOffPeakTime, rvPeakTime, tvTouDaylight1,
          tvTouDaylight2, tvTouTimeTips, tvTouWeekend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
