/*
 * Binds the activity_debug_grid_area layout to its LinearLayout root plus twenty-three required
 * descendants. These are a button, check boxes, edit texts, a switch, text views, LinearLayout
 * containers, plain Views, a SmartRefreshLayout and an included header wrapped in
 * ViewHeaderBinding. Both inflate overloads funnel into bind, which resolves each id in
 * alphabetical order and calls the private constructor only once all twenty-three are found. A
 * missing id aborts the whole bind with a NullPointerException naming that id. As a result, no
 * partly filled binding can exist, and every public field is non-null for the object's lifetime.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDebugGridAreaBinding implements ViewBinding
{
    /**
     * The inflated root; private and exposed only through getRoot, while the children are public
     * final fields.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.btn_submit; like every field here it is assigned once in the constructor and
     * never reassigned.
     */
    @NonNull
    public final AppCompatButton btnSubmit;

    /**
     * Bound from R.id.cb_power_limit1; cbPowerLimit2 and the two etPowerLimit fields follow the
     * same 1 and 2 suffixes as their ids.
     */
    @NonNull
    public final AppCompatCheckBox cbPowerLimit1;

    @NonNull
    public final AppCompatCheckBox cbPowerLimit2;

    /**
     * Typed AppCompatEditText, so a plain EditText under et_power_limit1 would make the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etPowerLimit1;

    @NonNull
    public final AppCompatEditText etPowerLimit2;

    /**
     * Not a View but the header's own binding, built by ViewHeaderBinding.bind from the included
     * root; reach the header's views through its fields.
     */
    @NonNull
    public final ViewHeaderBinding include;

    /**
     * The layout and ll containers are all typed LinearLayout; changing the layout to another
     * container class under one of these ids makes bind throw ClassCastException at that
     * assignment.
     */
    @NonNull
    public final LinearLayout layoutBackupType;

    @NonNull
    public final LinearLayout layoutGridStandard;

    @NonNull
    public final LinearLayout layoutPuertoRico;

    @NonNull
    public final LinearLayout llEditGridLimit;

    @NonNull
    public final LinearLayout llExport;

    /**
     * lvLimit1 and lvLimit2 are held only as plain View, so only View-level calls such as
     * setVisibility work on them without a cast.
     */
    @NonNull
    public final View lvLimit1;

    @NonNull
    public final View lvLimit2;

    /**
     * Bound from R.id.srl_refresh as the SmartRefreshLayout type from the scwang refresh library.
     */
    @NonNull
    public final SmartRefreshLayout srlRefresh;

    /**
     * Bound from R.id.sw_power_limit as a SwitchCompat; a platform Switch under that id would fail
     * the type check in bind.
     */
    @NonNull
    public final SwitchCompat swPowerLimit;

    /**
     * tvBackupTypeState, tvGridStandardState and tvPowerLimitHelper are AppCompatTextView,
     * stricter than the plain TextView fields below.
     */
    @NonNull
    public final AppCompatTextView tvBackupTypeState;

    @NonNull
    public final AppCompatTextView tvGridStandardState;

    /**
     * tvOutLimit1, tvOutLimit2 and tvPuertoRico are plain TextView, so any TextView subclass under
     * those ids passes bind.
     */
    @NonNull
    public final TextView tvOutLimit1;

    @NonNull
    public final TextView tvOutLimit2;

    @NonNull
    public final AppCompatTextView tvPowerLimitHelper;

    @NonNull
    public final TextView tvPuertoRico;

    /**
     * underLineBackUp and viewUnderLinePuertoRico are plain View references and the last two ids
     * resolved in bind.
     */
    @NonNull
    public final View underLineBackUp;

    @NonNull
    public final View viewUnderLinePuertoRico;

    /**
     * Private, so bind is the only caller and all twenty-four arguments reach it already
     * null-checked; parameter order matches field order.
     */
    private ActivityDebugGridAreaBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
                                         @NonNull AppCompatCheckBox cbPowerLimit1,
                                         @NonNull AppCompatCheckBox cbPowerLimit2,
                                         @NonNull AppCompatEditText etPowerLimit1,
                                         @NonNull AppCompatEditText etPowerLimit2,
                                         @NonNull ViewHeaderBinding include,
                                         @NonNull LinearLayout layoutBackupType,
                                         @NonNull LinearLayout layoutGridStandard,
                                         @NonNull LinearLayout layoutPuertoRico, @NonNull LinearLayout llEditGridLimit,
                                         @NonNull LinearLayout llExport, @NonNull View lvLimit1, @NonNull View lvLimit2,
                                         @NonNull SmartRefreshLayout srlRefresh, @NonNull SwitchCompat swPowerLimit,
                                         @NonNull AppCompatTextView tvBackupTypeState,
                                         @NonNull AppCompatTextView tvGridStandardState,
                                         @NonNull TextView tvOutLimit1, @NonNull TextView tvOutLimit2,
                                         @NonNull AppCompatTextView tvPowerLimitHelper,
                                         @NonNull TextView tvPuertoRico, @NonNull View underLineBackUp,
                                         @NonNull View viewUnderLinePuertoRico)
    {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cbPowerLimit1 = cbPowerLimit1;
        this.cbPowerLimit2 = cbPowerLimit2;
        this.etPowerLimit1 = etPowerLimit1;
        this.etPowerLimit2 = etPowerLimit2;
        this.include = include;
        this.layoutBackupType = layoutBackupType;
        this.layoutGridStandard = layoutGridStandard;
        this.layoutPuertoRico = layoutPuertoRico;
        this.llEditGridLimit = llEditGridLimit;
        this.llExport = llExport;
        this.lvLimit1 = lvLimit1;
        this.lvLimit2 = lvLimit2;
        this.srlRefresh = srlRefresh;
        this.swPowerLimit = swPowerLimit;
        this.tvBackupTypeState = tvBackupTypeState;
        this.tvGridStandardState = tvGridStandardState;
        this.tvOutLimit1 = tvOutLimit1;
        this.tvOutLimit2 = tvOutLimit2;
        this.tvPowerLimitHelper = tvPowerLimitHelper;
        this.tvPuertoRico = tvPuertoRico;
        this.underLineBackUp = underLineBackUp;
        this.viewUnderLinePuertoRico = viewUnderLinePuertoRico;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ActivityDebugGridAreaBinding inflate(@NonNull LayoutInflater layoutInflater)
    {
        // Inflates with no parent and no attach, so the root has no container layout params until
        // a caller places it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDebugGridAreaBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewgroup, boolean flag)
    {
        // attachToRoot is false even when flag is true, so bind receives the inflated root itself;
        // the parent still supplies layout params.
        View view = layoutInflater.inflate(R.layout.activity_debug_grid_area, viewgroup, false);
        // Attaches manually when flag is true; flag true with a null viewgroup throws
        // NullPointerException before bind runs.
        if (flag) viewgroup.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityDebugGridAreaBinding bind(@NonNull View view)
    {
        // i tracks the id of the lookup in progress; each branch updates it before looking up, so
        // the throw after the nest names exactly the first id that came back null.
        int i = R.id.btn_submit;
        AppCompatButton btnSubmit = ViewBindings.findChildViewById(view, R.id.btn_submit);

        // Each nested if guards one id; a null result skips every deeper lookup and drops straight
        // to the throw at the end.
        if (btnSubmit != null)
        {
            i = R.id.cb_power_limit1;
            AppCompatCheckBox cbPowerLimit1 = ViewBindings.findChildViewById(view, R.id.cb_power_limit1);

            if (cbPowerLimit1 != null)
            {
                i = R.id.cb_power_limit2;
                AppCompatCheckBox cbPowerLimit2 = ViewBindings.findChildViewById(view, R.id.cb_power_limit2);

                if (cbPowerLimit2 != null)
                {
                    i = R.id.et_power_limit1;
                    AppCompatEditText etPowerLimit1 = ViewBindings.findChildViewById(view, R.id.et_power_limit1);

                    if (etPowerLimit1 != null)
                    {
                        i = R.id.et_power_limit2;
                        AppCompatEditText etPowerLimit2 = ViewBindings.findChildViewById(view, R.id.et_power_limit2);

                        if (etPowerLimit2 != null)
                        {
                            i = R.id.include;
                            // The include id is fetched as a plain View and then handed to
                            // ViewHeaderBinding.bind, not stored directly.
                            View include = ViewBindings.findChildViewById(view, R.id.include);

                            if (include != null)
                            {
                                // The header binding is built as soon as its root is found, before
                                // layout_backup_type or any later id is checked.
                                ViewHeaderBinding viewHeaderBinding = ViewHeaderBinding.bind(include);
                                i = R.id.layout_backup_type;
                                LinearLayout layoutBackupType = ViewBindings.findChildViewById(view, R.id.layout_backup_type);

                                if (layoutBackupType != null)
                                {
                                    i = R.id.layout_grid_standard;
                                    LinearLayout layoutGridStandard = ViewBindings.findChildViewById(view,
                                            R.id.layout_grid_standard);

                                    if (layoutGridStandard != null)
                                    {
                                        i = R.id.layout_puerto_rico;
                                        LinearLayout layoutPuertoRico = ViewBindings.findChildViewById(view,
                                                R.id.layout_puerto_rico);

                                        if (layoutPuertoRico != null)
                                        {
                                            i = R.id.ll_edit_grid_limit;
                                            LinearLayout llEditGridLimit = ViewBindings.findChildViewById(view,
                                                    R.id.ll_edit_grid_limit);

                                            if (llEditGridLimit != null)
                                            {
                                                i = R.id.ll_export;
                                                LinearLayout llExport = ViewBindings.findChildViewById(view,
                                                        R.id.ll_export);

                                                if (llExport != null)
                                                {
                                                    i = R.id.lv_limit1;
                                                    // Requested as plain View, so any widget type under
                                                    // lv_limit1 passes this lookup.
                                                    View lvLimit1 = ViewBindings.findChildViewById(view,
                                                            R.id.lv_limit1);

                                                    if (lvLimit1 != null)
                                                    {
                                                        i = R.id.lv_limit2;
                                                        View lvLimit2 = ViewBindings.findChildViewById(view,
                                                                R.id.lv_limit2);

                                                        if (lvLimit2 != null)
                                                        {
                                                            // Worked case: if every id through lv_limit2 is
                                                            // found but srl_refresh is not, i equals
                                                            // R.id.srl_refresh here, the nest falls through, and
                                                            // the message ends with srl_refresh's full resource
                                                            // name.
                                                            i = R.id.srl_refresh;
                                                            SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(view,
                                                                    R.id.srl_refresh);

                                                            if (srlRefresh != null)
                                                            {
                                                                i = R.id.sw_power_limit;
                                                                SwitchCompat swPowerLimit = ViewBindings.findChildViewById(view,
                                                                        R.id.sw_power_limit);

                                                                if (swPowerLimit != null)
                                                                {
                                                                    i = R.id.tv_backup_type_state;
                                                                    // Requested as AppCompatTextView, so a plain
                                                                    // TextView under this id would make the assignment
                                                                    // throw ClassCastException rather than the
                                                                    // NullPointerException below.
                                                                    AppCompatTextView tvBackupTypeState = ViewBindings.findChildViewById(view,
                                                                            R.id.tv_backup_type_state);

                                                                    if (tvBackupTypeState != null)
                                                                    {
                                                                        i = R.id.tv_grid_standard_state;
                                                                        AppCompatTextView tvGridStandardState = ViewBindings.findChildViewById(view,
                                                                                R.id.tv_grid_standard_state);

                                                                        if (tvGridStandardState != null)
                                                                        {
                                                                            i = R.id.tv_out_limit1;
                                                                            // Requested as TextView, so an AppCompatTextView
                                                                            // under this id also passes, since it extends
                                                                            // TextView.
                                                                            TextView tvOutLimit1 = ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_out_limit1);

                                                                            if (tvOutLimit1 != null)
                                                                            {
                                                                                i = R.id.tv_out_limit2;
                                                                                TextView tvOutLimit2 = ViewBindings.findChildViewById(view,
                                                                                        R.id.tv_out_limit2);

                                                                                if (tvOutLimit2 != null)
                                                                                {
                                                                                    i = R.id.tv_power_limit_helper;
                                                                                    AppCompatTextView tvPowerLimitHelper = ViewBindings.findChildViewById(view,
                                                                                            R.id.tv_power_limit_helper);

                                                                                    if (tvPowerLimitHelper != null)
                                                                                    {
                                                                                        i = R.id.tv_puerto_rico;
                                                                                        TextView tvPuertoRico = ViewBindings.findChildViewById(view,
                                                                                                R.id.tv_puerto_rico);

                                                                                        if (tvPuertoRico != null)
                                                                                        {
                                                                                            i = R.id.under_line_back_up;
                                                                                            View underLineBackUp = ViewBindings.findChildViewById(view,
                                                                                                    R.id.under_line_back_up);

                                                                                            if (underLineBackUp != null)
                                                                                            {
                                                                                                i = R.id.view_under_line_puerto_rico;
                                                                                                // Last of the twenty-three lookups; only when it is
                                                                                                // also non-null does control reach the constructor.
                                                                                                View viewUnderLinePuertoRico = ViewBindings.findChildViewById(view,
                                                                                                        R.id.view_under_line_puerto_rico);

                                                                                                if (viewUnderLinePuertoRico != null)
                                                                                                {
                                                                                                    // Cast requires the layout root to be a
                                                                                                    // LinearLayout; any other root type throws
                                                                                                    // ClassCastException here.
                                                                                                    return new ActivityDebugGridAreaBinding(
                                                                                                            (LinearLayout) view,
                                                                                                            btnSubmit, cbPowerLimit1, cbPowerLimit2, etPowerLimit1,
                                                                                                            etPowerLimit2, viewHeaderBinding, layoutBackupType,
                                                                                                            layoutGridStandard, layoutPuertoRico, llEditGridLimit,
                                                                                                            llExport, lvLimit1, lvLimit2, srlRefresh,
                                                                                                            swPowerLimit, tvBackupTypeState, tvGridStandardState,
                                                                                                            tvOutLimit1, tvOutLimit2, tvPowerLimitHelper, tvPuertoRico,
                                                                                                            underLineBackUp, viewUnderLinePuertoRico);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any null lookup; getResourceName turns the numeric id in i into its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(i);
        // Thrown instead of returning null, so the non-null contract on every field holds and
        // callers never get a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
