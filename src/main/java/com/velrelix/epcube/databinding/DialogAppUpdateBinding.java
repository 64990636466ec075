/*
 * Holds typed references to the views of the dialog_app_update layout: a close image, cancel and
 * ok texts, and a title and content text, under a RelativeLayout root. inflate parses the layout
 * and optionally attaches it, then bind looks up the five required ids in field order. bind
 * returns a binding only when all five are found; otherwise it throws NullPointerException with
 * the first missing id's resource name.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike most layouts here it is a RelativeLayout, and bind casts to
   * that class, so a root of any other class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * A plain TextView while its neighbours are AppCompatTextView; the typed lookup expects exactly
   * this class or a subclass.
   */
  @NonNull
  public final TextView tvUiContent;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  private DialogAppUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvClose,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk,
      @NonNull TextView tvUiContent, @NonNull AppCompatTextView tvUiTitle) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvUiContent = tvUiContent;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with no parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the next step. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in `id` for the error below.
    int id;
    // With several ids missing, the earliest in this order is reported. For example, lacking tv_ok
    // and tv_ui_title gives an error naming tv_ok.
    missingId: {
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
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

      // Only reached once all five views exist; the private constructor means no other path yields
      // an instance.
      return new DialogAppUpdateBinding((RelativeLayout) rootView, imvClose, tvCancel, tvOk,
          tvUiContent, tvUiTitle);
    }
    // Converts the int id kept in `id` into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
