/*
 * Inflates or wraps the fragment_support layout and exposes its button, text input, text views and
 * nested header as final fields. Both inflate overloads end in bind. bind finds each child in a
 * fixed order, wraps the header view with ViewLogoHeaderBinding, and constructs the binding only
 * when every lookup succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText etNote;

  /**
   * Holds the header's own binding, produced by ViewLogoHeaderBinding.bind in bind, not the raw
   * included view.
   */
  @NonNull
  public final ViewLogoHeaderBinding include;

  @NonNull
  public final AppCompatTextView tvCase;

  @NonNull
  public final TextView tvHelper;

  @NonNull
  public final TextView tvHint;

  private FragmentSupportBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatEditText etNote, @NonNull ViewLogoHeaderBinding include,
      @NonNull AppCompatTextView tvCase, @NonNull TextView tvHelper, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etNote = etNote;
    this.include = include;
    this.tvCase = tvCase;
    this.tvHelper = tvHelper;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent only supplies layout parameters. Attachment
    // happens through addView below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id of the current lookup is stored before each search. If et_note is missing while
    // btn_login exists, the break leaves id at R.id.et_note and the thrown message names that
    // entry.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_note;
      AppCompatEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Binding the header here means a missing view inside it throws from
      // ViewLogoHeaderBinding.bind before tv_case and later ids are looked up.
      ViewLogoHeaderBinding binding_include = ViewLogoHeaderBinding.bind(include);

      id = R.id.tv_case;
      AppCompatTextView tvCase = ViewBindings.findChildViewById(rootView, id);
      if (tvCase == null) {
        break missingId;
      }

      id = R.id.tv_helper;
      // Declared as plain TextView, so any TextView subclass with this id passes the assignment
      // cast.
      TextView tvHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHelper == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentSupportBinding((LinearLayout) rootView, btnLogin, etNote, binding_include,
          tvCase, tvHelper, tvHint);
    }
    // Turns the stored id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
