/*
 * Binds a dialog layout with a LinearLayout root containing a Captcha view, a separate drag image
 * view and a close image view, all required. Both inflate overloads end in bind, which resolves
 * the three ids in order. It returns a binding only when all three are found; otherwise it throws
 * with the resource name of the first one missing.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.captcha.Captcha;

/**
 * 滑块验证弹窗
 */
public final class DialogVerifyNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Captcha captCha;

  /**
   * 拖拽滑块
   */
  @NonNull
  public final ImageView dragIvBlock;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogVerifyNewBinding(@NonNull LinearLayout rootView, @NonNull Captcha captCha,
      @NonNull ImageView dragIvBlock, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.captCha = captCha;
    this.dragIvBlock = dragIvBlock;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verify_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.captCha;
      Captcha captCha = ViewBindings.findChildViewById(rootView, id);
      if (captCha == null) {
        break missingId;
      }

      id = R.id.drag_iv_block;
      // Typed as a plain ImageView, unlike the AppCompatImageView close view. A view of another
      // class under drag_iv_block throws ClassCastException at this assignment.
      ImageView dragIvBlock = ViewBindings.findChildViewById(rootView, id);
      if (dragIvBlock == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogVerifyNewBinding((LinearLayout) rootView, captCha, dragIvBlock, ivClose);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
