/*
 * Binds the layout_warranty_result layout: a LinearLayout root containing a button.
 * llWarrantyFinish is the root itself, so getRoot and that field return the same object. inflate
 * creates the root, adds it to the parent when asked, and calls bind, where the button is the only
 * child looked up.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class LayoutWarrantyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final LinearLayout llWarrantyFinish;

  private LayoutWarrantyResultBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFinish, @NonNull LinearLayout llWarrantyFinish) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.llWarrantyFinish = llWarrantyFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarrantyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarrantyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent only sets layout params; attaching is done afterwards, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_warranty_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarrantyResultBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_finish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // No lookup is made here, so the exception path is reached only when btn_finish is missing;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llWarrantyFinish = (LinearLayout) rootView;

      return new LayoutWarrantyResultBinding((LinearLayout) rootView, btnFinish, llWarrantyFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
