/*
 * Wraps one inflated item_grid_config_item layout as a ViewBinding, holding direct references to
 * its root LinearLayout and eight child views so callers avoid repeated lookups. The two inflate
 * overloads funnel into the three-argument form, which inflates the layout and hands the new view
 * to bind. bind may also be called on its own for a view inflated elsewhere. bind resolves each
 * child by id and either builds the instance through the private constructor or throws, so every
 * public field is non-null once an instance exists.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemGridConfigItemBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etValue;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final SwitchCompat swEnable;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvUnit;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View viewUnderLine;

    /**
     * Private so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private ItemGridConfigItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etValue,
            @NonNull LinearLayout layoutContainer, @NonNull SwitchCompat swEnable,
            @NonNull TextView tvErrorMessage, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvUnit, @NonNull TextView tvValue, @NonNull View viewUnderLine) {
        this.rootView = rootView;
        this.etValue = etValue;
        this.layoutContainer = layoutContainer;
        this.swEnable = swEnable;
        this.tvErrorMessage = tvErrorMessage;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
        this.viewUnderLine = viewUnderLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached;
        // the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridConfigItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because LayoutInflater.inflate with attachToRoot true
        // returns the parent instead of the inflated root, and bind needs the layout's own root.
        // The parent, when given, is still used to build layout params.
        View root = inflater.inflate(R.layout.item_grid_config_item, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridConfigItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each lookup sets id before searching, so when a break leaves the block id still names
        // the view that was not found. The lookups run in a fixed order, so with both tv_title and
        // tv_unit absent only tv_title is reported.
        missingId: {
            id = R.id.et_value;
            AppCompatEditText etValue = ViewBindings.findChildViewById(rootView, id);
            if (etValue == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.sw_enable;
            SwitchCompat swEnable = ViewBindings.findChildViewById(rootView, id);
            if (swEnable == null) {
                break missingId;
            }

            id = R.id.tv_error_message;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.view_under_line;
            View viewUnderLine = ViewBindings.findChildViewById(rootView, id);
            if (viewUnderLine == null) {
                break missingId;
            }

            // The root cast runs only after all eight children are found, so a missing child is
            // reported before a root of the wrong type, which would raise ClassCastException here.
            return new ItemGridConfigItemBinding((LinearLayout) rootView, etValue, layoutContainer,
                    swEnable, tvErrorMessage, tvTitle, tvUnit, tvValue, viewUnderLine);
        }
        // Reached only by a break; getResourceName turns the numeric id into its full resource
        // name for the message, and the failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
