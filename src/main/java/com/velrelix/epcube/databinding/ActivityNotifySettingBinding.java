/*
 * Binds the notification settings screen: a header include wrapped as a ViewHeaderBinding and one
 * RecyclerView. inflate builds the layout and defers to bind, which returns the binding only when
 * both IDs are found and otherwise throws naming the missing one.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * A view binding for the activity_notify_setting.xml layout file.
 */
public final class ActivityNotifySettingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewHeaderBinding include;

    @NonNull
    public final RecyclerView rvList;

    private ActivityNotifySettingBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding include, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.include = include;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout root; with attachToParent true it
        // is added to parent, which must not be null.
        View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the throw below names include if the header is
        // missing and rv_list if only the list is.
        missingId: {
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include != null) {
                ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);
                id = R.id.rv_list;
                RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
                if (rvList == null) {
                    break missingId;
                }

                return new ActivityNotifySettingBinding((LinearLayout) rootView, binding_include,
                        rvList);
            }
        }
        // Resolves the numeric ID to its resource name so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
