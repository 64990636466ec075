/*
 * Binds the power company screen: a submit button, five edit fields (three of them
 * EditTextWithDelete), a switch, two AppCompatTextViews, a RelativeLayout, seven plain View
 * elements and a SmartRefreshLayout, plus a header include wrapped as ViewHeaderBinding. inflate
 * builds the layout and passes its root to bind. bind looks up all nineteen child IDs in a flat
 * sequence, stopping at the first null and throwing a NullPointerException naming it. Only a fully
 * resolved tree yields a binding, whose final fields then hold every view.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.EditTextWithDelete;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for the activity_power_company.xml layout file.
 */
public final class ActivityPowerCompanyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatEditText etChangeTime;

    /**
     * Declared as the custom EditTextWithDelete, so the view under et_power_id must be that class
     * or a subclass for bind to succeed.
     */
    @NonNull
    public final EditTextWithDelete etPowerId;

    @NonNull
    public final EditTextWithDelete etServerUrl;

    @NonNull
    public final EditTextWithDelete etTimeUrl;

    @NonNull
    public final AppCompatEditText etUpperLimit;

    @NonNull
    public final ViewHeaderBinding include;

    /**
     * This and the other line fields, like lockView, are typed as plain View, so any widget class
     * carrying the ID satisfies the lookup and no cast can fail for them.
     */
    @NonNull
    public final View lineChangeTime;

    @NonNull
    public final View linePowerId;

    @NonNull
    public final View linePowerStation;

    @NonNull
    public final View lineServerUrl;

    @NonNull
    public final View lineTimeUrl;

    @NonNull
    public final View lineUpperLimit;

    @NonNull
    public final View lockView;

    /**
     * Typed as RelativeLayout; bind casts the found view to it.
     */
    @NonNull
    public final RelativeLayout rlUpperLimit;

    @NonNull
    public final SmartRefreshLayout srlRefresh;

    @NonNull
    public final SwitchCompat swStatus;

    @NonNull
    public final AppCompatTextView tvPowerCompanyName;

    @NonNull
    public final AppCompatTextView tvUpperLimit;

    /**
     * Parameter order mirrors the field order and the call at the end of bind. Seven parameters
     * share the plain View type, so swapping two of them still compiles but binds the wrong view
     * to a field; keep both lists aligned when adding or removing views.
     */
    private ActivityPowerCompanyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etChangeTime, @NonNull EditTextWithDelete etPowerId, @NonNull EditTextWithDelete etServerUrl, @NonNull EditTextWithDelete etTimeUrl, @NonNull AppCompatEditText etUpperLimit, @NonNull ViewHeaderBinding include, @NonNull View lineChangeTime, @NonNull View linePowerId, @NonNull View linePowerStation, @NonNull View lineServerUrl, @NonNull View lineTimeUrl, @NonNull View lineUpperLimit, @NonNull View lockView, @NonNull RelativeLayout rlUpperLimit, @NonNull SmartRefreshLayout srlRefresh, @NonNull SwitchCompat swStatus, @NonNull AppCompatTextView tvPowerCompanyName, @NonNull AppCompatTextView tvUpperLimit) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etChangeTime = etChangeTime;
        this.etPowerId = etPowerId;
        this.etServerUrl = etServerUrl;
        this.etTimeUrl = etTimeUrl;
        this.etUpperLimit = etUpperLimit;
        this.include = include;
        this.lineChangeTime = lineChangeTime;
        this.linePowerId = linePowerId;
        this.linePowerStation = linePowerStation;
        this.lineServerUrl = lineServerUrl;
        this.lineTimeUrl = lineTimeUrl;
        this.lineUpperLimit = lineUpperLimit;
        this.lockView = lockView;
        this.rlUpperLimit = rlUpperLimit;
        this.srlRefresh = srlRefresh;
        this.swStatus = swStatus;
        this.tvPowerCompanyName = tvPowerCompanyName;
        this.tvUpperLimit = tvUpperLimit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPowerCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPowerCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; addView then
        // attaches it on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_power_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPowerCompanyBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw names the ID that failed, for example sw_status
        // when it is the first absent view.
        int id;
        // IDs are checked in the order btn_submit, et_change_time, et_power_id, et_server_url,
        // et_time_url, et_upper_limit, include, the six line IDs, lock_view, rl_upper_limit,
        // srl_refresh, sw_status, tv_power_company_name, tv_upper_limit; if two are missing only
        // the earlier one is reported.
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_change_time;
            AppCompatEditText etChangeTime = ViewBindings.findChildViewById(rootView, id);
            if (etChangeTime == null) {
                break missingId;
            }

            id = R.id.et_power_id;
            // The found view is cast to EditTextWithDelete through the inferred type, so a view of
            // another class with this ID throws ClassCastException.
            EditTextWithDelete etPowerId = ViewBindings.findChildViewById(rootView, id);
            if (etPowerId == null) {
                break missingId;
            }

            id = R.id.et_server_url;
            EditTextWithDelete etServerUrl = ViewBindings.findChildViewById(rootView, id);
            if (etServerUrl == null) {
                break missingId;
            }

            id = R.id.et_time_url;
            EditTextWithDelete etTimeUrl = ViewBindings.findChildViewById(rootView, id);
            if (etTimeUrl == null) {
                break missingId;
            }

            id = R.id.et_upper_limit;
            AppCompatEditText etUpperLimit = ViewBindings.findChildViewById(rootView, id);
            if (etUpperLimit == null) {
                break missingId;
            }

            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Built right after the include is found, before the remaining twelve lookups, so this
            // nested binding exists even when a later view is missing.
            ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

            id = R.id.line_change_time;
            // Plain View target: only absence can fail this lookup, never the view's class.
            View lineChangeTime = ViewBindings.findChildViewById(rootView, id);
            if (lineChangeTime == null) {
                break missingId;
            }

            id = R.id.line_power_id;
            View linePowerId = ViewBindings.findChildViewById(rootView, id);
            if (linePowerId == null) {
                break missingId;
            }

            id = R.id.line_power_station;
            View linePowerStation = ViewBindings.findChildViewById(rootView, id);
            if (linePowerStation == null) {
                break missingId;
            }

            id = R.id.line_server_url;
            View lineServerUrl = ViewBindings.findChildViewById(rootView, id);
            if (lineServerUrl == null) {
                break missingId;
            }

            id = R.id.line_time_url;
            View lineTimeUrl = ViewBindings.findChildViewById(rootView, id);
            if (lineTimeUrl == null) {
                break missingId;
            }

            id = R.id.line_upper_limit;
            View lineUpperLimit = ViewBindings.findChildViewById(rootView, id);
            if (lineUpperLimit == null) {
                break missingId;
            }

            id = R.id.lock_view;
            View lockView = ViewBindings.findChildViewById(rootView, id);
            if (lockView == null) {
                break missingId;
            }

            id = R.id.rl_upper_limit;
            RelativeLayout rlUpperLimit = ViewBindings.findChildViewById(rootView, id);
            if (rlUpperLimit == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.sw_status;
            SwitchCompat swStatus = ViewBindings.findChildViewById(rootView, id);
            if (swStatus == null) {
                break missingId;
            }

            id = R.id.tv_power_company_name;
            AppCompatTextView tvPowerCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_upper_limit;
            AppCompatTextView tvUpperLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvUpperLimit == null) {
                break missingId;
            }

            // Twenty arguments in the constructor's order; the root cast needs a LinearLayout and
            // throws ClassCastException otherwise.
            return new ActivityPowerCompanyBinding((LinearLayout) rootView, btnSubmit, etChangeTime,
                    etPowerId, etServerUrl, etTimeUrl, etUpperLimit, binding_include, lineChangeTime,
                    linePowerId, linePowerStation, lineServerUrl, lineTimeUrl, lineUpperLimit, lockView,
                    rlUpperLimit, srlRefresh, swStatus, tvPowerCompanyName, tvUpperLimit);
        }
        // getResourceName turns the int ID into a readable name, e.g.
        // com.velrelix.epcube:id/lock_view, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // concat appends the resource name directly after the fixed prefix to form the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
