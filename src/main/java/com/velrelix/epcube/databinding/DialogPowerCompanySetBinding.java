/*
 * Binds the views of the dialog_power_company_set layout: an image, a container, a progress bar
 * with a text field for its value, an OK text, two content texts and a title. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves eight children by id in a
 * fixed order, throws naming the first missing one, and otherwise builds an immutable binding
 * around the CardView root.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * 电力公司设置
 */
public final class DialogPowerCompanySetBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Field names follow their ids, with imvUi taken from R.id.imv_ui. progressBar and
     * txvProgressValue use the ids R.id.progressBar and R.id.txvProgressValue exactly as written.
     */
    @NonNull
    public final ImageView imvUi;

    @NonNull
    public final ConstraintLayout llUiContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvOk;

    @NonNull
    public final TextView tvUiContent;

    @NonNull
    public final TextView tvUiContent2;

    @NonNull
    public final AppCompatTextView tvUiTitle;

    @NonNull
    public final TextView txvProgressValue;

    private DialogPowerCompanySetBinding(@NonNull CardView rootView, @NonNull ImageView imvUi,
            @NonNull ConstraintLayout llUiContainer, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView tvOk, @NonNull TextView tvUiContent,
            @NonNull TextView tvUiContent2, @NonNull AppCompatTextView tvUiTitle,
            @NonNull TextView txvProgressValue) {
        this.rootView = rootView;
        this.imvUi = imvUi;
        this.llUiContainer = llUiContainer;
        this.progressBar = progressBar;
        this.tvOk = tvOk;
        this.tvUiContent = tvUiContent;
        this.tvUiContent2 = tvUiContent2;
        this.tvUiTitle = tvUiTitle;
        this.txvProgressValue = txvProgressValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPowerCompanySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPowerCompanySetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so LayoutInflater can create matching layout params. Attachment
        // is done by hand below so bind gets the inflated root rather than the parent. If
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_power_company_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPowerCompanySetBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        // Lookups follow alphabetical order of id names. If only tv_ui_content2 is missing, the
        // five lookups before it succeed, the break fires there, and the message names
        // tv_ui_content2.
        missingId: {
            id = R.id.imv_ui;
            ImageView imvUi = ViewBindings.findChildViewById(rootView, id);
            if (imvUi == null) {
                break missingId;
            }

            id = R.id.ll_ui_container;
            ConstraintLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
            if (llUiContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            id = R.id.tv_ui_content2;
            TextView tvUiContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUiContent2 == null) {
                break missingId;
            }

            id = R.id.tv_ui_title;
            AppCompatTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUiTitle == null) {
                break missingId;
            }

            // Last lookup; the binding is built only once this one also succeeds.
            id = R.id.txvProgressValue;
            TextView txvProgressValue = ViewBindings.findChildViewById(rootView, id);
            if (txvProgressValue == null) {
                break missingId;
            }

            return new DialogPowerCompanySetBinding((CardView) rootView, imvUi, llUiContainer,
                    progressBar, tvOk, tvUiContent, tvUiContent2, tvUiTitle, txvProgressValue);
        }
        // After a break, id holds the failing resource id, which getResourceName renders as
        // package:type/name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
