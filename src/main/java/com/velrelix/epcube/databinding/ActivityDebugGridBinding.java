/*
 * Binds the activity_debug_grid layout to a LinearLayout root, an included header wrapped as
 * ViewHeaderBinding, and a RecyclerView. The inflate overloads funnel into bind, which wraps the
 * header and then resolves the RecyclerView. When either id is absent, bind throws a
 * NullPointerException naming the one missing first.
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

public final class ActivityDebugGridBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as the header's own binding rather than a View, built inside bind from the included
     * root.
     */
    @NonNull
    public final ViewHeaderBinding include;

    @NonNull
    public final RecyclerView rvList;

    private ActivityDebugGridBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding include,
                                     @NonNull RecyclerView rvList)
    {
        this.rootView = rootView;
        this.include = include;
        this.rvList = rvList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ActivityDebugGridBinding inflate(@NonNull LayoutInflater layoutInflater)
    {
        // Detached inflate: no parent, so no container layout params until the caller adds the
        // root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDebugGridBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewgroup,
                                                   boolean flag)
    {
        View view = layoutInflater.inflate(R.layout.activity_debug_grid, viewgroup, false);
        // The inflater never attaches, so a true flag adds the view here; true with a null
        // viewgroup throws NullPointerException.
        if (flag) viewgroup.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityDebugGridBinding bind(@NonNull View view)
    {
        // i is moved to each id before its lookup, so the message names the first missing one;
        // e.g. header found but rv_list absent leaves i at R.id.rv_list.
        int i = R.id.include;
        View include = ViewBindings.findChildViewById(view, R.id.include);

        if (include != null)
        {
            // The header is wrapped before rv_list is looked up.
            ViewHeaderBinding viewHeaderBinding = ViewHeaderBinding.bind(include);
            i = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(view, R.id.rv_list);

            if (rvList != null)
            {
                // Cast needs a LinearLayout root; a different root type throws ClassCastException.
                return new ActivityDebugGridBinding((LinearLayout) view, viewHeaderBinding, rvList);
            }
        }

        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
