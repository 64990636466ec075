/*
 * Holds typed references to the activity_debug_grid_jp layout: a submit button, a nested header
 * binding, a SmartRefreshLayout and two text views under a LinearLayout root. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up every child by id in a
 * fixed order. It returns a binding only when all of them are found, and otherwise throws an
 * exception whose message names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDebugGridJpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final AppCompatTextView tvGridElectric;

  @NonNull
  public final AppCompatTextView tvGridFrequency;

  private ActivityDebugGridJpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ViewHeaderBinding include,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull AppCompatTextView tvGridElectric,
      @NonNull AppCompatTextView tvGridFrequency) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.include = include;
    this.srlRefresh = srlRefresh;
    this.tvGridElectric = tvGridElectric;
    this.tvGridFrequency = tvGridFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugGridJpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugGridJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets the inflater give the root layout params from it without
    // attaching it. With attachToParent true, a null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.activity_debug_grid_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugGridJpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Every failed lookup leaves this block through break, so the code after it runs only when
    // some view is missing. Falling through to the return means all five were found.
    missingId: {
      // Lookups follow this order, so if several views are missing the message names btn_submit
      // first, then include, srl_refresh and the two text views.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include view is wrapped in its own binding as soon as it is found, before the
      // remaining lookups run.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_grid_electric;
      AppCompatTextView tvGridElectric = ViewBindings.findChildViewById(rootView, id);
      if (tvGridElectric == null) {
        break missingId;
      }

      id = R.id.tv_grid_frequency;
      AppCompatTextView tvGridFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvGridFrequency == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type throws
      // ClassCastException.
      return new ActivityDebugGridJpBinding((LinearLayout) rootView, btnSubmit, binding_include,
          srlRefresh, tvGridElectric, tvGridFrequency);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
