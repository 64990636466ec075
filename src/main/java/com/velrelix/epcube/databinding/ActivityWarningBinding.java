/*
 * Gives the warning screen typed access to a tab bar, a header binding and a pager. inflate
 * creates the tree without attaching it, adds it to the parent if asked, then binds it. bind
 * resolves the three ids in order and throws on the first one that is missing.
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

import com.flyco.tablayout.CommonTabLayout;
import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.NoScrollViewPager;

/**
 * Holds typed references to the views of the activity_warning layout. Every field is non-null after bind.
 */
public final class ActivityWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout ctlTop;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final NoScrollViewPager vpPager;

  /**
   * Reached only from bind, once all three views exist.
   */
  private ActivityWarningBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout ctlTop, @NonNull ViewHeaderBinding include, @NonNull NoScrollViewPager vpPager) {
    this.rootView = rootView;
    this.ctlTop = ctlTop;
    this.include = include;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_warning, parent, false);
    // A true flag needs a non-null parent, which then receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the shared throw; otherwise control reaches the return with all
    // three views.
    missingId: {
      id = R.id.ctl_top;
      CommonTabLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is wrapped as a ViewHeaderBinding, whose fields give access to the header's
      // own children.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.vp_pager;
      NoScrollViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new ActivityWarningBinding((LinearLayout) rootView, ctlTop, binding_include, vpPager);
    }
    // id still holds the last id tried, which is the missing one, and is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
