/*
 * Wraps the dialog_edit_grid layout, exposing its twelve required child views, two of them
 * AppCompatEditText, as typed public fields. An instance comes only from bind, either directly or
 * through one of the inflate overloads, which inflate the layout and hand the resulting tree to
 * bind. Because bind checks each child before constructing, every field of a returned object is
 * non-null and the root is always the CardView that was bound.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class DialogEditGridBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, already typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatEditText etLimit1;

  @NonNull
  public final AppCompatEditText etLimit2;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout llUiContainer;

  @NonNull
  public final AppCompatTextView tvHintLimit1;

  @NonNull
  public final AppCompatTextView tvHintLimit2;

  @NonNull
  public final TextView tvLimit1;

  @NonNull
  public final TextView tvLimit1Unit;

  @NonNull
  public final TextView tvLimit2;

  @NonNull
  public final TextView tvLimit2Unit;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  /**
   * Private, so callers cannot pass in views that skipped the lookups in bind.
   */
  private DialogEditGridBinding(@NonNull CardView rootView, @NonNull AppCompatEditText etLimit1,
      @NonNull AppCompatEditText etLimit2, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout llUiContainer, @NonNull AppCompatTextView tvHintLimit1,
      @NonNull AppCompatTextView tvHintLimit2, @NonNull TextView tvLimit1,
      @NonNull TextView tvLimit1Unit, @NonNull TextView tvLimit2, @NonNull TextView tvLimit2Unit,
      @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvUiTitle) {
    this.rootView = rootView;
    this.etLimit1 = etLimit1;
    this.etLimit2 = etLimit2;
    this.ivClose = ivClose;
    this.llUiContainer = llUiContainer;
    this.tvHintLimit1 = tvHintLimit1;
    this.tvHintLimit2 = tvHintLimit2;
    this.tvLimit1 = tvLimit1;
    this.tvLimit1Unit = tvLimit1Unit;
    this.tvLimit2 = tvLimit2;
    this.tvLimit2Unit = tvLimit2Unit;
    this.tvOk = tvOk;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the root is
   * built without layout params from any parent.
   */
  @NonNull
  public static DialogEditGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static DialogEditGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value, while a
    // non-null parent still supplies its layout params; attaching is then done by the explicit
    // addView.
    View root = inflater.inflate(R.layout.dialog_edit_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditGridBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // Children are looked up in a fixed order, so when several are missing the error names the
      // earliest: with et_limit2 and tv_ok both absent, the break happens at et_limit2 and tv_ok
      // is never searched.
      id = R.id.et_limit1;
      // findChildViewById is generic, so if the view with this id is not an AppCompatEditText, the
      // implicit cast on assignment throws ClassCastException rather than reaching the null check.
      AppCompatEditText etLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (etLimit1 == null) {
        break missingId;
      }

      id = R.id.et_limit2;
      AppCompatEditText etLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (etLimit2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_ui_container;
      ConstraintLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
        break missingId;
      }

      id = R.id.tv_hint_limit1;
      AppCompatTextView tvHintLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHintLimit1 == null) {
        break missingId;
      }

      id = R.id.tv_hint_limit2;
      AppCompatTextView tvHintLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHintLimit2 == null) {
        break missingId;
      }

      id = R.id.tv_limit1;
      TextView tvLimit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit1 == null) {
        break missingId;
      }

      id = R.id.tv_limit1_unit;
      TextView tvLimit1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit1Unit == null) {
        break missingId;
      }

      id = R.id.tv_limit2;
      TextView tvLimit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit2 == null) {
        break missingId;
      }

      id = R.id.tv_limit2_unit;
      TextView tvLimit2Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit2Unit == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_ui_title;
      AppCompatTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      // Every local here has passed its null check; the cast still requires the layout's root to
      // be a CardView.
      return new DialogEditGridBinding((CardView) rootView, etLimit1, etLimit2, ivClose,
          llUiContainer, tvHintLimit1, tvHintLimit2, tvLimit1, tvLimit1Unit, tvLimit2, tvLimit2Unit,
          tvOk, tvUiTitle);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
