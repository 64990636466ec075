/*
 * Holds typed references to the views of the activity_wifi_config layout: a header wrapped in
 * ViewHeaderBinding, an icon, a RecyclerView list, a SwitchCompat, an add image and two text
 * views. inflate parses the layout, optionally attaches it to a parent, and hands the root to
 * bind. bind checks each required id in field order and stops at the first one missing. It then
 * throws NullPointerException with that id's resource name, so a binding never holds a null view.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityWifiConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwitchCompat swWifi;

  /**
   * Typed as an image view despite its name. The typed assignment in bind throws
   * ClassCastException if the view with id tv_add is not an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView tvAdd;

  @NonNull
  public final AppCompatTextView tvSn;

  @NonNull
  public final AppCompatTextView tvState;

  private ActivityWifiConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHeaderBinding include, @NonNull AppCompatImageView ivIcon,
      @NonNull RecyclerView rvList, @NonNull SwitchCompat swWifi,
      @NonNull AppCompatImageView tvAdd, @NonNull AppCompatTextView tvSn,
      @NonNull AppCompatTextView tvState) {
    this.rootView = rootView;
    this.include = include;
    this.ivIcon = ivIcon;
    this.rvList = rvList;
    this.swWifi = swWifi;
    this.tvAdd = tvAdd;
    this.tvSn = tvSn;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can shape the root's layout params; attaching happens in the
    // next step. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_wifi_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConfigBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in `id` for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the earliest.
      // For example, a layout lacking both iv_icon and tv_sn reports iv_icon.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The raw include view is replaced by its ViewHeaderBinding, which is what the constructor
      // stores.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sw_wifi;
      SwitchCompat swWifi = ViewBindings.findChildViewById(rootView, id);
      if (swWifi == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      AppCompatTextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ActivityWifiConfigBinding((LinearLayout) rootView, binding_include, ivIcon, rvList,
          swWifi, tvAdd, tvSn, tvState);
    }
    // getResourceName turns the int id kept in `id` into a readable name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
