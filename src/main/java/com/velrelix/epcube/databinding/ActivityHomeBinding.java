/*
 * Binds the activity_home layout, whose LinearLayout root holds a BottomNavigationView and the
 * app's NoScrollViewPager. The inflate overloads inflate the layout and pass the root to bind.
 * bind resolves bnv_bottom first and then vp_home_pager, and throws a NullPointerException naming
 * the first one absent.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bnvBottom;

  /**
   * Typed as the app's NoScrollViewPager, so the view under R.id.vp_home_pager must be of that
   * class.
   */
  @NonNull
  public final NoScrollViewPager vpHomePager;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bnvBottom, @NonNull NoScrollViewPager vpHomePager) {
    this.rootView = rootView;
    this.bnvBottom = bnvBottom;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bnv_bottom;
      BottomNavigationView bnvBottom = ViewBindings.findChildViewById(rootView, id);
      if (bnvBottom == null) {
        break missingId;
      }

      id = R.id.vp_home_pager;
      NoScrollViewPager vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityHomeBinding((LinearLayout) rootView, bnvBottom, vpHomePager);
    }
    // id is the first id not found: R.id.bnv_bottom if the navigation view is absent, or else
    // R.id.vp_home_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
