/*
 * Binds the activity_hes_config layout, holding typed references to its LinearLayout root and
 * eight child views. These are a submit button, an included header, a RecyclerView inside a
 * SmartRefreshLayout and four text views. Callers reach bind either directly or through the
 * inflate overloads. bind resolves each id once in declaration order and returns a binding whose
 * fields are all non-null. If an id is absent, it stops at the first one and throws a
 * NullPointerException carrying that resource's name.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHesConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Holds the nested ViewHeaderBinding produced in bind, not the included View itself.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final AppCompatTextView tvEStop;

  @NonNull
  public final AppCompatTextView tvRess;

  @NonNull
  public final AppCompatTextView tvSelectTime;

  /**
   * Declared as a plain TextView, unlike the three AppCompatTextView fields, matching the type
   * bind assigns to it.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all eight lookups have succeeded. The three AppCompatTextView
   * arguments are adjacent, so their order must match bind's call exactly, or the fields get
   * swapped without a compile error.
   */
  private ActivityHesConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ViewHeaderBinding include,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull AppCompatTextView tvEStop, @NonNull AppCompatTextView tvRess,
      @NonNull AppCompatTextView tvSelectTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.include = include;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.tvEStop = tvEStop;
    this.tvRess = tvRess;
    this.tvSelectTime = tvSelectTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHesConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHesConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's layout params, and the flag below
    // controls addView.
    View root = inflater.inflate(R.layout.activity_hes_config, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHesConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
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
      // The header is bound as soon as its view is found, before the list, refresh layout and text
      // views are checked.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_eStop;
      AppCompatTextView tvEStop = ViewBindings.findChildViewById(rootView, id);
      if (tvEStop == null) {
        break missingId;
      }

      id = R.id.tv_ress;
      AppCompatTextView tvRess = ViewBindings.findChildViewById(rootView, id);
      if (tvRess == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      AppCompatTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child lookup passed.
      return new ActivityHesConfigBinding((LinearLayout) rootView, btnSubmit, binding_include,
          rvList, srlRefresh, tvEStop, tvRess, tvSelectTime, tvTitle);
    }
    // If every view through srl_refresh resolves but tv_eStop does not, id is R.id.tv_eStop, and
    // the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
