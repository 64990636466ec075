/*
 * Holds typed references to the views of the activity_ress_number layout, so callers read fields
 * instead of searching the view tree. Either inflate method builds the tree from
 * R.layout.activity_ress_number and hands its root to bind. bind looks up each required child by
 * id and stops at the first one that is absent; otherwise it passes all of them to the private
 * constructor. A binding only stores final references, so each new inflation of the layout needs a
 * new binding.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRessNumberBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts the view it receives to LinearLayout, so the layout's
   * outermost element must be a LinearLayout, or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * One of the six editable inputs, three with ge and three with pv in their ids. The lookup
   * result is assigned to AppCompatEditText, so the layout must use that class or a subclass for
   * each of these ids.
   */
  @NonNull
  public final AppCompatEditText etGeEvBrand;

  @NonNull
  public final AppCompatEditText etGeEvModel;

  @NonNull
  public final AppCompatEditText etGeEvRate;

  @NonNull
  public final AppCompatEditText etPvEvBrand;

  @NonNull
  public final AppCompatEditText etPvEvModel;

  @NonNull
  public final AppCompatEditText etPvEvRate;

  /**
   * Holds the binding of the included header, not the raw view. bind wraps the view found under
   * R.id.include with ViewHeaderBinding.bind, so the header's own children are reached through
   * this field.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llGeBrand;

  @NonNull
  public final LinearLayout llGeModel;

  @NonNull
  public final LinearLayout llGeRate;

  @NonNull
  public final LinearLayout llPvBrand;

  @NonNull
  public final LinearLayout llPvModel;

  @NonNull
  public final LinearLayout llPvRate;

  /**
   * A SmartRefreshLayout is found like any other child. It must sit inside the root passed to
   * bind, or the lookup returns null and bind throws.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final AppCompatTextView tvEStop;

  @NonNull
  public final AppCompatTextView tvGeOpMode;

  @NonNull
  public final AppCompatTextView tvGeStatus;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvPvStatus;

  @NonNull
  public final AppCompatTextView tvSelectTime;

  /**
   * These four are typed as plain TextView, while the tv fields are typed as AppCompatTextView.
   * The class used in the layout must match or extend the declared type.
   */
  @NonNull
  public final TextView txvGeEvBrand;

  @NonNull
  public final TextView txvGeEvModel;

  @NonNull
  public final TextView txvPvEvBrand;

  @NonNull
  public final TextView txvPvEvModel;

  /**
   * The six line fields are typed only as View, so any widget carrying these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View vLineBrand;

  @NonNull
  public final View vLineGeBrand;

  @NonNull
  public final View vLineGeModel;

  @NonNull
  public final View vLineGeRate;

  @NonNull
  public final View vLineModel;

  @NonNull
  public final View vLineRate;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null before calling it. It only stores each reference.
   */
  private ActivityRessNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etGeEvBrand,
      @NonNull AppCompatEditText etGeEvModel, @NonNull AppCompatEditText etGeEvRate,
      @NonNull AppCompatEditText etPvEvBrand, @NonNull AppCompatEditText etPvEvModel,
      @NonNull AppCompatEditText etPvEvRate, @NonNull ViewHeaderBinding include,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llGeBrand,
      @NonNull LinearLayout llGeModel, @NonNull LinearLayout llGeRate,
      @NonNull LinearLayout llPvBrand, @NonNull LinearLayout llPvModel,
      @NonNull LinearLayout llPvRate, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull AppCompatTextView tvEStop, @NonNull AppCompatTextView tvGeOpMode,
      @NonNull AppCompatTextView tvGeStatus, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvPvStatus, @NonNull AppCompatTextView tvSelectTime,
      @NonNull TextView txvGeEvBrand, @NonNull TextView txvGeEvModel,
      @NonNull TextView txvPvEvBrand, @NonNull TextView txvPvEvModel, @NonNull View vLineBrand,
      @NonNull View vLineGeBrand, @NonNull View vLineGeModel, @NonNull View vLineGeRate,
      @NonNull View vLineModel, @NonNull View vLineRate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etGeEvBrand = etGeEvBrand;
    this.etGeEvModel = etGeEvModel;
    this.etGeEvRate = etGeEvRate;
    this.etPvEvBrand = etPvEvBrand;
    this.etPvEvModel = etPvEvModel;
    this.etPvEvRate = etPvEvRate;
    this.include = include;
    this.llExpand = llExpand;
    this.llGeBrand = llGeBrand;
    this.llGeModel = llGeModel;
    this.llGeRate = llGeRate;
    this.llPvBrand = llPvBrand;
    this.llPvModel = llPvModel;
    this.llPvRate = llPvRate;
    this.srlRefresh = srlRefresh;
    this.tvEStop = tvEStop;
    this.tvGeOpMode = tvGeOpMode;
    this.tvGeStatus = tvGeStatus;
    this.tvNumber = tvNumber;
    this.tvPvStatus = tvPvStatus;
    this.tvSelectTime = tvSelectTime;
    this.txvGeEvBrand = txvGeEvBrand;
    this.txvGeEvModel = txvGeEvModel;
    this.txvPvEvBrand = txvPvEvBrand;
    this.txvPvEvModel = txvPvEvModel;
    this.vLineBrand = vLineBrand;
    this.vLineGeBrand = vLineGeBrand;
    this.vLineGeModel = vLineGeModel;
    this.vLineGeRate = vLineGeRate;
    this.vLineModel = vLineModel;
    this.vLineRate = vLineRate;
  }

  /**
   * Returns the same view object that was given to bind. It is the view to show as the activity's
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent. The layout is inflated detached and gets no layout params from
   * a parent.
   */
  @NonNull
  public static ActivityRessNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root. When attachToParent is
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityRessNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false. That way the call returns the
    // layout's own root rather than parent, and bind receives the right view; attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.activity_ress_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order, and the first lookup that returns null ends the
   * search. For example, if btn_submit exists but et_ge_ev_brand does not, the exception names
   * et_ge_ev_brand and no later id is checked.
   */
  @NonNull
  public static ActivityRessNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_ge_ev_brand;
      AppCompatEditText etGeEvBrand = ViewBindings.findChildViewById(rootView, id);
      if (etGeEvBrand == null) {
        break missingId;
      }

      id = R.id.et_ge_ev_model;
      AppCompatEditText etGeEvModel = ViewBindings.findChildViewById(rootView, id);
      if (etGeEvModel == null) {
        break missingId;
      }

      id = R.id.et_ge_ev_rate;
      AppCompatEditText etGeEvRate = ViewBindings.findChildViewById(rootView, id);
      if (etGeEvRate == null) {
        break missingId;
      }

      id = R.id.et_pv_ev_brand;
      AppCompatEditText etPvEvBrand = ViewBindings.findChildViewById(rootView, id);
      if (etPvEvBrand == null) {
        break missingId;
      }

      id = R.id.et_pv_ev_model;
      AppCompatEditText etPvEvModel = ViewBindings.findChildViewById(rootView, id);
      if (etPvEvModel == null) {
        break missingId;
      }

      id = R.id.et_pv_ev_rate;
      AppCompatEditText etPvEvRate = ViewBindings.findChildViewById(rootView, id);
      if (etPvEvRate == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header is wrapped into its own binding at once, so the constructor receives a
      // ViewHeaderBinding rather than a View.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_ge_brand;
      LinearLayout llGeBrand = ViewBindings.findChildViewById(rootView, id);
      if (llGeBrand == null) {
        break missingId;
      }

      id = R.id.ll_ge_model;
      LinearLayout llGeModel = ViewBindings.findChildViewById(rootView, id);
      if (llGeModel == null) {
        break missingId;
      }

      id = R.id.ll_ge_rate;
      LinearLayout llGeRate = ViewBindings.findChildViewById(rootView, id);
      if (llGeRate == null) {
        break missingId;
      }

      id = R.id.ll_pv_brand;
      LinearLayout llPvBrand = ViewBindings.findChildViewById(rootView, id);
      if (llPvBrand == null) {
        break missingId;
      }

      id = R.id.ll_pv_model;
      LinearLayout llPvModel = ViewBindings.findChildViewById(rootView, id);
      if (llPvModel == null) {
        break missingId;
      }

      id = R.id.ll_pv_rate;
      LinearLayout llPvRate = ViewBindings.findChildViewById(rootView, id);
      if (llPvRate == null) {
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

      id = R.id.tv_ge_op_mode;
      AppCompatTextView tvGeOpMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGeOpMode == null) {
        break missingId;
      }

      id = R.id.tv_ge_status;
      AppCompatTextView tvGeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGeStatus == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_pv_status;
      AppCompatTextView tvPvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPvStatus == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      AppCompatTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.txvGeEvBrand;
      TextView txvGeEvBrand = ViewBindings.findChildViewById(rootView, id);
      if (txvGeEvBrand == null) {
        break missingId;
      }

      id = R.id.txvGeEvModel;
      TextView txvGeEvModel = ViewBindings.findChildViewById(rootView, id);
      if (txvGeEvModel == null) {
        break missingId;
      }

      id = R.id.txvPvEvBrand;
      TextView txvPvEvBrand = ViewBindings.findChildViewById(rootView, id);
      if (txvPvEvBrand == null) {
        break missingId;
      }

      id = R.id.txvPvEvModel;
      TextView txvPvEvModel = ViewBindings.findChildViewById(rootView, id);
      if (txvPvEvModel == null) {
        break missingId;
      }

      id = R.id.v_line_brand;
      View vLineBrand = ViewBindings.findChildViewById(rootView, id);
      if (vLineBrand == null) {
        break missingId;
      }

      id = R.id.v_line_ge_brand;
      View vLineGeBrand = ViewBindings.findChildViewById(rootView, id);
      if (vLineGeBrand == null) {
        break missingId;
      }

      id = R.id.v_line_ge_model;
      View vLineGeModel = ViewBindings.findChildViewById(rootView, id);
      if (vLineGeModel == null) {
        break missingId;
      }

      id = R.id.v_line_ge_rate;
      View vLineGeRate = ViewBindings.findChildViewById(rootView, id);
      if (vLineGeRate == null) {
        break missingId;
      }

      id = R.id.v_line_model;
      View vLineModel = ViewBindings.findChildViewById(rootView, id);
      if (vLineModel == null) {
        break missingId;
      }

      id = R.id.v_line_rate;
      View vLineRate = ViewBindings.findChildViewById(rootView, id);
      if (vLineRate == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned a view. The cast throws if the root is not a
      // LinearLayout.
      return new ActivityRessNumberBinding((LinearLayout) rootView, btnSubmit, etGeEvBrand,
          etGeEvModel, etGeEvRate, etPvEvBrand, etPvEvModel, etPvEvRate, binding_include,
          llExpand, llGeBrand, llGeModel, llGeRate, llPvBrand, llPvModel, llPvRate,
          srlRefresh, tvEStop, tvGeOpMode, tvGeStatus, tvNumber, tvPvStatus, tvSelectTime,
          txvGeEvBrand, txvGeEvModel, txvPvEvBrand, txvPvEvModel, vLineBrand,
          vLineGeBrand, vLineGeModel, vLineGeRate, vLineModel, vLineRate);
    }
    // Turns the numeric id left in id into its full resource name, of the form package:id/entry,
    // so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
