/*
 * Wraps the inflated device-address screen so callers get typed access to its next button, its
 * post-code field, a time-zone row and five text views. Creation always goes through bind, whether
 * it starts from an inflate method or from an existing root. bind checks eight ids in a fixed
 * order and constructs the object only when each of them resolves. The first missing id ends the
 * search with an exception, so no partly filled binding is ever returned.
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

public final class FragmentInstallDeviceAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etPostCode;

  /**
   * A LinearLayout nested inside the root, separate from rootView even though both have the same
   * type.
   */
  @NonNull
  public final LinearLayout llSelectTimeZone;

  @NonNull
  public final AppCompatTextView tvSelectCountry;

  @NonNull
  public final AppCompatTextView tvSelectProvince;

  @NonNull
  public final AppCompatTextView tvSelectTimeZone;

  @NonNull
  public final AppCompatTextView tvTimeZone;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind, so every argument has already passed its null check.
   */
  private FragmentInstallDeviceAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText etPostCode,
      @NonNull LinearLayout llSelectTimeZone, @NonNull AppCompatTextView tvSelectCountry,
      @NonNull AppCompatTextView tvSelectProvince, @NonNull AppCompatTextView tvSelectTimeZone,
      @NonNull AppCompatTextView tvTimeZone, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPostCode = etPostCode;
    this.llSelectTimeZone = llSelectTimeZone;
    this.tvSelectCountry = tvSelectCountry;
    this.tvSelectProvince = tvSelectProvince;
    this.tvSelectTimeZone = tvSelectTimeZone;
    this.tvTimeZone = tvTimeZone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallDeviceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallDeviceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while attaching happens on the next lines
    // only if requested; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_install_device_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInstallDeviceAddressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_post_code;
      AppCompatEditText etPostCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.ll_select_time_zone;
      // The lookup covers all descendants of rootView, not just its direct children, so this row
      // can be nested at any depth.
      LinearLayout llSelectTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTimeZone == null) {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root of this layout; any other root type makes this cast
      // throw.
      return new FragmentInstallDeviceAddressBinding((LinearLayout) rootView, btnNext, etPostCode,
          llSelectTimeZone, tvSelectCountry, tvSelectProvince, tvSelectTimeZone, tvTimeZone,
          tvTitle);
    }
    // getResourceName gives the full package:id/entry form of whichever id failed; for example, a
    // layout lacking only tv_select_province reports that entry, because the earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
