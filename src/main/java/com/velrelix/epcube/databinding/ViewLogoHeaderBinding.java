package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * The type View logo header binding.
 */
public final class ViewLogoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView ivLogoLocal;

  @NonNull
  public final AppCompatImageView ivRed;

  @NonNull
  public final AppCompatTextView tvRight;

  private ViewLogoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView ivLogoLocal,
      @NonNull AppCompatImageView ivRed, @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivLogoLocal = ivLogoLocal;
    this.ivRed = ivRed;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view logo header binding.
   *
   * @param inflater The inflater.
   * @return the view logo header binding.
   */
  @NonNull
  public static ViewLogoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view logo header binding.
   *
   * @param inflater The inflater.
   * @param parent ViewGroup.
   * @param attachToParent Is attach to parent.
   * @return the view logo header binding.
   */
  @NonNull
  public static ViewLogoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params. Attaching happens below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.view_logo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view logo header binding.
   *
   * @param rootView the root view
   * @return the view logo header binding
   */
  @NonNull
  public static ViewLogoHeaderBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // Lookups run in this order, and the first missing ID is the one reported. id must be
      // assigned before each lookup for the message to be right.
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_local;
      // The view with this ID must be a text view, or the lookup fails with a cast error.
      AppCompatTextView ivLogoLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLocal == null) {
        break missingId;
      }

      id = R.id.iv_red;
      AppCompatImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found. It throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ViewLogoHeaderBinding((ConstraintLayout) rootView, ivLogo, ivLogoLocal, ivRed,
          tvRight);
    }
    // Reached only through a break. It reports the resource name of the last ID tried, which is
    // the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
