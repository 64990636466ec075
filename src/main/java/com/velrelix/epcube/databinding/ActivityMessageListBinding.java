/*
 * Binds the message list screen. inflate builds the layout and hands its root to bind. bind
 * resolves the header include into a ViewHeaderTitleBinding and then finds the RecyclerView and
 * the SmartRefreshLayout by ID. On success the views sit in final public fields; the first absent
 * ID is reported through a NullPointerException naming its resource.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for the activity_message_list.xml layout file.
 */
public final class ActivityMessageListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewHeaderTitleBinding include;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout srlRefresh;

    private ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderTitleBinding include, @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.include = include;
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so the returned binding wraps the
        // layout root; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run include, rv_list, srl_refresh; id is set before each so that a break, or
        // skipping the body when the include is null, leaves the failing ID for the message.
        missingId: {
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include != null) {
                ViewHeaderTitleBinding binding_include = ViewHeaderTitleBinding.bind(include);
                id = R.id.rv_list;
                RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
                if (rvList == null) {
                    break missingId;
                }

                id = R.id.srl_refresh;
                SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
                if (srlRefresh == null) {
                    break missingId;
                }

                // Casting the root needs a LinearLayout; any other root class throws
                // ClassCastException here.
                return new ActivityMessageListBinding((LinearLayout) rootView, binding_include,
                        rvList, srlRefresh);
            }
        }
        // getResourceName resolves the int ID to its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
