/*
 * Wraps the dialog layout in an object with a typed field for each of its child views: a tips
 * image, a close image, a container, cancel and OK text views, and content and title text views.
 * Both inflate methods end in bind, and bind can also be called on a view tree that already
 * exists. bind looks up each child once by id and throws at the first one it cannot find, so a
 * binding is only ever built with every field filled.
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

public final class UiDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to CardView.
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

  @NonNull
  public final TextView tvUiContent;

  @NonNull
  public final TextView tvUiTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private UiDialogBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imvTips,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout llUiContainer,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk,
      @NonNull TextView tvUiContent, @NonNull TextView tvUiTitle) {
    this.rootView = rootView;
    this.imvTips = imvTips;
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
  public static UiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent is used only to build layout params, then attaches by hand below.
    // Passing true for attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.ui_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so if both tv_ok and tv_ui_title were absent, the
      // exception would name tv_ok.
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
      TextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView, even when every
      // child was found.
      return new UiDialogBinding((CardView) rootView, imvTips, ivClose, llUiContainer, tvCancel,
          tvOk, tvUiContent, tvUiTitle);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
