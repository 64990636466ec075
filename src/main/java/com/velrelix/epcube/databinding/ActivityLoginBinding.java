/*
 * Gives typed access to the sixteen public view fields of the activity_login layout: a button, two
 * edit fields, image and text views, two LinearLayouts, a ScrollView and an included header
 * wrapped in ViewHeaderBinding. inflate is a thin front end that builds the tree and calls bind.
 * bind resolves the views in declaration order and stops at the first id not found with a
 * NullPointerException naming it. On success every field is non-null and getRoot returns the
 * LinearLayout root.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final EditTextWithDelete etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Typed as AppCompatTextView rather than an image view; bind looks up iv_logo_local with that
   * type.
   */
  @NonNull
  public final AppCompatTextView ivLogoLocal;

  @NonNull
  public final AppCompatImageView ivPasswordChanged;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvChangeLanguages;

  @NonNull
  public final AppCompatTextView tvCopyright;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final AppCompatTextView tvVisitorLogin;

  /**
   * Private; only bind calls it, after all sixteen lookups have returned non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull EditTextWithDelete etEmail, @NonNull AppCompatEditText etPassword,
      @NonNull ViewHeaderBinding include, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView ivLogoLocal, @NonNull AppCompatImageView ivPasswordChanged,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llPassword,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvChangeLanguages,
      @NonNull AppCompatTextView tvCopyright, @NonNull TextView tvEmail,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvRegister,
      @NonNull AppCompatTextView tvVisitorLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.include = include;
    this.ivLogo = ivLogo;
    this.ivLogoLocal = ivLogoLocal;
    this.ivPasswordChanged = ivPasswordChanged;
    this.llEmail = llEmail;
    this.llPassword = llPassword;
    this.scrollView = scrollView;
    this.tvChangeLanguages = tvChangeLanguages;
    this.tvCopyright = tvCopyright;
    this.tvEmail = tvEmail;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegister = tvRegister;
    this.tvVisitorLogin = tvVisitorLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the call returns the layout root; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      // The generic lookup result is cast to EditTextWithDelete on assignment. A view of another
      // class at et_email throws ClassCastException here instead of producing the missing-id
      // message.
      EditTextWithDelete etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Only the include's presence is checked here; its children are left to
      // ViewHeaderBinding.bind on the next step.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_local;
      AppCompatTextView ivLogoLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLocal == null) {
        break missingId;
      }

      id = R.id.iv_password_changed;
      AppCompatImageView ivPasswordChanged = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordChanged == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_change_languages;
      AppCompatTextView tvChangeLanguages = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguages == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      AppCompatTextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_visitor_login;
      AppCompatTextView tvVisitorLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorLogin == null) {
        break missingId;
      }

      // Reached only with every lookup non-null; the top view must be a LinearLayout for this cast
      // to succeed.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, etEmail, etPassword,
          binding_include, ivLogo, ivLogoLocal, ivPasswordChanged, llEmail, llPassword, scrollView,
          tvChangeLanguages, tvCopyright, tvEmail, tvForgetPassword, tvRegister, tvVisitorLogin);
    }
    // id holds the first lookup that came back null and later ones never ran. With both tv_email
    // and tv_register missing, only tv_email is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
