/*
 * Binds the activity_web2 layout. inflate creates the tree, optionally adds it to a parent, and
 * passes the root to bind. bind first finds the included header and wraps it with
 * ViewHeaderBinding.bind, then finds the WebView, and only then casts the root to LinearLayout for
 * the private constructor. A missing id ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * Holds typed references to the views of the activity_web2 layout. Every field is non-null after bind.
 */
public final class ActivityWeb2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final WebView webView;

  private ActivityWeb2Binding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding include, @NonNull WebView webView) {
    this.rootView = rootView;
    this.include = include;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind searches. The
    // parent, if any, only supplies layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.activity_web2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeb2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the view that was not found:
    // include is checked first, then webView.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root of the
      // wrong class is detected.
      return new ActivityWeb2Binding((LinearLayout) rootView, binding_include, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
