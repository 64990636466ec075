/*
 * Gives a fragment typed, final references to thirty-three required child views of the
 * fragment_ress_number layout and to its LinearLayout root. Both inflate overloads build the
 * layout and hand the root to bind. bind searches for each child by id, in the same order the
 * fields are declared, and calls the private constructor only when all of them are found. If any
 * id is missing, bind throws and names the earliest missing one in that order, so no partly filled
 * binding can exist. Holders then reach the views through the public fields; the binding keeps no
 * other state.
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

public final class FragmentRessNumberBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * The six et fields are AppCompatEditText. If the element carrying one of these ids is some
   * other class, the assignment in bind throws ClassCastException instead of reporting the view as
   * missing.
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
   * There are eight LinearLayout fields, llExpand through llPvRate. Like every field here, they
   * are matched only among the root's descendants, so an id placed on the root element itself is
   * not found.
   */
  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llGeBrand;

  @NonNull
  public final LinearLayout llGeModel;

  @NonNull
  public final LinearLayout llGeRate;

  @NonNull
  public final LinearLayout llGenerator;

  @NonNull
  public final LinearLayout llPvBrand;

  @NonNull
  public final LinearLayout llPvModel;

  @NonNull
  public final LinearLayout llPvRate;

  /**
   * tvEStop and tvSelectTime use the same ids as fields of the smart-box config binding. Each
   * binding resolves ids only inside the tree it was given, so the two hold separate views when
   * each binds its own inflated layout.
   */
  @NonNull
  public final AppCompatTextView tvContentTitle;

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
   * The four txv fields are declared as plain TextView, so any TextView subclass in the layout
   * satisfies them, AppCompatTextView included.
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
   * The seven v_line fields are typed as plain View, so these ids can sit on any element type;
   * bind checks only that each one is present.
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
  public final View vLineGenerator;

  @NonNull
  public final View vLineModel;

  @NonNull
  public final View vLineRate;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null. Many parameters share a type, so if this order changes and the call
   * at the end of bind does not, the code still compiles but wires fields to the wrong views.
   */
  private FragmentRessNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText etGeEvBrand,
      @NonNull AppCompatEditText etGeEvModel, @NonNull AppCompatEditText etGeEvRate,
      @NonNull AppCompatEditText etPvEvBrand, @NonNull AppCompatEditText etPvEvModel,
      @NonNull AppCompatEditText etPvEvRate, @NonNull LinearLayout llExpand,
      @NonNull LinearLayout llGeBrand, @NonNull LinearLayout llGeModel,
      @NonNull LinearLayout llGeRate, @NonNull LinearLayout llGenerator,
      @NonNull LinearLayout llPvBrand, @NonNull LinearLayout llPvModel,
      @NonNull LinearLayout llPvRate, @NonNull AppCompatTextView tvContentTitle,
      @NonNull AppCompatTextView tvEStop, @NonNull AppCompatTextView tvGeOpMode,
      @NonNull AppCompatTextView tvGeStatus, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvPvStatus, @NonNull AppCompatTextView tvSelectTime,
      @NonNull TextView txvGeEvBrand, @NonNull TextView txvGeEvModel,
      @NonNull TextView txvPvEvBrand, @NonNull TextView txvPvEvModel, @NonNull View vLineBrand,
      @NonNull View vLineGeBrand, @NonNull View vLineGeModel, @NonNull View vLineGeRate,
      @NonNull View vLineGenerator, @NonNull View vLineModel, @NonNull View vLineRate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etGeEvBrand = etGeEvBrand;
    this.etGeEvModel = etGeEvModel;
    this.etGeEvRate = etGeEvRate;
    this.etPvEvBrand = etPvEvBrand;
    this.etPvEvModel = etPvEvModel;
    this.etPvEvRate = etPvEvRate;
    this.llExpand = llExpand;
    this.llGeBrand = llGeBrand;
    this.llGeModel = llGeModel;
    this.llGeRate = llGeRate;
    this.llGenerator = llGenerator;
    this.llPvBrand = llPvBrand;
    this.llPvModel = llPvModel;
    this.llPvRate = llPvRate;
    this.tvContentTitle = tvContentTitle;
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
    this.vLineGenerator = vLineGenerator;
    this.vLineModel = vLineModel;
    this.vLineRate = vLineRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRessNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to resolve
    // against. The caller must add the returned view where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRessNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed and the view is added by hand, so the inflater returns the inflated
    // root rather than the parent. bind needs that root to search its descendants and to cast it
    // to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_ress_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRessNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still set to that
    // view's id. Control reaches the return only when all thirty-three lookups succeed.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById returns null when rootView is not a ViewGroup. In that case bind stops
      // on this first lookup and reports btn_next as missing.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      // Lookups stop at the first null, so the order decides what is reported. For example, with
      // ll_expand and tv_number both absent, the message names ll_expand, and tv_number shows up
      // only after ll_expand is restored.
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

      id = R.id.ll_generator;
      LinearLayout llGenerator = ViewBindings.findChildViewById(rootView, id);
      if (llGenerator == null) {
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

      id = R.id.tv_content_title;
      AppCompatTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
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

      // These four ids keep camelCase names, unlike the snake_case ids around them. The R.id
      // constants mirror the layout's spelling, so the layout id and this reference must change
      // together.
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

      id = R.id.v_line_generator;
      View vLineGenerator = ViewBindings.findChildViewById(rootView, id);
      if (vLineGenerator == null) {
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

      // The argument order matches the constructor's parameters one for one. A root that is a
      // ViewGroup but not a LinearLayout fails this cast with ClassCastException.
      return new FragmentRessNumberBinding((LinearLayout) rootView, btnNext, etGeEvBrand,
          etGeEvModel, etGeEvRate, etPvEvBrand, etPvEvModel, etPvEvRate, llExpand, llGeBrand,
          llGeModel, llGeRate, llGenerator, llPvBrand, llPvModel, llPvRate, tvContentTitle, tvEStop,
          tvGeOpMode, tvGeStatus, tvNumber, tvPvStatus, tvSelectTime, txvGeEvBrand, txvGeEvModel,
          txvPvEvBrand, txvPvEvModel, vLineBrand, vLineGeBrand, vLineGeModel, vLineGeRate,
          vLineGenerator, vLineModel, vLineRate);
    }
    // getResourceName expands the int id into its package:type/entry name for the message. The
    // NullPointerException reports a layout that lacks a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
