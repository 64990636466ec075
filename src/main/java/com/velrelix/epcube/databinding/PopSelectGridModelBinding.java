/*
 * Wraps the pop_select_grid_model layout, whose root is a RecyclerView, in a binding. inflate
 * builds the view and bind casts it, with no child lookups, because gvList is the root itself.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrelix.epcube.R;

public final class PopSelectGridModelBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView gvList;

  private PopSelectGridModelBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView gvList) {
    this.rootView = rootView;
    this.gvList = gvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectGridModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectGridModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_select_grid_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no child id to report. A null root gets a plain NullPointerException naming the
   * argument, and a root of any other type fails the cast.
   */
  @NonNull
  public static PopSelectGridModelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gvList and the root are the same object, so getRoot() and gvList return one view.
    RecyclerView gvList = (RecyclerView) rootView;

    return new PopSelectGridModelBinding((RecyclerView) rootView, gvList);
  }
}
