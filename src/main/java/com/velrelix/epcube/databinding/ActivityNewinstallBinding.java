/*
 * Binds the new install screen, which pairs a header include with a NoScrollViewPager and a
 * RecyclerView. inflate builds the layout unattached and passes its root to bind. bind checks
 * include, new_install_pager and rv_list in that order, keeping the ID under test in id so that
 * the first one missing is named in the thrown NullPointerException.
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
import com.velrelix.epcube.ui.view.NoScrollViewPager;

/**
 * A view binding for the activity_newinstall.xml layout file.
 */
public final class ActivityNewinstallBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewHeaderBinding include;

    @NonNull
    public final NoScrollViewPager newInstallPager;

    @NonNull
    public final RecyclerView rvList;

    private ActivityNewinstallBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding include, @NonNull NoScrollViewPager newInstallPager, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.include = include;
        this.newInstallPager = newInstallPager;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewinstallBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewinstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself; the manual addView
        // then attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_newinstall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewinstallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            // When the include is absent the body is skipped and control falls out of the labeled
            // block with id still set to the include's ID.
            if (include != null) {
                ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);
                id = R.id.new_install_pager;
                NoScrollViewPager newInstallPager = ViewBindings.findChildViewById(rootView, id);
                if (newInstallPager == null) {
                    break missingId;
                }

                id = R.id.rv_list;
                RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
                if (rvList == null) {
                    break missingId;
                }

                // Only reached once all three views exist; the root must be a LinearLayout for the
                // cast.
                return new ActivityNewinstallBinding((LinearLayout) rootView, binding_include,
                        newInstallPager, rvList);
            }
        }
        // Message example: Missing required view with ID:
        // com.velrelix.epcube:id/rv_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
