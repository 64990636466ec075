/*
 * Wraps the activity_update layout, whose root is a ConstraintLayout, and exposes its check-update
 * button, its frame and switch, its two text views and the included header. inflate builds the
 * tree and passes it to bind. bind resolves each required child by id in a fixed order and throws
 * a NullPointerException naming the first absent id. getRoot returns the ConstraintLayout type, so
 * callers need no cast.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckUpdate;

  @NonNull
  public final FrameLayout flOta;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final SwitchCompat swOta;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvOtaTips;

  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCheckUpdate, @NonNull FrameLayout flOta,
      @NonNull ViewHeaderBinding include, @NonNull SwitchCompat swOta,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvOtaTips) {
    this.rootView = rootView;
    this.btnCheckUpdate = btnCheckUpdate;
    this.flOta = flOta;
    this.include = include;
    this.swOta = swOta;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvOtaTips = tvOtaTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the explicit addView below so
    // that it happens once at most.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // If fl_ota is found but include is not, id is R.id.include at the break and the thrown
    // message names it; sw_ota and the later lookups are never tried.
    missingId: {
      id = R.id.btn_check_update;
      AppCompatButton btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.fl_ota;
      FrameLayout flOta = ViewBindings.findChildViewById(rootView, id);
      if (flOta == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include view is confirmed non-null, so ViewHeaderBinding.bind always
      // gets an existing view.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.sw_ota;
      SwitchCompat swOta = ViewBindings.findChildViewById(rootView, id);
      if (swOta == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_ota_tips;
      TextView tvOtaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaTips == null) {
        break missingId;
      }

      // Unlike the LinearLayout roots elsewhere, this layout's root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ActivityUpdateBinding((ConstraintLayout) rootView, btnCheckUpdate, flOta,
          binding_include, swOta, tvCurrentVersion, tvOtaTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
