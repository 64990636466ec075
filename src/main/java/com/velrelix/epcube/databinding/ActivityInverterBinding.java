/*
 * Binds R.layout.activity_inverter to typed references for ten child views under a LinearLayout
 * root, among them a SmartRefreshLayout and three AppCompatButtons. inflate builds the view tree
 * without attaching it, optionally adds it to parent, and hands the root to bind. bind resolves
 * each id in a fixed order and passes the results to the private constructor. The include child is
 * wrapped in its own ViewHeaderBinding. Any missing id stops the bind with a NullPointerException
 * naming that id, and the fields are final once set.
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

public final class ActivityInverterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as SmartRefreshLayout, so the view with id srl_refresh must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final AppCompatTextView tvRess;

  /**
   * Declared as a plain TextView here, while ActivityInstallModelBinding types its tv_title as
   * AppCompatTextView; each binding follows its own layout, so a shared id does not mean a shared
   * type.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityInverterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnPrevious, @NonNull AppCompatButton btnSubmit,
      @NonNull ViewHeaderBinding include, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull AppCompatTextView tvCurrentVersion, @NonNull AppCompatTextView tvRess,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.include = include;
    this.llBottom = llBottom;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvRess = tvRess;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root narrowed to LinearLayout, the same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing false to the inflater keeps
   * inflate returning the layout root rather than parent.
   */
  @NonNull
  public static ActivityInverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inverter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInverterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks btn_next first and tv_title last; when several ids are missing only the earliest in
    // this order appears in the message.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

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
      // Runs before the ll_bottom lookup, so any exception from the header binding comes before
      // later ids are checked.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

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

      id = R.id.tv_current_version;
      AppCompatTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      // If every earlier id resolves and tv_ress does not, id equals R.id.tv_ress at the break and
      // the message ends in :id/tv_ress.
      id = R.id.tv_ress;
      AppCompatTextView tvRess = ViewBindings.findChildViewById(rootView, id);
      if (tvRess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type throws ClassCastException here, after all
      // ten lookups.
      return new ActivityInverterBinding((LinearLayout) rootView, btnNext, btnPrevious, btnSubmit,
          binding_include, llBottom, rvList, srlRefresh, tvCurrentVersion, tvRess, tvTitle);
    }
    // id still holds the failed lookup, for example
    // "com.velrelix.epcube:id/srl_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
