/*
 * Wraps the dialog_guide_install layout, a CardView root with seven required children: two
 * AppCompatImageView, two plain TextView, two AppCompatTextView and one ConstraintLayout. Either
 * inflate overload inflates the layout and passes the tree to bind, which resolves all seven ids
 * in a fixed order before calling the private constructor, so every field of a returned binding is
 * set and non-null.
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

public final class DialogGuideInstallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuidePic;

  @NonNull
  public final ConstraintLayout llUiContainer;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvUiContent;

  @NonNull
  public final TextView tvUiContent2;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  /**
   * Receives views that bind has already found and null-checked; nothing outside this class can
   * construct it.
   */
  private DialogGuideInstallBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGuidePic,
      @NonNull ConstraintLayout llUiContainer, @NonNull AppCompatTextView tvOk,
      @NonNull TextView tvUiContent, @NonNull TextView tvUiContent2,
      @NonNull AppCompatTextView tvUiTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGuidePic = ivGuidePic;
    this.llUiContainer = llUiContainer;
    this.tvOk = tvOk;
    this.tvUiContent = tvUiContent;
    this.tvUiContent2 = tvUiContent2;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so no parent supplies layout params to
   * the root.
   */
  @NonNull
  public static DialogGuideInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflated root, not the parent, is returned; when attachToParent
    // is true the root is added explicitly next, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_guide_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideInstallBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A null result means no view with this id was found under rootView, which ends the block
      // and reports iv_guide_pic.
      id = R.id.iv_guide_pic;
      AppCompatImageView ivGuidePic = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidePic == null) {
        break missingId;
      }

      id = R.id.ll_ui_container;
      ConstraintLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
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

      id = R.id.tv_ui_content2;
      TextView tvUiContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUiContent2 == null) {
        break missingId;
      }

      id = R.id.tv_ui_title;
      AppCompatTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast throws ClassCastException if
      // the bound root is not a CardView.
      return new DialogGuideInstallBinding((CardView) rootView, ivClose, ivGuidePic, llUiContainer,
          tvOk, tvUiContent, tvUiContent2, tvUiTitle);
    }
    // With tv_ui_content2 missing but every earlier view present, id holds R.id.tv_ui_content2 and
    // the message ends with id/tv_ui_content2 after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
