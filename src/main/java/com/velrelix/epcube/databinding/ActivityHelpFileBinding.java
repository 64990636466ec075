/*
 * Binds the activity_help_file layout, whose LinearLayout root holds an included header, a
 * RecyclerView and a SmartRefreshLayout. Both inflate overloads lead to bind, which resolves the
 * three ids in order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first absent id.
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

public final class ActivityHelpFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested ViewHeaderBinding built in bind, not the raw included View.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private ActivityHelpFileBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHeaderBinding include, @NonNull RecyclerView rvList,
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
  public static ActivityHelpFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred: parent is used only for layout params, and addView runs below when
    // requested. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_help_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found, before rv_list and srl_refresh are checked.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new ActivityHelpFileBinding((LinearLayout) rootView, binding_include, rvList,
          srlRefresh);
    }
    // id holds the first id not found, for example R.id.rv_list when include resolves but the list
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
