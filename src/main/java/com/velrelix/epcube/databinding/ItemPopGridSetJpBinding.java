/*
 * Binds the item_pop_grid_set_jp layout to its three required AppCompatTextView children. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up each child by id,
 * then either builds the binding or throws an exception that names the first id it could not find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemPopGridSetJpBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so binding a view with another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTextLocal;

  @NonNull
  public final AppCompatTextView tvTextServer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPopGridSetJpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTextLocal, @NonNull AppCompatTextView tvTextServer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTextLocal = tvTextLocal;
    this.tvTextServer = tvTextServer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopGridSetJpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopGridSetJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build fitting LayoutParams. Attaching is done
    // explicitly, and the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pop_grid_set_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopGridSetJpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // After a break, id still holds the id that failed. If tv_text_server and tv_title are both
    // absent, tv_text_server is reported because it is checked first.
    missingId: {
      id = R.id.tv_text_local;
      AppCompatTextView tvTextLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLocal == null) {
        break missingId;
      }

      id = R.id.tv_text_server;
      AppCompatTextView tvTextServer = ViewBindings.findChildViewById(rootView, id);
      if (tvTextServer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all three text views were found.
      return new ItemPopGridSetJpBinding((ConstraintLayout) rootView, tvTextLocal, tvTextServer,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
