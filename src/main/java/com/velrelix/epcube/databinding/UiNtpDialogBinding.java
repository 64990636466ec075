/*
 * Binds the time dialog layout to typed fields: a close image, two rows that each hold a time text
 * view, a container, cancel and OK text views, and a title. Callers get an instance from inflate,
 * which inflates the layout and hands its root to bind, or from bind directly on an existing tree.
 * bind checks nine child ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find, so an instance never holds a null view. Each row is kept separately from its
 * text view, so the row and its text can be handled on their own.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class UiNtpDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llConfigTime;

  @NonNull
  public final LinearLayout llCurTime;

  @NonNull
  public final ConstraintLayout llUiContainer;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvConfigTime;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvUiTitle;

  /**
   * Private, so bind is the only way to build an instance; the arguments arrive in the order the
   * lookups ran.
   */
  private UiNtpDialogBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llConfigTime, @NonNull LinearLayout llCurTime,
      @NonNull ConstraintLayout llUiContainer, @NonNull AppCompatTextView tvCancel,
      @NonNull TextView tvConfigTime, @NonNull TextView tvCurTime, @NonNull AppCompatTextView tvOk,
      @NonNull TextView tvUiTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llConfigTime = llConfigTime;
    this.llCurTime = llCurTime;
    this.llUiContainer = llUiContainer;
    this.tvCancel = tvCancel;
    this.tvConfigTime = tvConfigTime;
    this.tvCurTime = tvCurTime;
    this.tvOk = tvOk;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiNtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attachToParent is true, and addView below does the
    // attaching, so bind always receives the layout's own root. Asking to attach with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.ui_ntp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNtpDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in alphabetical order, so with both ll_cur_time and tv_ok missing,
      // ll_cur_time is the one reported.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_config_time;
      LinearLayout llConfigTime = ViewBindings.findChildViewById(rootView, id);
      if (llConfigTime == null) {
        break missingId;
      }

      id = R.id.ll_cur_time;
      LinearLayout llCurTime = ViewBindings.findChildViewById(rootView, id);
      if (llCurTime == null) {
        break missingId;
      }

      id = R.id.ll_ui_container;
      ConstraintLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_config_time;
      TextView tvConfigTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTime == null) {
        break missingId;
      }

      id = R.id.tv_cur_time;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_ui_title;
      TextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      // Casting to CardView assumes the ui_ntp_dialog root is a CardView; any other root type
      // throws here.
      return new UiNtpDialogBinding((CardView) rootView, ivClose, llConfigTime, llCurTime,
          llUiContainer, tvCancel, tvConfigTime, tvCurTime, tvOk, tvUiTitle);
    }
    // id still holds the lookup that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
