/*
 * Inflates or wraps the icon_ui_dialog layout, whose root is a CardView, and exposes its image
 * views, container, two text actions and content text as final fields. Both inflate overloads
 * finish in bind. bind finds each child in a fixed order and only builds the binding once every
 * one is present, so no field is ever null.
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

public final class IconUiDialogBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the layout root to it; getRoot returns this same view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imvTips;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout llUiContainer;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * Plain TextView, so any TextView subclass under R.id.tv_ui_content is accepted.
   */
  @NonNull
  public final TextView tvUiContent;

  @NonNull
  public final AppCompatImageView tvUiIcon;

  private IconUiDialogBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imvTips,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout llUiContainer,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk,
      @NonNull TextView tvUiContent, @NonNull AppCompatImageView tvUiIcon) {
    this.rootView = rootView;
    this.imvTips = imvTips;
    this.ivClose = ivClose;
    this.llUiContainer = llUiContainer;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvUiContent = tvUiContent;
    this.tvUiIcon = tvUiIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IconUiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot to a container or dialog
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconUiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent is handled by addView below and requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.icon_ui_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconUiDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its search, so the break carries the failing one. With imv_tips and
    // iv_close present but ll_ui_container missing, the message names ll_ui_container and the
    // later ids are not searched.
    missingId: {
      id = R.id.imv_tips;
      AppCompatImageView imvTips = ViewBindings.findChildViewById(rootView, id);
      if (imvTips == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_ui_container;
      // The search looks below the CardView root. The assignment cast throws ClassCastException if
      // the view with this id is not a ConstraintLayout.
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

      id = R.id.tv_ui_icon;
      AppCompatImageView tvUiIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUiIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CardView.
      return new IconUiDialogBinding((CardView) rootView, imvTips, ivClose, llUiContainer, tvCancel,
          tvOk, tvUiContent, tvUiIcon);
    }
    // Converts the failing id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
