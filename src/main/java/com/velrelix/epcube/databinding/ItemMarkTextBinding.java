/*
 * Binds the item_mark_text layout, a LinearLayout root holding a circle image and a text view.
 * inflate inflates the layout and hands it to bind. bind finds both children by id in order and
 * throws at the first missing one, so a built instance always has both fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemMarkTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCircle;

    @NonNull
    public final TextView tvText;

    private ItemMarkTextBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCircle, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivCircle = ivCircle;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarkTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller adds getRoot where it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarkTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value on this layout's root; with attachToParent
        // true the root is added to parent, which then must be non-null.
        View root = inflater.inflate(R.layout.item_mark_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarkTextBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // If iv_circle is missing, the block exits before tv_text is searched, so the error names
        // iv_circle.
        missingId: {
            id = R.id.iv_circle;
            AppCompatImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCircle == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Both children were found, so the root is cast to LinearLayout and wrapped.
            return new ItemMarkTextBinding((LinearLayout) rootView, ivCircle, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
