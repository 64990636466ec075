/*
 * Binds the item_grid_config_title layout: a LinearLayout root with a switch, a state text and a
 * title text. Both inflate overloads end in bind, which looks up the three children in order and
 * throws at the first missing one, so the private constructor only ever receives resolved views.
 * getRoot hands back the LinearLayout for adding to a container.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemGridConfigTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat swEnable;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitle;

    private ItemGridConfigTitleBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat swEnable, @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.swEnable = swEnable;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridConfigTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent is null and attachToParent false, so the returned root is detached and has no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridConfigTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value on this layout's root;
        // attaching, if asked, happens through addView on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_grid_config_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridConfigTitleBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Breaking out leaves id at the last id tried; for instance, if sw_enable is found but
        // tv_state is not, the message names tv_state and tv_title is never looked up.
        missingId: {
            id = R.id.sw_enable;
            SwitchCompat swEnable = ViewBindings.findChildViewById(rootView, id);
            if (swEnable == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root here requires the layout's top view to be a LinearLayout; it runs
            // only once all three children are found.
            return new ItemGridConfigTitleBinding((LinearLayout) rootView, swEnable, tvState, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
