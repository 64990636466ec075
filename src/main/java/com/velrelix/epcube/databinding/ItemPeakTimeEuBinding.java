/*
 * Binds the item_peak_time_eu layout to typed references for its thirteen required child views,
 * held in final fields. Either inflate overload inflates the layout and passes the root view to
 * bind; callers can also call bind directly on a view that is already inflated. bind looks up
 * every child by id under the root. It builds the binding only when all children are found, and
 * otherwise throws an exception that names the first id it could not find. The instance keeps no
 * other state, so the fields point at the same views for as long as the object lives.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemPeakTimeEuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView electricityPriceEnd;

  @NonNull
  public final AppCompatEditText etElectricityPrice;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final View lineBottom;

  /**
   * Despite its prefix, this field is typed as an image view, so only image view methods are
   * available on it without a cast.
   */
  @NonNull
  public final AppCompatImageView tvAdd;

  @NonNull
  public final TextView tvElectricityPrice;

  @NonNull
  public final TextView tvPeriod;

  /**
   * Typed as a plain View, so calling text methods on it needs a cast to a type that matches the
   * layout.
   */
  @NonNull
  public final View tvPeriodCenter;

  @NonNull
  public final TextView tvPeriodEnd;

  @NonNull
  public final TextView tvPeriodStart;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewEndTime;

  @NonNull
  public final View viewStartTime;

  /**
   * Private, so bind is the only path that creates an instance, and bind passes a constructor
   * argument only after checking that it is non-null.
   */
  private ItemPeakTimeEuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView electricityPriceEnd, @NonNull AppCompatEditText etElectricityPrice,
      @NonNull AppCompatImageView ivRemove, @NonNull View lineBottom,
      @NonNull AppCompatImageView tvAdd, @NonNull TextView tvElectricityPrice,
      @NonNull TextView tvPeriod, @NonNull View tvPeriodCenter, @NonNull TextView tvPeriodEnd,
      @NonNull TextView tvPeriodStart, @NonNull View viewEmpty, @NonNull View viewEndTime,
      @NonNull View viewStartTime) {
    this.rootView = rootView;
    this.electricityPriceEnd = electricityPriceEnd;
    this.etElectricityPrice = etElectricityPrice;
    this.ivRemove = ivRemove;
    this.lineBottom = lineBottom;
    this.tvAdd = tvAdd;
    this.tvElectricityPrice = tvElectricityPrice;
    this.tvPeriod = tvPeriod;
    this.tvPeriodCenter = tvPeriodCenter;
    this.tvPeriodEnd = tvPeriodEnd;
    this.tvPeriodStart = tvPeriodStart;
    this.viewEmpty = viewEmpty;
    this.viewEndTime = viewEndTime;
    this.viewStartTime = viewStartTime;
  }

  /**
   * The covariant return type lets callers use ConstraintLayout methods on the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeakTimeEuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the layout_ attributes on the XML root are not turned
    // into LayoutParams. A parent must add the view later with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeakTimeEuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only lets it build matching
    // LayoutParams, and attaching happens explicitly afterwards, so bind always gets the layout
    // root and not the parent. The parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_peak_time_eu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeakTimeEuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it was looking for.
    // For example, if both tv_period and view_empty are absent, tv_period is reported because it
    // is checked first.
    missingId: {
      id = R.id.electricity_price_end;
      AppCompatTextView electricityPriceEnd = ViewBindings.findChildViewById(rootView, id);
      if (electricityPriceEnd == null) {
        break missingId;
      }

      id = R.id.et_electricity_price;
      AppCompatEditText etElectricityPrice = ViewBindings.findChildViewById(rootView, id);
      if (etElectricityPrice == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_electricity_price;
      TextView tvElectricityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricityPrice == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_center;
      View tvPeriodCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodCenter == null) {
        break missingId;
      }

      id = R.id.tv_period_end;
      TextView tvPeriodEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd == null) {
        break missingId;
      }

      id = R.id.tv_period_start;
      TextView tvPeriodStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewEndTime;
      View viewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewEndTime == null) {
        break missingId;
      }

      id = R.id.viewStartTime;
      View viewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (viewStartTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the root view is not a ConstraintLayout.
      return new ItemPeakTimeEuBinding((ConstraintLayout) rootView, electricityPriceEnd,
          etElectricityPrice, ivRemove, lineBottom, tvAdd, tvElectricityPrice, tvPeriod,
          tvPeriodCenter, tvPeriodEnd, tvPeriodStart, viewEmpty, viewEndTime, viewStartTime);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle a layout that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
