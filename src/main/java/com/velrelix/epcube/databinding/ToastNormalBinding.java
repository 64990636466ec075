/*
 * Binds the toast_normal layout, a LinearLayout holding a TextView, to typed fields.
 * customDialogLay is the root itself rather than a looked-up child. inflate builds the tree and
 * calls bind, which requires tv_name and throws with its resource name when it is missing.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ToastNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts the root into it instead of searching by id.
   */
  @NonNull
  public final LinearLayout customDialogLay;

  @NonNull
  public final TextView tvName;

  private ToastNormalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customDialogLay,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.customDialogLay = customDialogLay;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; addView attaches the root when
   * attachToParent is true.
   */
  @NonNull
  public static ToastNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes before any lookup, so a root that is not a LinearLayout fails with
   * ClassCastException before tv_name is checked.
   */
  @NonNull
  public static ToastNormalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      LinearLayout customDialogLay = (LinearLayout) rootView;

      // tv_name is the only id looked up, so it is the only name the exception can report.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ToastNormalBinding((LinearLayout) rootView, customDialogLay, tvName);
    }
    // Reached only by the break after a null lookup, so id is tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
