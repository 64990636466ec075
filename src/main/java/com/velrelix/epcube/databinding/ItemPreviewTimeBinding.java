/*
 * Binds the item_preview_time layout to one LinearLayout and three AppCompatTextView children. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves every child by id
 * and either creates the binding or throws an exception naming the first id it could not find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemPreviewTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a LinearLayout, so callers can add or remove child rows through this field.
   */
  @NonNull
  public final LinearLayout llTouTime;

  @NonNull
  public final AppCompatTextView tvPreTime;

  @NonNull
  public final AppCompatTextView tvPreTitle;

  @NonNull
  public final AppCompatTextView tvTouPrice;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view.
   */
  private ItemPreviewTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTouTime, @NonNull AppCompatTextView tvPreTime,
      @NonNull AppCompatTextView tvPreTitle, @NonNull AppCompatTextView tvTouPrice) {
    this.rootView = rootView;
    this.llTouTime = llTouTime;
    this.tvPreTime = tvPreTime;
    this.tvPreTitle = tvPreTitle;
    this.tvTouPrice = tvTouPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root produce no LayoutParams until a
    // parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. attachToParent is handled by the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // id is reassigned before each lookup, so the exception below names exactly the child whose
    // lookup returned null. Lookups stop at the first miss.
    missingId: {
      id = R.id.ll_tou_time;
      LinearLayout llTouTime = ViewBindings.findChildViewById(rootView, id);
      if (llTouTime == null) {
        break missingId;
      }

      id = R.id.tv_pre_time;
      AppCompatTextView tvPreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreTime == null) {
        break missingId;
      }

      id = R.id.tv_pre_title;
      AppCompatTextView tvPreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreTitle == null) {
        break missingId;
      }

      id = R.id.tv_tou_price;
      AppCompatTextView tvTouPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTouPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemPreviewTimeBinding((ConstraintLayout) rootView, llTouTime, tvPreTime,
          tvPreTitle, tvTouPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
