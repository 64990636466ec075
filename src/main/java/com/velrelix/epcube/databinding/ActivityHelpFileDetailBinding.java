/*
 * Binds the activity_help_file_detail layout: a LinearLayout root with a LinearLayoutCompat
 * container, an included header and the app's PDFView. bind checks the ids in the order container,
 * include, pdf. It builds the binding only when all three are present and otherwise throws a
 * NullPointerException naming the first one missing. The inflate overloads simply inflate the
 * layout and hand the root to bind.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.activity.web.PDFView;

public final class ActivityHelpFileDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * Stores the header's nested ViewHeaderBinding rather than the included View.
   */
  @NonNull
  public final ViewHeaderBinding include;

  /**
   * Typed as the app's PDFView, so the view under R.id.pdf must be of that class for the
   * assignment in bind to hold.
   */
  @NonNull
  public final PDFView pdf;

  private ActivityHelpFileDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull ViewHeaderBinding include,
      @NonNull PDFView pdf) {
    this.rootView = rootView;
    this.container = container;
    this.include = include;
    this.pdf = pdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFileDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapping happens right after the include lookup, before pdf is searched for.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.pdf;
      PDFView pdf = ViewBindings.findChildViewById(rootView, id);
      if (pdf == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; each other argument has already been
      // checked for null.
      return new ActivityHelpFileDetailBinding((LinearLayout) rootView, container,
          binding_include, pdf);
    }
    // If container and include resolve but pdf does not, id is R.id.pdf and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
