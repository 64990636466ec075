/*
 * Gives typed access to the views of the dialog_languages_tips layout: a close image, a container,
 * two text buttons, a content text and a title. Both inflate overloads funnel into bind, which
 * resolves six children by id, throws on the first one absent, and otherwise returns an immutable
 * binding whose getRoot is the CardView root.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * 语言提示
 */
public final class DialogLanguagesTipsBinding implements ViewBinding {
    /**
     * bind casts the passed view to CardView, so the top element of the layout must itself be a
     * CardView, or bind throws ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView imvClose;

    @NonNull
    public final ConstraintLayout llUiContainer;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvOk;

    /**
     * Declared as TextView, so the view under R.id.tv_ui_content may be a plain TextView or any
     * subclass such as AppCompatTextView. The other text fields accept only AppCompatTextView.
     */
    @NonNull
    public final TextView tvUiContent;

    @NonNull
    public final AppCompatTextView tvUiTitle;

    /**
     * Private, so an instance can only come from bind, which has already checked that every
     * argument was found.
     */
    private DialogLanguagesTipsBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView imvClose, @NonNull ConstraintLayout llUiContainer,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk,
            @NonNull TextView tvUiContent, @NonNull AppCompatTextView tvUiTitle) {
        this.rootView = rootView;
        this.imvClose = imvClose;
        this.llUiContainer = llUiContainer;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvUiContent = tvUiContent;
        this.tvUiTitle = tvUiTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add it to a view hierarchy itself.
     */
    @NonNull
    public static DialogLanguagesTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLanguagesTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_languages_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLanguagesTipsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.imv_close;
            AppCompatImageView imvClose = ViewBindings.findChildViewById(rootView, id);
            if (imvClose == null) {
                break missingId;
            }

            id = R.id.ll_ui_container;
            ConstraintLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
            if (llUiContainer == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_ui_content;
            TextView tvUiContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUiContent == null) {
                break missingId;
            }

            id = R.id.tv_ui_title;
            AppCompatTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUiTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null.
            return new DialogLanguagesTipsBinding((CardView) rootView, imvClose, llUiContainer,
                    tvCancel, tvOk, tvUiContent, tvUiTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers never receive a binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
