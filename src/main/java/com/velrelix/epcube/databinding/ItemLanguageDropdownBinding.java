/*
 * Binds the item_language_dropdown layout: a ConstraintLayout root with a check image, two text
 * views and a line view. Both inflate overloads inflate the layout and call bind. bind resolves
 * the four children by id and either constructs the binding or throws for the first child not
 * found. Callers read the public fields directly and place getRoot in their list or container.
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

public final class ItemLanguageDropdownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCheck;

    @NonNull
    public final AppCompatTextView tvText;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewLine;

    private ItemLanguageDropdownBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCheck, @NonNull AppCompatTextView tvText,
            @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is returned detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageDropdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root even when a parent is
        // given, so bind receives the right view; attachToParent true then adds it to parent,
        // which must not be null.
        View root = inflater.inflate(R.layout.item_language_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageDropdownBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Lookups go iv_check, tv_text, tv_title, view_line; if only view_line were absent, the
        // first three succeed and the exception names view_line.
        missingId: {
            id = R.id.iv_check;
            AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after every child was found.
            return new ItemLanguageDropdownBinding((ConstraintLayout) rootView, ivCheck, tvText,
                    tvTitle, viewLine);
        }
        // The break skips the return, so this line runs only for a missing view, and id is that
        // view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
