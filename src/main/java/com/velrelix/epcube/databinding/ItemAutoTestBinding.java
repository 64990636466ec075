/*
 * Holds typed references to the views of the item_auto_test layout. The three-argument inflate
 * builds the view tree from that layout, adds its root to a parent only if asked, and passes the
 * root to bind. bind looks up eight required children by ID and only then calls the private
 * constructor, so every field is set once and is non-null. A missing child ends in a
 * NullPointerException naming its ID, and a root that is not a LinearLayout fails at the cast.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * A view binding that allows you to directly reference the child views of a [view].
 *
 * The binding will generally be generated from some XML layout file in your project.
 */
public final class ItemAutoTestBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and handed out through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imvText3;

  @NonNull
  public final LinearLayout llGridEdit;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText4;

  @NonNull
  public final TextView tvText5;

  @NonNull
  public final TextView tvText6;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after all eight lookups have succeeded.
   */
  private ItemAutoTestBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imvText3,
      @NonNull LinearLayout llGridEdit, @NonNull TextView tvText1, @NonNull TextView tvText2,
      @NonNull TextView tvText4, @NonNull TextView tvText5, @NonNull TextView tvText6,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvText3 = imvText3;
    this.llGridEdit = llGridEdit;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText4 = tvText4;
    this.tvText5 = tvText5;
    this.tvText6 = tvText6;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root rather than
    // the parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_auto_test, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoTestBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view, so views after a missing one
      // are never searched.
      id = R.id.imv_text3;
      AppCompatImageView imvText3 = ViewBindings.findChildViewById(rootView, id);
      if (imvText3 == null) {
        break missingId;
      }

      id = R.id.ll_grid_edit;
      LinearLayout llGridEdit = ViewBindings.findChildViewById(rootView, id);
      if (llGridEdit == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text4;
      TextView tvText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvText4 == null) {
        break missingId;
      }

      id = R.id.tv_text5;
      TextView tvText5 = ViewBindings.findChildViewById(rootView, id);
      if (tvText5 == null) {
        break missingId;
      }

      id = R.id.tv_text6;
      TextView tvText6 = ViewBindings.findChildViewById(rootView, id);
      if (tvText6 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other view class throws
      // ClassCastException here.
      return new ItemAutoTestBinding((LinearLayout) rootView, imvText3, llGridEdit, tvText1, tvText2,
          tvText4, tvText5, tvText6, tvTitle);
    }
    // Reached only through a break; for example, if tv_text1 is absent, id still holds
    // R.id.tv_text1 and the message ends with a name of the form package:id/tv_text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
