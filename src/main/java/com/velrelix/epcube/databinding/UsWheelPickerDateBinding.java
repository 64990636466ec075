/*
 * Binds a date picker layout made of three numbered columns, each a TextView label paired with a
 * NumberWheelView wheel under a LinearLayout root. inflate inflates the layout and delegates to
 * bind, which finds all six children by id and only then builds the instance. Any missing child
 * stops the build with a NullPointerException naming that child's resource, so callers can use the
 * label and wheel fields without null checks. Label and wheel share a number, for example
 * wheelPickerDate2Label with wheelPickerDate2Wheel, which is how a caller pairs a column's caption
 * with its wheel.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

public final class UsWheelPickerDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wheelPickerDate1Label;

  @NonNull
  public final NumberWheelView wheelPickerDate1Wheel;

  @NonNull
  public final TextView wheelPickerDate2Label;

  @NonNull
  public final NumberWheelView wheelPickerDate2Wheel;

  @NonNull
  public final TextView wheelPickerDate3Label;

  @NonNull
  public final NumberWheelView wheelPickerDate3Wheel;

  /**
   * Reachable only from bind, once all six views have been found.
   */
  private UsWheelPickerDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wheelPickerDate1Label, @NonNull NumberWheelView wheelPickerDate1Wheel,
      @NonNull TextView wheelPickerDate2Label, @NonNull NumberWheelView wheelPickerDate2Wheel,
      @NonNull TextView wheelPickerDate3Label, @NonNull NumberWheelView wheelPickerDate3Wheel) {
    this.rootView = rootView;
    this.wheelPickerDate1Label = wheelPickerDate1Label;
    this.wheelPickerDate1Wheel = wheelPickerDate1Wheel;
    this.wheelPickerDate2Label = wheelPickerDate2Label;
    this.wheelPickerDate2Wheel = wheelPickerDate2Wheel;
    this.wheelPickerDate3Label = wheelPickerDate3Label;
    this.wheelPickerDate3Wheel = wheelPickerDate3Wheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater, so the returned binding always wraps
    // the layout's root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.us_wheel_picker_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsWheelPickerDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Columns are checked one to three, label before wheel, so a missing first-column wheel is
      // reported before any second-column view.
      id = R.id.wheel_picker_date_1_label;
      TextView wheelPickerDate1Label = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDate1Label == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_1_wheel;
      NumberWheelView wheelPickerDate1Wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDate1Wheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_2_label;
      TextView wheelPickerDate2Label = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDate2Label == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_2_wheel;
      NumberWheelView wheelPickerDate2Wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDate2Wheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_3_label;
      TextView wheelPickerDate3Label = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDate3Label == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_3_wheel;
      NumberWheelView wheelPickerDate3Wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDate3Wheel == null) {
        break missingId;
      }

      // Throws ClassCastException here if us_wheel_picker_date has a root other than a
      // LinearLayout.
      return new UsWheelPickerDateBinding((LinearLayout) rootView, wheelPickerDate1Label,
          wheelPickerDate1Wheel, wheelPickerDate2Label, wheelPickerDate2Wheel, wheelPickerDate3Label,
          wheelPickerDate3Wheel);
    }
    // Resolves the failing id to its resource name for the message, for example an entry ending in
    // id/wheel_picker_date_3_wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
