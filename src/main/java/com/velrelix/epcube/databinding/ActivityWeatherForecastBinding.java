/*
 * Binds the activity_weather_forecast layout to typed fields. inflate builds the view tree and, if
 * asked, adds it to a parent, then hands the root to bind. bind looks up each required child by id
 * in a fixed order and turns the included header into a nested binding. Only when every lookup
 * succeeds does it cast the root to LinearLayout and call the private constructor. The first id
 * not found stops the search and is reported by resource name in a NullPointerException.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * Holds typed references to the views of the activity_weather_forecast layout. Every field is non-null after bind.
 */
public final class ActivityWeatherForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding made by ViewHeaderBinding.bind from the view with id include, rather than that
   * view itself.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final RecyclerView rvDayList;

  @NonNull
  public final RecyclerView rvWeekList;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekDegreeOne;

  @NonNull
  public final TextView tvWeekDegreeTwo;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ActivityWeatherForecastBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding include, @NonNull RecyclerView rvDayList, @NonNull RecyclerView rvWeekList, @NonNull TextView tvContent, @NonNull TextView tvDegree, @NonNull TextView tvUnit, @NonNull TextView tvWeek, @NonNull TextView tvWeekDegreeOne, @NonNull TextView tvWeekDegreeTwo, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.include = include;
    this.rvDayList = rvDayList;
    this.rvWeekList = rvWeekList;
    this.tvContent = tvContent;
    this.tvDegree = tvDegree;
    this.tvUnit = tvUnit;
    this.tvWeek = tvWeek;
    this.tvWeekDegreeOne = tvWeekDegreeOne;
    this.tvWeekDegreeTwo = tvWeekDegreeTwo;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout_
    // attributes on the root element of the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent, and bind
    // must search from that root. A given parent still supplies layout params, and the explicit
    // addView does the attaching.
    View root = inflater.inflate(R.layout.activity_weather_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherForecastBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view, and
    // later views are not checked. Example: if tv_unit is absent, id holds R.id.tv_unit at the
    // break.
    missingId: {
      id = R.id.include;
      // The result is cast unchecked to the local's type, so a view with the right id but another
      // class throws ClassCastException instead of the missing-view error.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws leaves this method before later
      // ids are checked.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.rv_day_list;
      RecyclerView rvDayList = ViewBindings.findChildViewById(rootView, id);
      if (rvDayList == null) {
        break missingId;
      }

      id = R.id.rv_week_list;
      RecyclerView rvWeekList = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekList == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_degree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_week_degree_one;
      TextView tvWeekDegreeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDegreeOne == null) {
        break missingId;
      }

      id = R.id.tv_week_degree_two;
      TextView tvWeekDegreeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDegreeTwo == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing view is reported before a root
      // that is not a LinearLayout fails with ClassCastException.
      return new ActivityWeatherForecastBinding((LinearLayout) rootView, binding_include, rvDayList, rvWeekList, tvContent, tvDegree, tvUnit, tvWeek, tvWeekDegreeOne, tvWeekDegreeTwo, view1, view2);
    }
    // getResourceName yields a name of the form package:id/entry, for example one ending in
    // id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
