/*
 * Binds the item_pv_config_new layout to an edit field, a title TextView and a plain View under a
 * LinearLayout root. It uses the same ids and field types as ItemPvConfigBinding, and only the
 * inflated layout differs. The inflate overloads inflate the layout and pass its root to bind,
 * which either builds the binding or throws an exception naming the first child it could not find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemPvConfigNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etPv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewGray;

  /**
   * Private, so instances exist only through bind, after all three lookups have succeeded.
   */
  private ItemPvConfigNewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etPv,
      @NonNull TextView tvTitle, @NonNull View viewGray) {
    this.rootView = rootView;
    this.etPv = etPv;
    this.tvTitle = tvTitle;
    this.viewGray = viewGray;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPvConfigNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the XML root produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPvConfigNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams creation. Attaching is explicit below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pv_config_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPvConfigNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // If both et_pv and view_gray are absent, et_pv is the one reported, because the lookups stop
    // at the first miss.
    missingId: {
      id = R.id.et_pv;
      AppCompatEditText etPv = ViewBindings.findChildViewById(rootView, id);
      if (etPv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_gray;
      View viewGray = ViewBindings.findChildViewById(rootView, id);
      if (viewGray == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemPvConfigNewBinding((LinearLayout) rootView, etPv, tvTitle, viewGray);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
