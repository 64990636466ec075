/*
 * Binds the activity_debug layout to a LinearLayout root, a RecyclerView and an included header
 * held as a ViewHeaderBinding. Both inflate overloads end in bind, which finds and wraps the
 * header first, then finds the RecyclerView. If either id is missing, bind throws a
 * NullPointerException naming the first one that was absent.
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

public final class ActivityDebugBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, not a View; the header's children are reached through its own fields.
     */
    @NonNull
    public final ViewHeaderBinding include;

    @NonNull
    public final RecyclerView rvList;

    private ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding include,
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
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater layoutInflater)
    {
        // No parent and no attach, so the root is detached and without container layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewgroup,
                                               boolean flag)
    {
        View view = layoutInflater.inflate(R.layout.activity_debug, viewgroup, false);
        // The inflater never attaches, so a true flag adds the view here; true with a null
        // viewgroup throws NullPointerException.
        if (flag) viewgroup.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityDebugBinding bind(@NonNull View view)
    {
        // i holds the id being resolved, so the failure message names it; e.g. if include is found
        // but rv_list is not, i is R.id.rv_list at the throw.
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
                // Cast requires a LinearLayout root; any other root type throws
                // ClassCastException.
                return new ActivityDebugBinding((LinearLayout) view, viewHeaderBinding, rvList);
            }
        }

        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
