/*
 * Binds the item_week_degree layout: a RelativeLayout root holding an AppCompatImageView and three
 * text views. inflate creates the root without letting the inflater attach it, adds it to the
 * parent only when asked, and passes it on to bind. bind fetches the four children in order and
 * stops at the first one that is absent, so the exception can name its id. Only when all four are
 * found does it cast the root and build the binding.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemWeekDegreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivWeatherIcon;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekDegreeOne;

  @NonNull
  public final TextView tvWeekDegreeTwo;

  private ItemWeekDegreeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivWeatherIcon, @NonNull TextView tvWeek,
      @NonNull TextView tvWeekDegreeOne, @NonNull TextView tvWeekDegreeTwo) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvWeek = tvWeek;
    this.tvWeekDegreeOne = tvWeekDegreeOne;
    this.tvWeekDegreeTwo = tvWeekDegreeTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekDegreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekDegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its LayoutParams apply to the root, even though attaching is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.item_week_degree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekDegreeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The image view is looked up first, so a layout that lacks both it and a text view reports
      // the image view's id.
      id = R.id.iv_weather_icon;
      AppCompatImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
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

      // The cast succeeds only when the root is a RelativeLayout; otherwise ClassCastException is
      // thrown after all lookups have passed.
      return new ItemWeekDegreeBinding((RelativeLayout) rootView, ivWeatherIcon, tvWeek,
          tvWeekDegreeOne, tvWeekDegreeTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
