/*
 * Binds the install screen layout, R.layout.activity_install, to typed references for twenty child
 * views under a LinearLayout root. inflate builds the view tree and hands its root to bind, which
 * looks up each child by id in a fixed order and passes them to the private constructor. The
 * include child is wrapped by ViewHeaderBinding.bind, so the header's views are reached through
 * that nested binding. Each successful bind returns a new object that holds the same view
 * instances found in the tree. A missing child aborts with a NullPointerException naming its id,
 * and a root that is not a LinearLayout fails at the cast.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.EditTextWithDelete;

public final class ActivityInstallBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnConfig;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etDescription;

  /**
   * Typed as the app's EditTextWithDelete, so the view with id et_owner_email must be that class
   * or a subclass, or the assignment in bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final EditTextWithDelete etOwnerEmail;

  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * Holds the nested binding built from the include view, not the raw view itself.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llFinishPhone;

  @NonNull
  public final LinearLayout llUserEmail;

  @NonNull
  public final View lvBottomEnd;

  @NonNull
  public final View lvBottomStart;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPhoneCode;

  @NonNull
  public final TextView tvUploadPicturesTitle;

  @NonNull
  public final TextView tvUserEmailTitle;

  @NonNull
  public final View underLinePhone;

  /**
   * Private so instances come only from bind, which has already rejected every null lookup; the
   * constructor only stores its arguments.
   */
  private ActivityInstallBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnConfig, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatEditText etDescription, @NonNull EditTextWithDelete etOwnerEmail,
      @NonNull AppCompatEditText etPhone, @NonNull ViewHeaderBinding include,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llFinish,
      @NonNull LinearLayout llFinishPhone, @NonNull LinearLayout llUserEmail,
      @NonNull View lvBottomEnd, @NonNull View lvBottomStart, @NonNull RecyclerView rvImageList,
      @NonNull RecyclerView rvList, @NonNull TextView tvDescription,
      @NonNull AppCompatTextView tvPhoneCode, @NonNull TextView tvUploadPicturesTitle,
      @NonNull TextView tvUserEmailTitle, @NonNull View underLinePhone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfig = btnConfig;
    this.btnNext = btnNext;
    this.etDescription = etDescription;
    this.etOwnerEmail = etOwnerEmail;
    this.etPhone = etPhone;
    this.include = include;
    this.llBottom = llBottom;
    this.llFinish = llFinish;
    this.llFinishPhone = llFinishPhone;
    this.llUserEmail = llUserEmail;
    this.lvBottomEnd = lvBottomEnd;
    this.lvBottomStart = lvBottomStart;
    this.rvImageList = rvImageList;
    this.rvList = rvList;
    this.tvDescription = tvDescription;
    this.tvPhoneCode = tvPhoneCode;
    this.tvUploadPicturesTitle = tvUploadPicturesTitle;
    this.tvUserEmailTitle = tvUserEmailTitle;
    this.underLinePhone = underLinePhone;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to LinearLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached to
   * nothing; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ActivityInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ActivityInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build LayoutParams from parent
    // without attaching. Attaching here would make inflate return parent instead of the layout's
    // root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written and stop at the first null, so when several views are missing
   * only the earliest in this order is reported.
   */
  @NonNull
  public static ActivityInstallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // For example, if btn_back is found but btn_config is not, id equals R.id.btn_config at the
      // break and the message ends in :id/btn_config.
      id = R.id.btn_config;
      AppCompatButton btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_description;
      AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_owner_email;
      EditTextWithDelete etOwnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (etOwnerEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from ViewHeaderBinding.bind surfaces
      // ahead of a missing ll_bottom or any later id.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.ll_finish_phone;
      LinearLayout llFinishPhone = ViewBindings.findChildViewById(rootView, id);
      if (llFinishPhone == null) {
        break missingId;
      }

      id = R.id.ll_user_email;
      LinearLayout llUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (llUserEmail == null) {
        break missingId;
      }

      id = R.id.lv_bottom_end;
      View lvBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomEnd == null) {
        break missingId;
      }

      id = R.id.lv_bottom_start;
      View lvBottomStart = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomStart == null) {
        break missingId;
      }

      id = R.id.rv_image_list;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      AppCompatTextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_upload_pictures_title;
      TextView tvUploadPicturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPicturesTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_email_title;
      TextView tvUserEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmailTitle == null) {
        break missingId;
      }

      id = R.id.under_line_phone;
      View underLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (underLinePhone == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type passes every
      // lookup and then throws ClassCastException here.
      return new ActivityInstallBinding((LinearLayout) rootView, btnBack, btnConfig, btnNext,
          etDescription, etOwnerEmail, etPhone, binding_include, llBottom, llFinish,
          llFinishPhone, llUserEmail, lvBottomEnd, lvBottomStart, rvImageList, rvList,
          tvDescription, tvPhoneCode, tvUploadPicturesTitle, tvUserEmailTitle, underLinePhone);
    }
    // This is reached only by a break, with id holding the lookup that returned null. The name has
    // the form package:type/entry, for example "com.velrelix.epcube:id/btn_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with null fields; the caller gets only the
    // resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
