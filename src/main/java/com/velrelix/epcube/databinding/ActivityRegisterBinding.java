/*
 * Collects the views of the activity_register layout into typed final fields. These include the
 * email, name, password and confirmation inputs, the code entry row, the agreement check box and
 * the header. Either inflate overload builds the tree and passes it to bind, which looks up
 * fifteen child views, wraps the included header in ViewHeaderBinding, and calls the private
 * constructor. A missing ID stops binding with an exception, so a returned instance has each
 * looked-up view non-null.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.EditTextWithDelete;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout, matching the cast made in bind.
     */
    private final LinearLayout rootView;
    public final AppCompatButton btnRegister;
    public final AppCompatCheckBox cbAgree;
    public final AppCompatEditText etCode;
    public final AppCompatEditText etConfirmPassword;
    /**
     * etEmail and etName are the app's EditTextWithDelete. If the layout declares another view
     * class at these IDs, the assignment in bind throws ClassCastException.
     */
    public final EditTextWithDelete etEmail;
    public final EditTextWithDelete etName;
    public final AppCompatEditText etPassword;
    /**
     * The header's binding, not the raw included view, so header children are reached through its
     * fields.
     */
    public final ViewHeaderBinding include;
    public final AppCompatImageView ivConfirmPasswordChanged;
    public final AppCompatImageView ivPasswordChanged;
    public final LinearLayout llEmailCode;
    public final AppCompatTextView tvAgree;
    public final TextView tvCodeTitle;
    public final TextView tvSendCode;
    public final TextView tvToLogin;

    private ActivityRegisterBinding(LinearLayout rootView, AppCompatButton btnRegister, AppCompatCheckBox cbAgree,
            AppCompatEditText etCode, AppCompatEditText etConfirmPassword, EditTextWithDelete etEmail,
            EditTextWithDelete etName, AppCompatEditText etPassword, ViewHeaderBinding include,
            AppCompatImageView ivConfirmPasswordChanged, AppCompatImageView ivPasswordChanged, LinearLayout llEmailCode,
            AppCompatTextView tvAgree, TextView tvCodeTitle, TextView tvSendCode, TextView tvToLogin) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.cbAgree = cbAgree;
        this.etCode = etCode;
        this.etConfirmPassword = etConfirmPassword;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPassword = etPassword;
        this.include = include;
        this.ivConfirmPasswordChanged = ivConfirmPasswordChanged;
        this.ivPasswordChanged = ivPasswordChanged;
        this.llEmailCode = llEmailCode;
        this.tvAgree = tvAgree;
        this.tvCodeTitle = tvCodeTitle;
        this.tvSendCode = tvSendCode;
        this.tvToLogin = tvToLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

@NonNull
 public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
     // parent is passed only for layout params, while attaching is left to the explicit addView
     // below. attachToParent true therefore needs a non-null parent.
     View root = inflater.inflate(R.layout.activity_register, parent, false);
     if(attachToParent) {
         parent.addView(root);
     }
     return bind(root);
}

@NonNull
 public static ActivityRegisterBinding bind(@NonNull View rootView) {
     int id;
     // The labeled block lets any failed lookup jump straight to the error path. id is set before
     // each lookup, so on a break it names the missing view. Views are checked in field order
     // starting with btn_register, so only the first absent one is reported.
     missingId: {
         id = R.id.btn_register;
         AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
         if (btnRegister == null) {
             break missingId;
         }
         id = R.id.cb_agree;
         AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
         if (cbAgree == null) {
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
         id = R.id.et_name;
         EditTextWithDelete etName = ViewBindings.findChildViewById(rootView, id);
         if (etName == null) {
             break missingId;
         }
         id = R.id.et_password;
         AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
         if (etPassword == null) {
             break missingId;
         }
         id = R.id.include;
         View include = ViewBindings.findChildViewById(rootView, id);
         if (include == null) {
             break missingId;
         }
         // A header missing its own required views makes ViewHeaderBinding.bind throw here, before
         // the views after the header are checked.
         ViewHeaderBinding includeBinding = ViewHeaderBinding.bind(include);
         id = R.id.iv_confirm_password_changed;
         AppCompatImageView ivConfirmPasswordChanged = ViewBindings.findChildViewById(rootView, id);
         if (ivConfirmPasswordChanged == null) {
             break missingId;
         }
         id = R.id.iv_password_changed;
         AppCompatImageView ivPasswordChanged = ViewBindings.findChildViewById(rootView, id);
         if (ivPasswordChanged == null) {
             break missingId;
         }
         id = R.id.ll_email_code;
         LinearLayout llEmailCode = ViewBindings.findChildViewById(rootView, id);
         if (llEmailCode == null) {
             break missingId;
         }
         id = R.id.tv_agree;
         AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
         if (tvAgree == null) {
             break missingId;
         }
         id = R.id.tv_code_title;
         TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvCodeTitle == null) {
             break missingId;
         }
         id = R.id.tv_send_code;
         TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
         if (tvSendCode == null) {
             break missingId;
         }
         id = R.id.tv_to_login;
         TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
         if (tvToLogin == null) {
             break missingId;
         }
         // The cast assumes the layout root is a LinearLayout; another root type throws
         // ClassCastException instead of the missing-view error.
         return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, cbAgree, etCode,
                 etConfirmPassword, etEmail, etName, etPassword, includeBinding,
                 ivConfirmPasswordChanged, ivPasswordChanged, llEmailCode, tvAgree, tvCodeTitle,
                 tvSendCode, tvToLogin);
     }
     // Only reached by a break. getResourceName turns the numeric ID into its full resource name,
     // so the message shows which view was absent rather than a raw integer.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
