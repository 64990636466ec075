/*
 * Binds the item_grid_set_jp layout, giving direct typed access to its LinearLayout root, an edit
 * text, error, title and unit labels, and two plain views. The inflate overloads inflate the
 * layout and call bind; bind can also wrap a view inflated by other means. bind resolves six
 * children in a fixed order and either returns a binding with all of them set or throws, naming
 * the first one absent.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

public final class ItemGridSetJpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etText;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    /**
     * Declared as plain View, so any view class under view_margin_top is accepted, while the typed
     * fields would fail with ClassCastException at assignment if the layout used an incompatible
     * class.
     */
    @NonNull
    public final View viewMarginTop;

    @NonNull
    public final View viewUnderLine;

    private ItemGridSetJpBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText etText, @NonNull TextView tvErrorMessage,
            @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull View viewMarginTop,
            @NonNull View viewUnderLine) {
        this.rootView = rootView;
        this.etText = etText;
        this.tvErrorMessage = tvErrorMessage;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.viewMarginTop = viewMarginTop;
        this.viewUnderLine = viewUnderLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridSetJpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the binding's root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridSetJpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than parent; addView
        // then attaches it when requested, and that path requires a non-null parent.
        View root = inflater.inflate(R.layout.item_grid_set_jp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridSetJpBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Six lookups run in the order et_text, tv_error_message, tv_title, tv_unit,
        // view_margin_top, view_under_line; each sets id first, so a break leaves id on the
        // missing one.
        missingId: {
            id = R.id.et_text;
            AppCompatEditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.tv_error_message;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.view_margin_top;
            View viewMarginTop = ViewBindings.findChildViewById(rootView, id);
            if (viewMarginTop == null) {
                break missingId;
            }

            id = R.id.view_under_line;
            View viewUnderLine = ViewBindings.findChildViewById(rootView, id);
            if (viewUnderLine == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root cast comes last, so a missing
            // child is reported ahead of a wrong root type.
            return new ItemGridSetJpBinding((LinearLayout) rootView, etText, tvErrorMessage, tvTitle,
                    tvUnit, viewMarginTop, viewUnderLine);
        }
        // The thrown NullPointerException carries the full resource name from getResourceName, not
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
