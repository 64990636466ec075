package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * The type View header title binding.
 */
public final class ViewHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final AppCompatTextView tvEnd;

  private ViewHeaderTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull AppCompatImageView ivLeft,
      @NonNull TextView tvCenter, @NonNull AppCompatTextView tvEnd) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivLeft = ivLeft;
    this.tvCenter = tvCenter;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view header title binding.
   *
   * @param inflater The inflater.
   * @return the view header title binding
   */
  @NonNull
  public static ViewHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view header title binding.
   *
   * @param inflater The inflater.
   * @param parent ViewGroup.
   * @param attachToParent Is attach to parent.
   * @return the view header title binding
   */
  @NonNull
  public static ViewHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params. The view is attached separately below,
    // so the returned root is always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.view_header_title, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so callers passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view header title binding.
   *
   * @param rootView root View.
   * @return the view header title binding
   */
  @NonNull
  public static ViewHeaderTitleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // The root view doubles as clHeader, so no lookup is needed. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clHeader = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it still names the first view that
      // was not found.
      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      return new ViewHeaderTitleBinding((ConstraintLayout) rootView, clHeader, ivLeft, tvCenter,
          tvEnd);
    }
    // Reached only through a break. The ID is turned into a readable name such as
    // "com.velrelix.epcube:id/tv_center".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
