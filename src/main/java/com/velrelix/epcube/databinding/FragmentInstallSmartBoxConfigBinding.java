/*
 * Gives a fragment typed, final references to the seven required child views of the smart-box
 * configuration layout and to its LinearLayout root. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when every lookup succeeds. Otherwise it throws, naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class FragmentInstallSmartBoxConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvEStop;

  @NonNull
  public final AppCompatTextView tvHesConfig;

  @NonNull
  public final AppCompatTextView tvRess;

  @NonNull
  public final AppCompatTextView tvSelectTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentInstallSmartBoxConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvEStop, @NonNull AppCompatTextView tvHesConfig,
      @NonNull AppCompatTextView tvRess, @NonNull AppCompatTextView tvSelectTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvList = rvList;
    this.tvEStop = tvEStop;
    this.tvHesConfig = tvHesConfig;
    this.tvRess = tvRess;
    this.tvSelectTime = tvSelectTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallSmartBoxConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to resolve the root's layout attributes against, so the
    // caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallSmartBoxConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflater's return value as the inflated
    // root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_install_smart_box_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallSmartBoxConfigBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id, so
    // the code after the block can name it. Reaching the return means all seven views were found.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_eStop;
      AppCompatTextView tvEStop = ViewBindings.findChildViewById(rootView, id);
      if (tvEStop == null) {
        break missingId;
      }

      id = R.id.tv_hes_config;
      AppCompatTextView tvHesConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvHesConfig == null) {
        break missingId;
      }

      id = R.id.tv_ress;
      AppCompatTextView tvRess = ViewBindings.findChildViewById(rootView, id);
      if (tvRess == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      AppCompatTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is a ViewGroup but not a LinearLayout fails this cast with ClassCastException,
      // not with the missing-view error.
      return new FragmentInstallSmartBoxConfigBinding((LinearLayout) rootView, btnNext, rvList,
          tvEStop, tvHesConfig, tvRess, tvSelectTime, tvTitle);
    }
    // getResourceName expands the int id into its package:type/entry form, so the message names
    // the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
