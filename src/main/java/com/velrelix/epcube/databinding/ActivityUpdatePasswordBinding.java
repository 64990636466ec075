/*
 * Binds the activity_update_password layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent if asked, then hands it to bind. bind looks up each required
 * child by id in a fixed order and throws on the first one that is absent, naming that id.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * Holds typed references to the views of the activity_update_password layout. Every field is non-null after bind.
 */
public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etAgainPassword;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final AppCompatEditText etOldPassword;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivAgainPassword;

  @NonNull
  public final AppCompatImageView ivNewPassword;

  @NonNull
  public final AppCompatImageView ivOldPassword;

  @NonNull
  public final TextView tvEmail;

  /**
   * Private, so instances come only from bind, after each view has been checked.
   */
  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etAgainPassword, @NonNull AppCompatEditText etNewPassword, @NonNull AppCompatEditText etOldPassword, @NonNull ViewHeaderBinding include, @NonNull AppCompatImageView ivAgainPassword, @NonNull AppCompatImageView ivNewPassword, @NonNull AppCompatImageView ivOldPassword, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.etAgainPassword = etAgainPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.include = include;
    this.ivAgainPassword = ivAgainPassword;
    this.ivNewPassword = ivNewPassword;
    this.ivOldPassword = ivOldPassword;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind gets the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup leaves this labelled block early. Reaching its return means all eight
    // views were found.
    missingId: {
      id = R.id.et_again_password;
      AppCompatEditText etAgainPassword = ViewBindings.findChildViewById(rootView, id);
      if (etAgainPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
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
      // The included header is wrapped in its own binding type, built from the included root view.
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

      id = R.id.iv_old_password;
      AppCompatImageView ivOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, etAgainPassword, etNewPassword, etOldPassword, binding_include, ivAgainPassword, ivNewPassword, ivOldPassword, tvEmail);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // so a missing tv_email is reported by its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
