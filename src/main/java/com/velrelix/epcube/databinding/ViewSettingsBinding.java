package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * The type View settings binding.
 */
public final class ViewSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ConstraintLayout vsItem;

  private ViewSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRightIcon, @NonNull TextView tvTitle, @NonNull TextView tvValue,
      @NonNull ConstraintLayout vsItem) {
    this.rootView = rootView;
    this.ivRightIcon = ivRightIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.vsItem = vsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view settings binding.
   *
   * @param inflater The inflater.
   * @return the view settings binding
   */
  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view settings binding.
   *
   * @param inflater The inflater.
   * @param parent ViewGroup.
   * @param attachToParent Is attach to parent.
   * @return the view settings binding
   */
  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params. Attaching happens below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.view_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view settings binding.
   *
   * @param rootView The root view.
   * @return the view settings binding
   */
  @NonNull
  public static ViewSettingsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // Checks run in this order, and the first missing ID is reported. id must be assigned before
      // each lookup.
      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // vsItem is the root itself rather than a child, so it never needs a lookup or a null check.
      ConstraintLayout vsItem = (ConstraintLayout) rootView;

      return new ViewSettingsBinding((ConstraintLayout) rootView, ivRightIcon, tvTitle, tvValue,
          vsItem);
    }
    // Reached only through a break. It turns the missing ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
