/*
 * Holds typed references to the views of the item_grid_config_group layout: a RecyclerView and
 * three text views under a LinearLayout root. inflate builds the tree from that resource, attaches
 * it to a parent only when asked, and passes the root to bind. bind looks up the four children in
 * order and constructs the binding only when all are found; otherwise a NullPointerException names
 * the first missing ID.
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
public final class ItemGridConfigGroupBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast in bind requires a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItemList;

  /**
   * tvDescription and tvDescription1 are bound to the separate IDs tv_description and
   * tv_description1, and both must exist.
   */
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after a full set of successful lookups, can create a binding.
   */
  private ItemGridConfigGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemList, @NonNull TextView tvDescription,
      @NonNull TextView tvDescription1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvItemList = rvItemList;
    this.tvDescription = tvDescription;
    this.tvDescription1 = tvDescription1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridConfigGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridConfigGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the returned view the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.item_grid_config_group, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridConfigGroupBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved so that a break can report it.
    int id;
    missingId: {
      id = R.id.rv_item_list;
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemGridConfigGroupBinding((LinearLayout) rootView, rvItemList, tvDescription,
          tvDescription1, tvTitle);
    }
    // For example, if tv_description1 is missing, the first two lookups succeed, id holds
    // R.id.tv_description1, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
