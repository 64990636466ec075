/*
 * Holds typed references to the views of the item_device_hybrid_list layout: a RecyclerView and a
 * text view under a LinearLayout root. inflate builds the tree, attaches it to a parent only on
 * request, and passes the root to bind, which requires both children before it constructs the
 * binding.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * A view binding that allows you to directly reference the child views of a [view].
 *
 * The binding will generally be generated from some XML layout file in your project.
 */
public final class ItemDeviceHybridListBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the supplied root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvHybridNum;

  /**
   * Private, so the only instances are those bind builds after both children are found.
   */
  private ItemDeviceHybridListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvHybridNum) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvHybridNum = tvHybridNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHybridListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHybridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the item's own root, which is then
    // optionally added below.
    View root = inflater.inflate(R.layout.item_device_hybrid_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHybridListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress for use in the error message.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_hybrid_num;
      TextView tvHybridNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHybridNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDeviceHybridListBinding((LinearLayout) rootView, rvList, tvHybridNum);
    }
    // For example, if rv_list is absent the first lookup breaks at once, and the message names
    // rv_list without tv_hybrid_num ever being searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
