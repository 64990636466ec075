/*
 * Binds the add-device-address form to typed fields: the confirm button, email and post-code
 * inputs, the header, and the country, province and time-zone selectors. inflate inflates
 * R.layout.activity_add_device_address, optionally attaches it to a parent, and hands the root to
 * bind. bind resolves twelve views in a fixed order and builds the binding only if every one is
 * present. The first absent id stops the search and is reported by name in a NullPointerException.
 * The fields are final, so each instance keeps the views it found at bind time.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ActivityAddDeviceAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPostCode;

  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final LinearLayout llLinkEmail;

  @NonNull
  public final LinearLayout llSelectTimeZone;

  @NonNull
  public final AppCompatTextView tvEmailTitle;

  @NonNull
  public final AppCompatTextView tvSelectCountry;

  @NonNull
  public final AppCompatTextView tvSelectProvince;

  @NonNull
  public final AppCompatTextView tvSelectTimeZone;

  @NonNull
  public final AppCompatTextView tvTimeZone;

  @NonNull
  public final View underlinePost;

  private ActivityAddDeviceAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPostCode, @NonNull ViewHeaderBinding include,
      @NonNull LinearLayout llLinkEmail, @NonNull LinearLayout llSelectTimeZone,
      @NonNull AppCompatTextView tvEmailTitle, @NonNull AppCompatTextView tvSelectCountry,
      @NonNull AppCompatTextView tvSelectProvince, @NonNull AppCompatTextView tvSelectTimeZone,
      @NonNull AppCompatTextView tvTimeZone, @NonNull View underlinePost) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etEmail = etEmail;
    this.etPostCode = etPostCode;
    this.include = include;
    this.llLinkEmail = llLinkEmail;
    this.llSelectTimeZone = llSelectTimeZone;
    this.tvEmailTitle = tvEmailTitle;
    this.tvSelectCountry = tvSelectCountry;
    this.tvSelectProvince = tvSelectProvince;
    this.tvSelectTimeZone = tvSelectTimeZone;
    this.tvTimeZone = tvTimeZone;
    this.underlinePost = underlinePost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root, while parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_add_device_address, parent, false);
    if (attachToParent) {
      // Attachment happens here, before bind, so the root is already in the parent if bind then
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceAddressBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Any break jumps past the return to the code after this block, where id names the view that
    // was not found.
    missingId: {
      id = R.id.btn_confirm;
      // Lookups run in this order, and the first miss wins: if both et_email and tv_time_zone are
      // absent, the error names et_email.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_post_code;
      AppCompatEditText etPostCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // ViewHeaderBinding.bind runs only after the include view passes its null check.
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.ll_link_email;
      LinearLayout llLinkEmail = ViewBindings.findChildViewById(rootView, id);
      if (llLinkEmail == null) {
        break missingId;
      }

      id = R.id.ll_select_time_zone;
      LinearLayout llSelectTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      AppCompatTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      AppCompatTextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      id = R.id.tv_select_province;
      AppCompatTextView tvSelectProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectProvince == null) {
        break missingId;
      }

      id = R.id.tv_select_time_zone;
      AppCompatTextView tvSelectTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      AppCompatTextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.underline_post;
      // findChildViewById's generic result is cast to the declared type at each assignment, so a
      // view of the wrong class throws ClassCastException instead of returning null.
      View underlinePost = ViewBindings.findChildViewById(rootView, id);
      if (underlinePost == null) {
        break missingId;
      }

      // Reached only after all twelve lookups pass; the arguments follow the constructor's order,
      // not the lookup order.
      return new ActivityAddDeviceAddressBinding((LinearLayout) rootView, btnConfirm, etEmail,
          etPostCode, binding_include, llLinkEmail, llSelectTimeZone, tvEmailTitle,
          tvSelectCountry, tvSelectProvince, tvSelectTimeZone, tvTimeZone, underlinePost);
    }
    // getResourceName gives the full package:id/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException rather than a null field, so a built binding holds no
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
