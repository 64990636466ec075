/*
 * Gives typed access to the activity_message layout: an included title header wrapped in
 * ViewHeaderTitleBinding, a RecyclerView and a SmartRefreshLayout. inflate builds the tree and
 * passes its root to bind. bind resolves these three in order and throws NullPointerException
 * naming the first absent id. Otherwise it returns a binding with every field non-null over a
 * LinearLayout root.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested ViewHeaderTitleBinding, unlike the ViewHeaderBinding used by the other layouts here.
   */
  @NonNull
  public final ViewHeaderTitleBinding include;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHeaderTitleBinding include, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.include = include;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root; attachToParent adds it by
    // hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked only for presence and then wrapped by ViewHeaderTitleBinding.bind, so a missing
      // include reports R.id.include itself.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_include = ViewHeaderTitleBinding.bind(include);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The lookup requires a view of the SmartRefreshLayout type at srl_refresh; another class
      // there throws ClassCastException on assignment.
      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      return new ActivityMessageBinding((LinearLayout) rootView, binding_include, rvList,
          srlRefresh);
    }
    // id still holds the first failed lookup. A layout with neither rv_list nor srl_refresh
    // reports rv_list, because the srl_refresh lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
