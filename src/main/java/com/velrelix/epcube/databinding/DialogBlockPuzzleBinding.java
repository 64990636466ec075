/*
 * Holds typed references to the views of the dialog_block_puzzle layout: a DragImageView, a close
 * icon, a ProgressBar and a title text, under a LinearLayout root. Both inflate overloads end in
 * bind, which resolves the four required ids in field order. bind either builds the binding or
 * throws NullPointerException naming the first id it could not find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.ajcaptcha.DragImageView;

public final class DialogBlockPuzzleBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it receives to LinearLayout, so a different root
   * class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's own DragImageView type; the typed assignment in bind throws ClassCastException if
   * the view with id dragView is some other class.
   */
  @NonNull
  public final DragImageView dragView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar rlPb;

  @NonNull
  public final TextView tvTitle;

  private DialogBlockPuzzleBinding(@NonNull LinearLayout rootView, @NonNull DragImageView dragView,
      @NonNull AppCompatImageView ivClose, @NonNull ProgressBar rlPb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.ivClose = ivClose;
    this.rlPb = rlPb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params come only from its own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_block_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockPuzzleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in `id` for the error below.
    int id;
    // dragView is checked first. A layout missing both dragView and tv_title therefore reports
    // dragView, and the later ids are never looked up.
    missingId: {
      id = R.id.dragView;
      DragImageView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_pb;
      ProgressBar rlPb = ViewBindings.findChildViewById(rootView, id);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all four lookups succeed, through the private constructor.
      return new DialogBlockPuzzleBinding((LinearLayout) rootView, dragView, ivClose, rlPb,
          tvTitle);
    }
    // Turns the id left in `id` into a name such as package:id/rl_pb for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
