/*
 * Binds the activity_card_activation layout: three buttons, a text view and an included header
 * whose own binding is kept as a nested ViewHeaderBinding. inflate creates the view tree and
 * delegates to bind. bind resolves the five required ids in declaration order and returns the
 * binding when all are present; otherwise it throws a NullPointerException carrying the resource
 * name of the first missing id.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityCardActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnActivation;

  @NonNull
  public final AppCompatButton btnQuery;

  @NonNull
  public final AppCompatButton btnQueryForNetwork;

  /**
   * Holds the binding built from the included view, not the view itself.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatTextView tvSnIccid;

  private ActivityCardActivationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnActivation, @NonNull AppCompatButton btnQuery,
      @NonNull AppCompatButton btnQueryForNetwork, @NonNull ViewHeaderBinding include,
      @NonNull AppCompatTextView tvSnIccid) {
    this.rootView = rootView;
    this.btnActivation = btnActivation;
    this.btnQuery = btnQuery;
    this.btnQueryForNetwork = btnQueryForNetwork;
    this.include = include;
    this.tvSnIccid = tvSnIccid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityCardActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root; with attachToParent
    // true the root is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardActivationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_activation;
      // The view type is inferred from this declaration, so a view with this id but of another
      // class fails with ClassCastException instead of the missing-view error.
      AppCompatButton btnActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnActivation == null) {
        break missingId;
      }

      id = R.id.btn_query;
      AppCompatButton btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.btn_query_for_network;
      AppCompatButton btnQueryForNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryForNetwork == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This is only reached once the include view exists, so the nested bind always receives a
      // non-null view.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.tv_sn_iccid;
      AppCompatTextView tvSnIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvSnIccid == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new ActivityCardActivationBinding((LinearLayout) rootView, btnActivation, btnQuery,
          btnQueryForNetwork, binding_include, tvSnIccid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
