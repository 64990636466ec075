/*
 * Wraps the activity_update_account layout and gives typed access to its input fields, submit
 * button, password icon, email and send-code text views, and included header. inflate builds the
 * tree and passes it to bind. bind looks up each required child by id in a fixed order, wraps the
 * header through ViewHeaderBinding.bind, and throws a NullPointerException naming the first absent
 * id. All view fields are final and set only once, by the private constructor.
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
import com.velrelix.epcube.ui.view.EditTextWithDelete;

public final class ActivityUpdateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etCode;

  /**
   * This field is typed as the project's EditTextWithDelete, so the view under et_new_email must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditTextWithDelete etNewEmail;

  @NonNull
  public final AppCompatEditText etOldPassword;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivOldPassword;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final TextView tvSendCode;

  private ActivityUpdateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etCode,
      @NonNull EditTextWithDelete etNewEmail, @NonNull AppCompatEditText etOldPassword,
      @NonNull ViewHeaderBinding include, @NonNull AppCompatImageView ivOldPassword,
      @NonNull AppCompatTextView tvEmail, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etNewEmail = etNewEmail;
    this.etOldPassword = etOldPassword;
    this.include = include;
    this.ivOldPassword = ivOldPassword;
    this.tvEmail = tvEmail;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below so the root is added at
    // most once.
    View root = inflater.inflate(R.layout.activity_update_account, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // If et_code is found but et_new_email is not, id is R.id.et_new_email at the break, and the
    // message carries that resource name; later lookups are skipped.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_new_email;
      EditTextWithDelete etNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmail == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      AppCompatEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only once the include view is known to be non-null, so ViewHeaderBinding.bind always
      // receives an existing view.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_old_password;
      AppCompatImageView ivOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityUpdateAccountBinding((LinearLayout) rootView, btnSubmit, etCode,
          etNewEmail, etOldPassword, binding_include, ivOldPassword, tvEmail, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
