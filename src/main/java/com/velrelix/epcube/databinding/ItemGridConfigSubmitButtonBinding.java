/*
 * Binds the item_grid_config_submit_button layout, whose LinearLayout root holds a single submit
 * button. inflate inflates the layout and passes its root to bind, which resolves the button or
 * throws, so btnSubmit is never null on a built instance.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemGridConfigSubmitButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    private ItemGridConfigSubmitButtonBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnSubmit) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridConfigSubmitButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridConfigSubmitButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root comes back, then adds it to parent
        // only when attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_grid_config_submit_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridConfigSubmitButtonBinding bind(@NonNull View rootView) {
        // With only one child to resolve, a plain if replaces the labeled block used for
        // multi-view layouts; a missing button raises a NullPointerException carrying btn_submit's
        // resource name.
        int id = R.id.btn_submit;
        AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btnSubmit == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemGridConfigSubmitButtonBinding((LinearLayout) rootView, btnSubmit);
    }
}
