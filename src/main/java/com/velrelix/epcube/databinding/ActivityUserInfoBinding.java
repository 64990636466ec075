/*
 * Gives the user-info screen typed access to its nine required views, including a titled header
 * wrapped in its own binding. Callers either use inflate, which creates the tree unattached, adds
 * it to a parent if asked and binds it, or call bind on a tree they already have. bind checks the
 * ids in field order and throws on the first one that is absent.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.velrelix.epcube.R;

/**
 * Holds typed references to the views of the activity_user_info layout. Every field is non-null after bind.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etUsername;

  @NonNull
  public final ViewHeaderTitleBinding include;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final View lineViewPhone;

  @NonNull
  public final LinearLayout llUserPhone;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhoneCode;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etUsername, @NonNull ViewHeaderTitleBinding include, @NonNull ShapeableImageView ivIcon, @NonNull View lineViewPhone, @NonNull LinearLayout llUserPhone, @NonNull RelativeLayout rlIcon, @NonNull TextView tvEmail, @NonNull TextView tvPhoneCode) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etUsername = etUsername;
    this.include = include;
    this.ivIcon = ivIcon;
    this.lineViewPhone = lineViewPhone;
    this.llUserPhone = llUserPhone;
    this.rlIcon = rlIcon;
    this.tvEmail = tvEmail;
    this.tvPhoneCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root in the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; if a
    // parent is wanted, the next line adds the view to it.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds the id that failed.
    int id;
    // Reaching the return at the end of this block means all nine lookups found a view; any null
    // jumps past it.
    missingId: {
      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_username;
      AppCompatEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // ViewHeaderTitleBinding wraps the included view, so callers reach the header's children
      // through include rather than directly.
      ViewHeaderTitleBinding binding_include = ViewHeaderTitleBinding.bind(include);

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line_view_phone;
      View lineViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (lineViewPhone == null) {
        break missingId;
      }

      id = R.id.ll_user_phone;
      // The generic lookup takes its type from the declared variable, so a view of another class
      // under this id throws ClassCastException here.
      LinearLayout llUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (llUserPhone == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, the root type that this binding declares.
      return new ActivityUserInfoBinding((LinearLayout) rootView, etPhone, etUsername, binding_include, ivIcon, lineViewPhone, llUserPhone, rlIcon, tvEmail, tvPhoneCode);
    }
    // Builds the message from the full resource name of the id that failed, for example the one
    // for tv_phone_code if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
