/*
 * Binds a screen with a submit button, two edit fields, a switch, an AppCompatTextView, a TextView
 * and a SmartRefreshLayout under a header include. bind checks each ID in a flat sequence rather
 * than nesting under the include, and breaks out of the labeled block on the first null. The order
 * is btn_submit, et_register, et_value, include, srl_refresh, sw_use_ble, tv_load_mode, tv_title,
 * and the first absent ID is named in the thrown NullPointerException.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for the activity_other.xml layout file.
 */
public final class ActivityOtherBinding implements ViewBinding {

    /**
     * Root view, exposed only through getRoot with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatEditText etRegister;

    @NonNull
    public final AppCompatEditText etValue;

    @NonNull
    public final ViewHeaderBinding include;

    @NonNull
    public final SmartRefreshLayout srlRefresh;

    @NonNull
    public final SwitchCompat swUseBle;

    @NonNull
    public final AppCompatTextView tvLoadMode;

    @NonNull
    public final TextView tvTitle;

    private ActivityOtherBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etRegister, @NonNull AppCompatEditText etValue, @NonNull ViewHeaderBinding include, @NonNull SmartRefreshLayout srlRefresh, @NonNull SwitchCompat swUseBle, @NonNull AppCompatTextView tvLoadMode, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etRegister = etRegister;
        this.etValue = etValue;
        this.include = include;
        this.srlRefresh = srlRefresh;
        this.swUseBle = swUseBle;
        this.tvLoadMode = tvLoadMode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the returned root is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root; the explicit addView
        // attaches it only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtherBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; every break leaves it on the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.btn_submit;
            // The view type comes from the assignment target, so an ID bound to a different widget
            // class throws ClassCastException here rather than reaching the missing-view path.
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_register;
            AppCompatEditText etRegister = ViewBindings.findChildViewById(rootView, id);
            if (etRegister == null) {
                break missingId;
            }

            id = R.id.et_value;
            AppCompatEditText etValue = ViewBindings.findChildViewById(rootView, id);
            if (etValue == null) {
                break missingId;
            }

            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // The header binding is built as soon as the include is found, before srl_refresh and
            // later IDs are checked, so it is created even when a later view turns out missing.
            ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

            id = R.id.srl_refresh;
            SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.sw_use_ble;
            SwitchCompat swUseBle = ViewBindings.findChildViewById(rootView, id);
            if (swUseBle == null) {
                break missingId;
            }

            id = R.id.tv_load_mode;
            AppCompatTextView tvLoadMode = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadMode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order must match the private constructor's parameters; the root cast
            // requires a LinearLayout.
            return new ActivityOtherBinding((LinearLayout) rootView, btnSubmit, etRegister, etValue,
                    binding_include, srlRefresh, swUseBle, tvLoadMode, tvTitle);
        }
        // Message example: Missing required view with ID:
        // com.velrelix.epcube:id/sw_use_ble.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
