/*
 * Binds the new config screen. bind finds the header include, wraps it in a ViewHeaderBinding,
 * then finds the NoScrollViewPager, and builds the binding only when both exist. inflate reaches
 * the same bind after inflating the layout. deviceConfigView and the private root are the same
 * LinearLayout object, so getRoot and deviceConfigView refer to one view.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.velrelix.epcube.ui.view.NoScrollViewPager;

/**
 * A view binding for the activity_new_config.xml layout file.
 */
public final class ActivityNewConfigBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by ID: bind assigns the cast root itself, so it is never a child view.
     */
    @NonNull
    public final LinearLayout deviceConfigView;

    @NonNull
    public final ViewHeaderBinding include;

    @NonNull
    public final NoScrollViewPager vpPager;

    private ActivityNewConfigBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deviceConfigView, @NonNull ViewHeaderBinding include, @NonNull NoScrollViewPager vpPager) {
        this.rootView = rootView;
        this.deviceConfigView = deviceConfigView;
        this.include = include;
        this.vpPager = vpPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added to parent when asked; parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.activity_new_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewConfigBinding bind(@NonNull View rootView) {
        // The root layout itself is the device config view
        LinearLayout deviceConfigView = (LinearLayout) rootView;
        int id;
        // The cast to LinearLayout runs before any lookup, so a root of another class throws
        // ClassCastException before a missing include or pager is reported.
        missingId: {
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include != null) {
                ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);
                id = R.id.vp_pager;
                // A view with this ID that is not a NoScrollViewPager fails here with
                // ClassCastException.
                NoScrollViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
                if (vpPager == null) {
                    break missingId;
                }

                return new ActivityNewConfigBinding((LinearLayout) rootView, deviceConfigView,
                        binding_include, vpPager);
            }
        }
        // getResourceName yields the full name, e.g. com.velrelix.epcube:id/vp_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
