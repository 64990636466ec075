/*
 * Binds the item_grid_config_section layout, exposing its root LinearLayout plus an arrow image, a
 * container, a state label and a title. inflate(inflater) calls the three-argument inflate with no
 * parent, which inflates the layout and passes the view to bind; bind can also be used directly on
 * an existing view. bind checks four child ids in turn and throws at the first absent one, so an
 * instance only exists with all four views resolved.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemGridConfigSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgArrow;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final AppCompatTextView tvState;

    @NonNull
    public final TextView tvTitle;

    private ItemGridConfigSectionBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgArrow, @NonNull LinearLayout layoutContainer,
            @NonNull AppCompatTextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.layoutContainer = layoutContainer;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridConfigSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridConfigSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the section root, not the parent;
        // attaching is done afterwards with addView when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_grid_config_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridConfigSectionBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // id is reassigned before each lookup, so at the throw below it holds the id of whichever
        // view broke out first, e.g. tv_state when img_arrow and layout_container were found but
        // tv_state was not.
        missingId: {
            id = R.id.img_arrow;
            AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.tv_state;
            AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child was found.
            return new ItemGridConfigSectionBinding((LinearLayout) rootView, imgArrow, layoutContainer,
                    tvState, tvTitle);
        }
        // Builds the message from the resource name of the missing id rather than its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
