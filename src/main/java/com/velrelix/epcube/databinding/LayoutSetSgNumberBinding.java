/*
 * Binds the layout_set_sg_number layout: a LinearLayout root with a button and a RecyclerView.
 * inflate produces the root and passes it to bind. bind requires the button and the list by id,
 * but it does not look up layoutSgMain; that field is taken from the root itself and is the same
 * object getRoot returns. A missing child ends the labeled block with its id kept for the
 * exception message.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class LayoutSetSgNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfigHybridNum;

  @NonNull
  public final LinearLayout layoutSgMain;

  @NonNull
  public final RecyclerView rvImageList;

  private LayoutSetSgNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfigHybridNum, @NonNull LinearLayout layoutSgMain,
      @NonNull RecyclerView rvImageList) {
    this.rootView = rootView;
    this.btnConfigHybridNum = btnConfigHybridNum;
    this.layoutSgMain = layoutSgMain;
    this.rvImageList = rvImageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetSgNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetSgNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies the parent's layout params without attaching; the
    // manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_set_sg_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetSgNumberBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfigHybridNum;
      AppCompatButton btnConfigHybridNum = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigHybridNum == null) {
        break missingId;
      }

      // layoutSgMain is the root cast to LinearLayout, so it cannot be missing and id is left
      // unchanged; a root of another type throws ClassCastException here.
      LinearLayout layoutSgMain = (LinearLayout) rootView;

      // If both views are absent, the button was checked first, so its id is the one reported.
      id = R.id.rv_image_list;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      return new LayoutSetSgNumberBinding((LinearLayout) rootView, btnConfigHybridNum, layoutSgMain,
          rvImageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
