/*
 * Binds a dialog layout with a LinearLayout root and nineteen required child views. The children
 * are three step groups (each with a text view, a content text view and an image view), three
 * circle views, two arrow views, a close image, an OK text, a title, a content text and a
 * ConstraintLayout container. Both inflate overloads load the layout and hand the root to bind.
 * bind looks up every child by id and returns a fully populated binding, or throws. An instance
 * only holds these view references and keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class DialogUpdateSgBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrowStep1;

  @NonNull
  public final TextView arrowStep2;

  @NonNull
  public final TextView circleStep1;

  @NonNull
  public final TextView circleStep2;

  @NonNull
  public final TextView circleStep3;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Declared as ConstraintLayout: bind's typed lookup casts the found view, so a view of another
   * class under ll_ui_container throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final ConstraintLayout llUiContainer;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final AppCompatTextView tvStep1Content;

  /**
   * Despite the tv prefix, this field and the other two tvStepNImage fields hold
   * AppCompatImageView instances, not text views.
   */
  @NonNull
  public final AppCompatImageView tvStep1Image;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final AppCompatTextView tvStep2Content;

  @NonNull
  public final AppCompatImageView tvStep2Image;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final AppCompatTextView tvStep3Content;

  @NonNull
  public final AppCompatImageView tvStep3Image;

  @NonNull
  public final TextView tvUiContent;

  @NonNull
  public final AppCompatTextView tvUiTitle;

  /**
   * Private, so bind is the only place an instance is created; each reference is stored as given,
   * with no checks of its own.
   */
  private DialogUpdateSgBinding(@NonNull LinearLayout rootView, @NonNull TextView arrowStep1,
      @NonNull TextView arrowStep2, @NonNull TextView circleStep1, @NonNull TextView circleStep2,
      @NonNull TextView circleStep3, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout llUiContainer, @NonNull AppCompatTextView tvOk,
      @NonNull TextView tvStep1, @NonNull AppCompatTextView tvStep1Content,
      @NonNull AppCompatImageView tvStep1Image, @NonNull TextView tvStep2,
      @NonNull AppCompatTextView tvStep2Content, @NonNull AppCompatImageView tvStep2Image,
      @NonNull TextView tvStep3, @NonNull AppCompatTextView tvStep3Content,
      @NonNull AppCompatImageView tvStep3Image, @NonNull TextView tvUiContent,
      @NonNull AppCompatTextView tvUiTitle) {
    this.rootView = rootView;
    this.arrowStep1 = arrowStep1;
    this.arrowStep2 = arrowStep2;
    this.circleStep1 = circleStep1;
    this.circleStep2 = circleStep2;
    this.circleStep3 = circleStep3;
    this.ivClose = ivClose;
    this.llUiContainer = llUiContainer;
    this.tvOk = tvOk;
    this.tvStep1 = tvStep1;
    this.tvStep1Content = tvStep1Content;
    this.tvStep1Image = tvStep1Image;
    this.tvStep2 = tvStep2;
    this.tvStep2Content = tvStep2Content;
    this.tvStep2Image = tvStep2Image;
    this.tvStep3 = tvStep3;
    this.tvStep3Content = tvStep3Content;
    this.tvStep3Image = tvStep3Image;
    this.tvUiContent = tvUiContent;
    this.tvUiTitle = tvUiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateSgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into
    // LayoutParams until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateSgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attachment is done separately, but passing parent still
    // lets the root's layout_ attributes become LayoutParams for that parent type. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_update_sg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogUpdateSgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out of this labeled block is the only path to the exception; the return inside it is
    // reached only when every lookup succeeds. Lookups run in a fixed order: if tv_step2 and
    // tv_ui_title were both absent, id would be R.id.tv_step2 at the break, and tv_ui_title would
    // never be checked.
    missingId: {
      id = R.id.arrow_step1;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // nothing matches. Assigning the result to a typed local casts it, so a view of the wrong
      // class under this id throws ClassCastException here rather than breaking out.
      TextView arrowStep1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowStep1 == null) {
        break missingId;
      }

      id = R.id.arrow_step2;
      TextView arrowStep2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowStep2 == null) {
        break missingId;
      }

      id = R.id.circle_step1;
      TextView circleStep1 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep1 == null) {
        break missingId;
      }

      id = R.id.circle_step2;
      TextView circleStep2 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep2 == null) {
        break missingId;
      }

      id = R.id.circle_step3;
      TextView circleStep3 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep3 == null) {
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

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step1_content;
      AppCompatTextView tvStep1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Content == null) {
        break missingId;
      }

      id = R.id.tv_step1_image;
      AppCompatImageView tvStep1Image = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Image == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step2_content;
      AppCompatTextView tvStep2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Content == null) {
        break missingId;
      }

      id = R.id.tv_step2_image;
      AppCompatImageView tvStep2Image = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Image == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step3_content;
      AppCompatTextView tvStep3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Content == null) {
        break missingId;
      }

      id = R.id.tv_step3_image;
      AppCompatImageView tvStep3Image = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Image == null) {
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

      // The root cast is the last step, so a root that is not a LinearLayout throws
      // ClassCastException only after all nineteen children are found.
      return new DialogUpdateSgBinding((LinearLayout) rootView, arrowStep1, arrowStep2, circleStep1,
          circleStep2, circleStep3, ivClose, llUiContainer, tvOk, tvStep1, tvStep1Content,
          tvStep1Image, tvStep2, tvStep2Content, tvStep2Image, tvStep3, tvStep3Content,
          tvStep3Image, tvUiContent, tvUiTitle);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: when any child is missing, this exception is the only
    // outcome.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
