/*
 * Gives typed access to the activity_log_off layout: a button, a check box, two text views and an
 * included header wrapped in ViewHeaderBinding. Instances come only from bind, reached directly or
 * through inflate. bind resolves the five views in declaration order. It either returns a binding
 * with all fields non-null, or throws NullPointerException carrying the resource name of the first
 * id not found. The root is a LinearLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogOff;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final TextView tvCurrentVersion;

  /**
   * Private; bind is its only caller and passes it only views whose lookups returned non-null.
   */
  private ActivityLogOffBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogOff, @NonNull AppCompatCheckBox cbAgree,
      @NonNull ViewHeaderBinding include, @NonNull AppCompatTextView tvAgreement,
      @NonNull TextView tvCurrentVersion) {
    this.rootView = rootView;
    this.btnLogOff = btnLogOff;
    this.cbAgree = cbAgree;
    this.include = include;
    this.tvAgreement = tvAgreement;
    this.tvCurrentVersion = tvCurrentVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. The manual
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_log_off;
      AppCompatButton btnLogOff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOff == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // Looked up as a plain View because its children belong to the header layout. The nested
      // binding is built only once the include itself has been found.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a wrong root type surfaces here as
      // ClassCastException rather than as the missing-id message.
      return new ActivityLogOffBinding((LinearLayout) rootView, btnLogOff, cbAgree,
          binding_include, tvAgreement, tvCurrentVersion);
    }
    // id still holds the lookup that failed. A layout lacking cb_agree reports cb_agree even if
    // tv_agreement is missing as well, since later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
