/*
 * Wraps the inflated install-record screen so callers reach its inputs, its lists, its text views,
 * a scroll container and a nested binding for an included layout through typed fields. The inflate
 * methods pass the new root to bind, and bind can also be used on a root that already exists. bind
 * looks up twelve ids in order, turns the included layout's view into its own binding, and
 * constructs this object only when every step succeeds. The first missing id throws, so a binding
 * is never handed out with an absent view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.EditTextWithDelete;

public final class FragmentInstallRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final EditTextWithDelete etOwnerEmail;

  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * Holds a binding object rather than a view: the view found under the include id is wrapped by
   * LayoutWarrantyResultBinding.bind, so its children are reached through this field.
   */
  @NonNull
  public final LayoutWarrantyResultBinding include;

  /**
   * A NestedScrollView located by id beneath the LinearLayout root; it is a different object from
   * rootView.
   */
  @NonNull
  public final NestedScrollView layoutMain;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPhoneCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvUploadPicturesTitle;

  /**
   * Reached only from bind, after all twelve lookups and the nested bind have produced non-null
   * values.
   */
  private FragmentInstallRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText etDescription,
      @NonNull EditTextWithDelete etOwnerEmail, @NonNull AppCompatEditText etPhone,
      @NonNull LayoutWarrantyResultBinding include, @NonNull NestedScrollView layoutMain,
      @NonNull RecyclerView rvImageList, @NonNull AppCompatTextView tvCurrentVersion,
      @NonNull TextView tvDescription, @NonNull AppCompatTextView tvPhoneCode,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvUploadPicturesTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etDescription = etDescription;
    this.etOwnerEmail = etOwnerEmail;
    this.etPhone = etPhone;
    this.include = include;
    this.layoutMain = layoutMain;
    this.rvImageList = rvImageList;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDescription = tvDescription;
    this.tvPhoneCode = tvPhoneCode;
    this.tvTitle = tvTitle;
    this.tvUploadPicturesTitle = tvUploadPicturesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is not attached here; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_install_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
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
      // The included layout's root is looked up under the include id and held as a plain View, so
      // the null check is the only condition here.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so the nested bind happens after the earlier views
      // were found and before the later ids are checked.
      LayoutWarrantyResultBinding binding_include = LayoutWarrantyResultBinding.bind(include);

      id = R.id.layout_main;
      // The search covers all descendants of rootView, so views inside this scroll container are
      // found by the lookups that follow.
      NestedScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.rv_image_list;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      AppCompatTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_pictures_title;
      TextView tvUploadPicturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPicturesTitle == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a LinearLayout, and the nested binding takes
      // the include field's place among the arguments.
      return new FragmentInstallRecordBinding((LinearLayout) rootView, btnNext, etDescription,
          etOwnerEmail, etPhone, binding_include, layoutMain, rvImageList, tvCurrentVersion,
          tvDescription, tvPhoneCode, tvTitle, tvUploadPicturesTitle);
    }
    // With et_phone and tv_title both absent, the block stops at et_phone, so that name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
