/*
 * Holds typed references to the eleven child views of the item_peak_time layout under a
 * ConstraintLayout root. These include an editable price field, two image views, and several text
 * and plain views. The inflate overloads create the view tree and pass its root to bind, which
 * resolves the eleven IDs one by one and returns a binding only when every lookup succeeds. A
 * failed lookup stops the search and throws a NullPointerException carrying the resource name of
 * that ID, so later views are not checked. Each field's type comes from the matching local
 * declared in bind.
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

public final class ItemPeakTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView electricityPriceEnd;

  /**
   * An AppCompatEditText, the only editable view in this binding; its text is whatever the user
   * typed and is not checked here.
   */
  @NonNull
  public final AppCompatEditText etElectricityPrice;

  @NonNull
  public final AppCompatImageView ivRemove;

  /**
   * Declared as an AppCompatImageView, so it exposes image APIs rather than text ones.
   */
  @NonNull
  public final AppCompatImageView tvAdd;

  @NonNull
  public final TextView tvElectricityPrice;

  @NonNull
  public final TextView tvPeriod;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvPeriodCenter;

  @NonNull
  public final TextView tvPeriodEnd;

  @NonNull
  public final TextView tvPeriodStart;

  @NonNull
  public final View viewEndTime;

  @NonNull
  public final View viewStartTime;

  private ItemPeakTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView electricityPriceEnd, @NonNull AppCompatEditText etElectricityPrice,
      @NonNull AppCompatImageView ivRemove, @NonNull AppCompatImageView tvAdd,
      @NonNull TextView tvElectricityPrice, @NonNull TextView tvPeriod,
      @NonNull View tvPeriodCenter, @NonNull TextView tvPeriodEnd, @NonNull TextView tvPeriodStart,
      @NonNull View viewEndTime, @NonNull View viewStartTime) {
    this.rootView = rootView;
    this.electricityPriceEnd = electricityPriceEnd;
    this.etElectricityPrice = etElectricityPrice;
    this.ivRemove = ivRemove;
    this.tvAdd = tvAdd;
    this.tvElectricityPrice = tvElectricityPrice;
    this.tvPeriod = tvPeriod;
    this.tvPeriodCenter = tvPeriodCenter;
    this.tvPeriodEnd = tvPeriodEnd;
    this.tvPeriodStart = tvPeriodStart;
    this.viewEndTime = viewEndTime;
    this.viewStartTime = viewStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeakTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeakTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With attachToParent true the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_peak_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeakTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the constructor's argument order, and each writes id first so a break
    // reports exactly the view that failed.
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

      // This ID and the next use camelCase names, unlike the others, and the lookup matches
      // R.id.viewEndTime exactly as written.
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

      // The root cast requires a ConstraintLayout; other root classes throw ClassCastException.
      return new ItemPeakTimeBinding((ConstraintLayout) rootView, electricityPriceEnd,
          etElectricityPrice, ivRemove, tvAdd, tvElectricityPrice, tvPeriod, tvPeriodCenter,
          tvPeriodEnd, tvPeriodStart, viewEndTime, viewStartTime);
    }
    // Converts id to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
