/*
 * Binds R.layout.activity_languages, whose LinearLayout root must contain an include view and an
 * rv_list RecyclerView. inflate builds the tree and calls bind. bind looks up both views, wraps
 * include with ViewHeaderBinding.bind and passes them to the private constructor. A missing id
 * ends in a NullPointerException naming it.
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

public final class ActivityLanguagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested header binding built from the include view.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final RecyclerView rvList;

  private ActivityLanguagesBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHeaderBinding include, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.include = include;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, false makes parent only supply LayoutParams; attaching is left to addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // include is checked first, so if both ids are missing the message names include, not
      // rv_list.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after both lookups have
      // succeeded.
      return new ActivityLanguagesBinding((LinearLayout) rootView, binding_include, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
