/*
 * Wraps the activity_test layout so that callers get typed references to its clear button, its log
 * text view and the included header in a single object. Callers either inflate the layout, which
 * ends in bind, or call bind on a view tree they already hold. bind resolves every required child
 * by id and fails fast with the resource name of the first one it cannot find.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final TextView tvLog;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnClear,
      @NonNull ViewHeaderBinding include, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.include = include;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching is left to the next step, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // After a break, id names the view that is missing; for example, if btn_clear is found but
    // include is not, id is R.id.include and the message names that resource.
    missingId: {
      id = R.id.btn_clear;
      AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the layout root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, btnClear, binding_include, tvLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
