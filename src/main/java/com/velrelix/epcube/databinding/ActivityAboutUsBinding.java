/*
 * Binds the about-us screen's layout to typed fields, so callers reach its header, logo, version
 * and policy views without looking up ids again. A caller gets an instance from inflate, which
 * inflates R.layout.activity_about_us and passes the result to bind, or from bind on a view that
 * is already inflated. bind finds every required view under the root and builds the object only if
 * all of them exist. Otherwise it throws, naming the first id that was not found.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView ivLogoLocal;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final AppCompatTextView tvVersionHint;

  @NonNull
  public final AppCompatTextView tvVersionInfo;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding include,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView ivLogoLocal,
      @NonNull LinearLayout llVersion, @NonNull AppCompatTextView tvAppVersion,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvUserAgreement,
      @NonNull AppCompatTextView tvVersionHint, @NonNull AppCompatTextView tvVersionInfo) {
    this.rootView = rootView;
    this.include = include;
    this.ivLogo = ivLogo;
    this.ivLogoLocal = ivLogoLocal;
    this.llVersion = llVersion;
    this.tvAppVersion = tvAppVersion;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersionHint = tvVersionHint;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, and false stops the inflater from attaching; with
    // true it would return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // Adds the inflated root as the parent's last child only when the caller asks for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // below with id still set to the view that failed.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header is bound only after its view was found, so ViewHeaderBinding.bind never
      // receives null here.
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

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version_hint;
      AppCompatTextView tvVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionHint == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      AppCompatTextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, binding_include, ivLogo,
          ivLogoLocal, llVersion, tvAppVersion, tvPrivacyPolicy, tvUserAgreement, tvVersionHint,
          tvVersionInfo);
    }
    // Turns the numeric id into its full resource name, of the form package:id/iv_logo, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // With attachToParent true, the root has already been added to the parent when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
