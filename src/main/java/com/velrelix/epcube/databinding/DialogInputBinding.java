/*
 * Wraps the dialog_input layout, a CardView root with ten required children, among them the
 * AppCompatEditText fields etPassword and etWifiName and the LinearLayout fields llPassword and
 * llWifiName. The inflate overloads build the tree and pass it on to bind; bind searches for each
 * id in turn, gives up on the first one it cannot find, and otherwise hands all ten views to the
 * private constructor. A returned binding therefore has every field set, and getRoot returns the
 * same CardView that was bound.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class DialogInputBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it already typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etWifiName;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPasswordChanged;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final ConstraintLayout llUiContainer;

  @NonNull
  public final LinearLayout llWifiName;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  private DialogInputBinding(@NonNull CardView rootView, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etWifiName, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivPasswordChanged, @NonNull LinearLayout llPassword,
      @NonNull ConstraintLayout llUiContainer, @NonNull LinearLayout llWifiName,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvUiTitle) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etWifiName = etWifiName;
    this.ivClose = ivClose;
    this.ivPasswordChanged = ivPasswordChanged;
    this.llPassword = llPassword;
    this.llUiContainer = llUiContainer;
    this.llWifiName = llWifiName;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching; the root then gets no
   * layout params from a parent.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated CardView itself is returned; the parent, when
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    // This branch calls addView on parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order; if et_password and ll_wifi_name were both missing, the search
      // would stop here and the message would name et_password only.
      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      AppCompatEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_password_changed;
      AppCompatImageView ivPasswordChanged = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordChanged == null) {
        break missingId;
      }

      id = R.id.ll_password;
      // llPassword is typed LinearLayout; since findChildViewById is generic, a view of another
      // class under ll_password throws ClassCastException at this assignment before the null
      // check.
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_ui_container;
      ConstraintLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
        break missingId;
      }

      id = R.id.ll_wifi_name;
      LinearLayout llWifiName = ViewBindings.findChildViewById(rootView, id);
      if (llWifiName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // Reached only when all ten lookups found a view; the cast fails with ClassCastException if
      // rootView is not a CardView.
      return new DialogInputBinding((CardView) rootView, etPassword, etWifiName, ivClose,
          ivPasswordChanged, llPassword, llUiContainer, llWifiName, tvCancel, tvOk, tvUiTitle);
    }
    // getResourceName turns the last assigned id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
