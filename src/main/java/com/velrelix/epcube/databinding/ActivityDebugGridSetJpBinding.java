/*
 * Holds typed references to the activity_debug_grid_set_jp layout: a submit button, a nested
 * header binding, an item RecyclerView, a SmartRefreshLayout and a frequency text view under a
 * LinearLayout root. The inflate overloads produce the root view, and bind resolves each child
 * from it by id. Either all five children are found and a binding is returned, or an exception
 * names the first id that failed.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDebugGridSetJpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final RecyclerView rvItemList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final AppCompatTextView tvFrequency;

  private ActivityDebugGridSetJpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ViewHeaderBinding include,
      @NonNull RecyclerView rvItemList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull AppCompatTextView tvFrequency) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.include = include;
    this.rvItemList = rvItemList;
    this.srlRefresh = srlRefresh;
    this.tvFrequency = tvFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugGridSetJpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugGridSetJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params on the
    // root. Attaching is done explicitly below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_grid_set_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugGridSetJpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // The labelled block gives every lookup one shared exit. A break skips the return and lands on
    // the error code, where id is the id that was last looked up.
    missingId: {
      // The checks run from btn_submit to tv_frequency. If more than one view is missing, only the
      // earliest in this order is reported.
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
      // The header gets its own binding object, reached through the include field.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.rv_item_list;
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      AppCompatTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when bind is given a root of another type.
      return new ActivityDebugGridSetJpBinding((LinearLayout) rootView, btnSubmit,
          binding_include, rvItemList, srlRefresh, tvFrequency);
    }
    // The id is turned into its resource name so the message identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
