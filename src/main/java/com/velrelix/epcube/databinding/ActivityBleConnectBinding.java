/*
 * Wraps the activity_ble_connect layout in a binding that holds its root LinearLayout plus a close
 * image, a title text and a NoScrollViewPager as final fields. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws naming the first id it could not find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.NoScrollViewPager;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityBleConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field rather
   * than looking it up by id.
   */
  @NonNull
  public final LinearLayout deviceConfigView;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final NoScrollViewPager vpPager;

  private ActivityBleConnectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceConfigView, @NonNull ShapeableImageView ivClose,
      @NonNull AppCompatTextView tvTitle, @NonNull NoScrollViewPager vpPager) {
    this.rootView = rootView;
    this.deviceConfigView = deviceConfigView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, while
    // parent still supplies layout params; attaching is done just below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ble_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any id is
      // checked.
      LinearLayout deviceConfigView = (LinearLayout) rootView;

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      NoScrollViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new ActivityBleConnectBinding((LinearLayout) rootView, deviceConfigView, ivClose,
          tvTitle, vpPager);
    }
    // id still holds the last id tried, so if iv_close is found but tv_title is not, the message
    // names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
