/*
 * Wraps the activity_update_password2 layout and gives typed access to its submit button, three
 * input fields, two password icons, the email, forget-email and send-code text views, and the
 * included header. Callers either inflate, which ends in bind, or call bind on an existing tree.
 * bind resolves each required child by id in a fixed order, wraps the header through
 * ViewHeaderBinding.bind, and stops at the first absent id with a NullPointerException carrying
 * its resource name. After construction, the object only returns these references and the root.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ActivityUpdatePassword2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etAgainPassword;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivAgainPassword;

  @NonNull
  public final AppCompatImageView ivNewPassword;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvForgetEmail;

  @NonNull
  public final TextView tvSendCode;

  private ActivityUpdatePassword2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etAgainPassword,
      @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etNewPassword,
      @NonNull ViewHeaderBinding include, @NonNull AppCompatImageView ivAgainPassword,
      @NonNull AppCompatImageView ivNewPassword, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvForgetEmail, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAgainPassword = etAgainPassword;
    this.etCode = etCode;
    this.etNewPassword = etNewPassword;
    this.include = include;
    this.ivAgainPassword = ivAgainPassword;
    this.ivNewPassword = ivNewPassword;
    this.tvEmail = tvEmail;
    this.tvForgetEmail = tvForgetEmail;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the explicit addView below
    // so that the root is added at most once.
    View root = inflater.inflate(R.layout.activity_update_password2, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePassword2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so a missing view is reported only if every view before it was
    // found; for example, with btn_submit, et_again_password and et_code present but
    // et_new_password absent, id is R.id.et_new_password and the exception names that resource.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_again_password;
      AppCompatEditText etAgainPassword = ViewBindings.findChildViewById(rootView, id);
      if (etAgainPassword == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include view is confirmed non-null, so ViewHeaderBinding.bind always
      // receives an existing view as its root.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_again_password;
      AppCompatImageView ivAgainPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivAgainPassword == null) {
        break missingId;
      }

      id = R.id.iv_new_password;
      AppCompatImageView ivNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_forget_email;
      AppCompatTextView tvForgetEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetEmail == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the layout root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ActivityUpdatePassword2Binding((LinearLayout) rootView, btnSubmit, etAgainPassword,
          etCode, etNewPassword, binding_include, ivAgainPassword, ivNewPassword, tvEmail,
          tvForgetEmail, tvSendCode);
    }
    // getResourceName turns the numeric id held at the break into its resource name, so the
    // message identifies the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
