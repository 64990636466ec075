/*
 * Binds the views of the card-activation screen layout to typed fields so callers avoid repeated
 * lookups by id. A caller obtains an instance only through inflate or bind: inflate builds the
 * view tree from the layout, optionally attaches it to a parent, then hands the root to bind. bind
 * looks up each required child by id, stops at the first one absent, and otherwise passes all of
 * them to the private constructor. The instance only holds references and keeps no other state.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class FragmentCardActivationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view passed to bind, cast to ConstraintLayout, so the
   * layout's top element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and each public field below is set once in the constructor and is non-null, because bind
   * constructs the object only after every lookup has found its view.
   */
  @NonNull
  public final TextView arrowStep1;

  @NonNull
  public final TextView arrowStep2;

  @NonNull
  public final AppCompatButton btnActivation;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnQuery;

  @NonNull
  public final AppCompatButton btnQueryForNetwork;

  @NonNull
  public final TextView circleStep1;

  @NonNull
  public final TextView circleStep2;

  @NonNull
  public final TextView circleStep3;

  @NonNull
  public final AppCompatTextView tvContentTitle;

  @NonNull
  public final AppCompatTextView tvDeviceStatus;

  @NonNull
  public final AppCompatTextView tvSnIccid;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  /**
   * Private so that bind is the only way in, which keeps the non-null guarantee of every field.
   */
  private FragmentCardActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrowStep1, @NonNull TextView arrowStep2, @NonNull AppCompatButton btnActivation,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnQuery,
      @NonNull AppCompatButton btnQueryForNetwork, @NonNull TextView circleStep1,
      @NonNull TextView circleStep2, @NonNull TextView circleStep3,
      @NonNull AppCompatTextView tvContentTitle, @NonNull AppCompatTextView tvDeviceStatus,
      @NonNull AppCompatTextView tvSnIccid, @NonNull AppCompatTextView tvStatus,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3) {
    this.rootView = rootView;
    this.arrowStep1 = arrowStep1;
    this.arrowStep2 = arrowStep2;
    this.btnActivation = btnActivation;
    this.btnNext = btnNext;
    this.btnQuery = btnQuery;
    this.btnQueryForNetwork = btnQueryForNetwork;
    this.circleStep1 = circleStep1;
    this.circleStep2 = circleStep2;
    this.circleStep3 = circleStep3;
    this.tvContentTitle = tvContentTitle;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvSnIccid = tvSnIccid;
    this.tvStatus = tvStatus;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated root rather than the parent;
    // passing parent still lets the root's layout parameters be built for that container.
    View root = inflater.inflate(R.layout.fragment_card_activation, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCardActivationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Example: if arrow_step1 and arrow_step2 are found but btn_activation is not, the block exits
    // with id equal to R.id.btn_activation and the code after the block reports that id.
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing only the
      // first in this order is named.
      id = R.id.arrow_step1;
      // The generic return is cast to the declared type at the assignment, so a view under this id
      // of another class throws ClassCastException rather than reaching the null check.
      TextView arrowStep1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowStep1 == null) {
        break missingId;
      }

      id = R.id.arrow_step2;
      TextView arrowStep2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowStep2 == null) {
        break missingId;
      }

      id = R.id.btn_activation;
      AppCompatButton btnActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnActivation == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.circle_step1;
      TextView circleStep1 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep1 == null) {
        break missingId;
      }

      id = R.id.circle_step2;
      TextView circleStep2 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep2 == null) {
        break missingId;
      }

      id = R.id.circle_step3;
      TextView circleStep3 = ViewBindings.findChildViewById(rootView, id);
      if (circleStep3 == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      AppCompatTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      AppCompatTextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_sn_iccid;
      AppCompatTextView tvSnIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvSnIccid == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentCardActivationBinding((ConstraintLayout) rootView, arrowStep1, arrowStep2,
          btnActivation, btnNext, btnQuery, btnQueryForNetwork, circleStep1, circleStep2,
          circleStep3, tvContentTitle, tvDeviceStatus, tvSnIccid, tvStatus, tvStep1, tvStep2,
          tvStep3);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing tv_status
    // produces a message ending in ":id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
