/*
 * Binds the popwindow_ressnumberactivity_1_listitem layout, a LinearLayout row holding one
 * TextView, to typed fields. inflate builds the row and calls bind. bind requires txvName and
 * throws with its resource name when the row lacks it.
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

public final class PopwindowRessnumberactivity1ListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvName;

  private PopwindowRessnumberactivity1ListitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvName) {
    this.rootView = rootView;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row's layout params are not resolved against any list or
   * container.
   */
  @NonNull
  public static PopwindowRessnumberactivity1ListitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the row's future container as parent, with attachToParent false, resolves its layout
   * params without adding it. The container can then add the row itself.
   */
  @NonNull
  public static PopwindowRessnumberactivity1ListitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_ressnumberactivity_1_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup is the only point of failure besides the root cast.
   */
  @NonNull
  public static PopwindowRessnumberactivity1ListitemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // This id is camel case, unlike the snake_case ids used in the other bindings, and the
      // lookup needs an exact match.
      id = R.id.txvName;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopwindowRessnumberactivity1ListitemBinding((LinearLayout) rootView, txvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
