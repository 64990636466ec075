/*
 * Wraps the dialog_changed_tips layout so that its six required child views can be reached as
 * typed fields instead of by repeated id lookups. Callers get an instance from either inflate
 * overload, which builds the view tree and passes it to bind, or by calling bind on a tree they
 * already hold. bind resolves every child before the private constructor runs, so a finished
 * instance never holds a null field.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogChangedTipsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout llUiContainer;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvUiContent;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  private DialogChangedTipsBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout llUiContainer, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvOk, @NonNull TextView tvUiContent,
      @NonNull AppCompatTextView tvUiTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llUiContainer = llUiContainer;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvUiContent = tvUiContent;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangedTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since parent.addView is then called on it
   * directly.
   */
  @NonNull
  public static DialogChangedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater derive layout params from it
    // while still returning the inflated root itself rather than the parent; the view is attached
    // by hand just below.
    View root = inflater.inflate(R.layout.dialog_changed_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangedTipsBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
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

      id = R.id.tv_ui_content;
      TextView tvUiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUiContent == null) {
        break missingId;
      }

      id = R.id.tv_ui_title;
      AppCompatTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new DialogChangedTipsBinding((CardView) rootView, ivClose, llUiContainer, tvCancel,
          tvOk, tvUiContent, tvUiTitle);
    }
    // The name comes back in package:type/entry form; if both tv_ok and tv_ui_title were missing,
    // the message would name tv_ok, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
