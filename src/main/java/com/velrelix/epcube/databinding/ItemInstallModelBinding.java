/*
 * Binds the item_install_model layout, whose root is a ConstraintLayout holding a check image, a
 * shapeable icon image and a title. bind treats the root itself as clMain, so rootView and clMain
 * point to the same view. It then resolves the three children and throws at the first one missing.
 * The inflate overloads inflate the layout and funnel into bind.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemInstallModelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is taken from the root, not looked up by id.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final AppCompatImageView ivCheck;

    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemInstallModelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull AppCompatImageView ivCheck,
            @NonNull ShapeableImageView ivIcon, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInstallModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInstallModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the ConstraintLayout root instead of parent;
        // attaching afterwards with addView needs a non-null parent.
        View root = inflater.inflate(R.layout.item_install_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInstallModelBinding bind(@NonNull View rootView) {
        // clMain comes from casting the root rather than from a lookup, since
        // ViewBindings.findChildViewById searches only below the root. This cast runs before any
        // child lookup, so a root that is not a ConstraintLayout throws ClassCastException even if
        // children are also missing.
        ConstraintLayout clMain = (ConstraintLayout) rootView;

        // Stops at the first missing child view and reports its id.
        int id;
        // id tracks each lookup in turn (iv_check, iv_icon, tv_title), so a break leaves it on the
        // view that was absent.
        missingId: {
            id = R.id.iv_check;
            AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast again here; the result is the same object already held in clMain.
            return new ItemInstallModelBinding((ConstraintLayout) rootView, clMain, ivCheck, ivIcon,
                    tvTitle);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
