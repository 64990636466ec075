/*
 * Holds typed references to the views of the item_day_degree layout. inflate builds the tree from
 * that layout resource, adds it to a parent only on request, and passes the root to bind. bind
 * finds three required children, the image view and two text views, and creates the binding only
 * when all exist; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * A view binding that allows you to directly reference the child views of a [view].
 *
 * The binding will generally be generated from some XML layout file in your project.
 */
public final class ItemDayDegreeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; must be a LinearLayout for the cast in bind to pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivWeatherIcon;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvHour;

  /**
   * Reached only from bind, so every field holds a view that was actually found.
   */
  private ItemDayDegreeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivWeatherIcon, @NonNull TextView tvDegree,
      @NonNull TextView tvHour) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvDegree = tvDegree;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayDegreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a container's layout params, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayDegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the inflated root; a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_day_degree, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayDegreeBinding bind(@NonNull View rootView) {
    // Carries the ID being looked up so a break can report which view was missing.
    int id;
    missingId: {
      id = R.id.iv_weather_icon;
      AppCompatImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_degree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a LinearLayout.
      return new ItemDayDegreeBinding((LinearLayout) rootView, ivWeatherIcon, tvDegree, tvHour);
    }
    // For example, with iv_weather_icon and tv_degree present but tv_hour absent, id is
    // R.id.tv_hour and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
