/*
 * Binds the activity_forget_password layout by holding typed references to its root LinearLayout
 * and seventeen child views. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * id once and hands the results to the private constructor. A successful bind leaves every field
 * non-null, so later code reads the fields directly instead of searching the tree again. If any id
 * is absent, bind throws a NullPointerException naming the first missing id in its lookup order.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.EditTextWithDelete;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  /**
   * Typed as the app's EditTextWithDelete, so the view under R.id.et_email must be of that class
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final EditTextWithDelete etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * Holds the nested ViewHeaderBinding that bind builds from the included view, not the included
   * View itself.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivPasswordChanged;

  @NonNull
  public final AppCompatImageView ivPasswordChangedAgain;

  @NonNull
  public final AppCompatImageView ivTipsLeft;

  @NonNull
  public final AppCompatImageView ivTipsRight;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPasswordAgain;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final AppCompatTextView tvTipsLeft;

  @NonNull
  public final AppCompatTextView tvTipsRight;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Argument
   * order must match the call in bind, because many neighbours share a type and a swap would still
   * compile.
   */
  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etConfirmPassword, @NonNull EditTextWithDelete etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull ViewHeaderBinding include,
      @NonNull AppCompatImageView ivPasswordChanged,
      @NonNull AppCompatImageView ivPasswordChangedAgain, @NonNull AppCompatImageView ivTipsLeft,
      @NonNull AppCompatImageView ivTipsRight,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llPasswordAgain,
      @NonNull RelativeLayout rlFirst, @NonNull RelativeLayout rlSecond,
      @NonNull TextView tvSendCode, @NonNull AppCompatTextView tvTipsLeft,
      @NonNull AppCompatTextView tvTipsRight) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.include = include;
    this.ivPasswordChanged = ivPasswordChanged;
    this.ivPasswordChangedAgain = ivPasswordChangedAgain;
    this.ivTipsLeft = ivTipsLeft;
    this.ivTipsRight = ivTipsRight;
    this.llPassword = llPassword;
    this.llPasswordAgain = llPasswordAgain;
    this.rlFirst = rlFirst;
    this.rlSecond = rlSecond;
    this.tvSendCode = tvSendCode;
    this.tvTipsLeft = tvTipsLeft;
    this.tvTipsRight = tvTipsRight;
  }

  /**
   * Returns the LinearLayout bind received, which is the view to put on screen, for example with
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can generate the root's layout params; attach is always
    // false here, and the flag below decides whether to attach.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required id fails with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Binds an already inflated tree by searching for each required id beneath rootView in a fixed
   * order. The binding is built only when all ids are found.
   */
  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      // findChildViewById returns null when the id is not under rootView, and it casts a found
      // view to the declared type.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditTextWithDelete etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The include id is fetched as a plain View and wrapped by ViewHeaderBinding.bind before the
      // remaining ids are checked.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_password_changed;
      AppCompatImageView ivPasswordChanged = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordChanged == null) {
        break missingId;
      }

      id = R.id.iv_password_changed_again;
      AppCompatImageView ivPasswordChangedAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordChangedAgain == null) {
        break missingId;
      }

      id = R.id.iv_tips_left;
      AppCompatImageView ivTipsLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsLeft == null) {
        break missingId;
      }

      id = R.id.iv_tips_right;
      AppCompatImageView ivTipsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsRight == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_password_again;
      LinearLayout llPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordAgain == null) {
        break missingId;
      }

      id = R.id.rl_first;
      RelativeLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.rl_second;
      RelativeLayout rlSecond = ViewBindings.findChildViewById(rootView, id);
      if (rlSecond == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_tips_left;
      AppCompatTextView tvTipsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsLeft == null) {
        break missingId;
      }

      id = R.id.tv_tips_right;
      AppCompatTextView tvTipsRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnNext, etCode,
          etConfirmPassword, etEmail, etPassword, binding_include, ivPasswordChanged,
          ivPasswordChangedAgain, ivTipsLeft, ivTipsRight, llPassword, llPasswordAgain,
          rlFirst, rlSecond, tvSendCode, tvTipsLeft, tvTipsRight);
    }
    // This point is reached only through a break, so id still holds the first id that was not
    // found. For example, if btn_next resolves but et_code does not, id is R.id.et_code and the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
