/*
 * Gives the warranty screen typed access to a header, an info block, a no-activation block and
 * four text fields. inflate makes the tree unattached, adds it to the parent if asked, and binds
 * it. bind checks the seven ids in order, starting with the header, and throws on the first one
 * that is absent.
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

/**
 * Holds typed references to the views of the activity_warranty layout. Every field is non-null after bind.
 */
public final class ActivityWarrantyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llNoActive;

  @NonNull
  public final TextView tvActivationTime;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSn;

  /**
   * Private constructor; only bind creates instances, after all seven lookups succeed.
   */
  private ActivityWarrantyBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding include, @NonNull LinearLayout llInfo, @NonNull LinearLayout llNoActive, @NonNull TextView tvActivationTime, @NonNull TextView tvExpirationTime, @NonNull TextView tvProductName, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.include = include;
    this.llInfo = llInfo;
    this.llNoActive = llNoActive;
    this.tvActivationTime = tvActivationTime;
    this.tvExpirationTime = tvExpirationTime;
    this.tvProductName = tvProductName;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarrantyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind sees the layout root, not the parent it may
    // join later.
    View root = inflater.inflate(R.layout.activity_warranty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarrantyBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so on failure it identifies the absent view.
    int id;
    // Every null check breaks to the throw below; the return inside runs only when all seven views
    // are found.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header lookup comes first, so a layout that lacks both include and ll_info reports
      // include.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_no_active;
      LinearLayout llNoActive = ViewBindings.findChildViewById(rootView, id);
      if (llNoActive == null) {
        break missingId;
      }

      id = R.id.tv_activation_time;
      TextView tvActivationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTime == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time;
      TextView tvExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // The root cast to LinearLayout matches the declared getRoot type; any other root type fails
      // here.
      return new ActivityWarrantyBinding((LinearLayout) rootView, binding_include, llInfo, llNoActive, tvActivationTime, tvExpirationTime, tvProductName, tvSn);
    }
    // For a missing tv_sn, id equals R.id.tv_sn here, and the message carries that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
