/*
 * Wraps the dialog_grid_config layout, whose root is a LinearLayout, exposing five required
 * children including a RecyclerView and a ShapeableImageView. inflate builds the tree and passes
 * it to bind, which looks up each child by id and constructs the object only once all five are
 * found.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogGridConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUseConfig;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogGridConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUseConfig, @NonNull ShapeableImageView ivClose,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnUseConfig = btnUseConfig;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView with NullPointerException, so pass a
   * parent whenever attaching.
   */
  @NonNull
  public static DialogGridConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated LinearLayout itself; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_grid_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridConfigBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_use_config;
      AppCompatButton btnUseConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnUseConfig == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // iv_close is read here as a ShapeableImageView; because findChildViewById is generic, a
      // view of another class under this id throws ClassCastException at this assignment.
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a binding is returned only after
      // all five lookups succeed.
      return new DialogGridConfigBinding((LinearLayout) rootView, btnUseConfig, ivClose, rvList,
          tvCancel, tvTitle);
    }
    // If btn_use_config and rv_list were both missing, id would hold btn_use_config here, since
    // the first failed check stops the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
