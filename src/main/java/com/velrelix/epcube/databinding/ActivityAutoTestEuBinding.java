/*
 * Binds the layout R.layout.activity_auto_test_eu to typed fields: a start button, a loading
 * image, the header, a checking container, two lists, two switches and four text views. inflate
 * inflates the layout, optionally attaches it, and passes the root to bind. bind looks up twelve
 * views in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first view that was not found. Because
 * the fields are final and public, screens read the views directly and cannot replace them.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityAutoTestEuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnStartCheck;

  @NonNull
  public final AppCompatImageView imvCheckLoading;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final LinearLayout llChecking;

  @NonNull
  public final RecyclerView rvItemList1;

  @NonNull
  public final RecyclerView rvItemList2;

  @NonNull
  public final SwitchCompat swLocal;

  @NonNull
  public final SwitchCompat swRemote;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvVersion;

  private ActivityAutoTestEuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnStartCheck, @NonNull AppCompatImageView imvCheckLoading,
      @NonNull ViewHeaderBinding include, @NonNull LinearLayout llChecking,
      @NonNull RecyclerView rvItemList1, @NonNull RecyclerView rvItemList2,
      @NonNull SwitchCompat swLocal, @NonNull SwitchCompat swRemote, @NonNull TextView tvCode,
      @NonNull TextView tvModeName, @NonNull TextView tvSn, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnStartCheck = btnStartCheck;
    this.imvCheckLoading = imvCheckLoading;
    this.include = include;
    this.llChecking = llChecking;
    this.rvItemList1 = rvItemList1;
    this.rvItemList2 = rvItemList2;
    this.swLocal = swLocal;
    this.swRemote = swRemote;
    this.tvCode = tvCode;
    this.tvModeName = tvModeName;
    this.tvSn = tvSn;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoTestEuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoTestEuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; false keeps the inflated root as the return value that
    // bind needs.
    View root = inflater.inflate(R.layout.activity_auto_test_eu, parent, false);
    if (attachToParent) {
      // Attaches before bind runs, so a later throw leaves the root in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoTestEuBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Failed lookups break here and skip the return; id then names the missing view for the
    // message.
    missingId: {
      id = R.id.btn_start_check;
      AppCompatButton btnStartCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCheck == null) {
        break missingId;
      }

      id = R.id.imv_check_loading;
      AppCompatImageView imvCheckLoading = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckLoading == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header binding is built only after the include view passes its null check.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.ll_checking;
      LinearLayout llChecking = ViewBindings.findChildViewById(rootView, id);
      if (llChecking == null) {
        break missingId;
      }

      id = R.id.rv_item_list1;
      RecyclerView rvItemList1 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList1 == null) {
        break missingId;
      }

      id = R.id.rv_item_list2;
      RecyclerView rvItemList2 = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList2 == null) {
        break missingId;
      }

      id = R.id.sw_local;
      // The result is cast to SwitchCompat at assignment, so a view of another class with this id
      // throws ClassCastException instead of returning null.
      SwitchCompat swLocal = ViewBindings.findChildViewById(rootView, id);
      if (swLocal == null) {
        break missingId;
      }

      id = R.id.sw_remote;
      SwitchCompat swRemote = ViewBindings.findChildViewById(rootView, id);
      if (swRemote == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ActivityAutoTestEuBinding((LinearLayout) rootView, btnStartCheck, imvCheckLoading,
          binding_include, llChecking, rvItemList1, rvItemList2, swLocal, swRemote, tvCode,
          tvModeName, tvSn, tvVersion);
    }
    // getResourceName gives the full package:id/entry form, for example of the form
    // package:id/sw_remote.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so the log shows which layout element
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
