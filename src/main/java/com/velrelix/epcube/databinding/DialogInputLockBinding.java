/*
 * Wraps the views of the dialog_input_lock layout so callers reach them as typed fields instead of
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind, which
 * looks up eight child views by id, stops at the first one absent and throws, and otherwise stores
 * all of them with the CardView root. Instances are immutable after construction, and every public
 * field is non-null because bind only constructs once each lookup has succeeded.
 */
package com.velrelix.epcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * UI 输入锁
 */
public final class DialogInputLockBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Each public field below holds the descendant of rootView whose id matches its name in snake
     * case, e.g. etPassword comes from R.id.et_password and tvUiTitle from R.id.tv_ui_title.
     */
    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPasswordChanged;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final ConstraintLayout llUiContainer;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvOk;

    @NonNull
    public final AppCompatTextView tvUiTitle;

    private DialogInputLockBinding(@NonNull CardView rootView, @NonNull AppCompatEditText etPassword,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPasswordChanged,
            @NonNull LinearLayout llPassword, @NonNull ConstraintLayout llUiContainer,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk,
            @NonNull AppCompatTextView tvUiTitle) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.ivClose = ivClose;
        this.ivPasswordChanged = ivPasswordChanged;
        this.llPassword = llPassword;
        this.llUiContainer = llUiContainer;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvUiTitle = tvUiTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
        // parent without adding the view. The add happens separately below so bind always receives
        // the inflated root, not the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.dialog_input_lock, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical order of the id names, and the first absent one decides the
     * error. If both et_password and tv_ok are missing, the message names et_password because its
     * lookup runs first.
     */
    @NonNull
    public static DialogInputLockBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.et_password;
            AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_password_changed;
            AppCompatImageView ivPasswordChanged = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordChanged == null) {
                break missingId;
            }

            id = R.id.ll_password;
            LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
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

            id = R.id.tv_ui_title;
            AppCompatTextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUiTitle == null) {
                break missingId;
            }

            return new DialogInputLockBinding((CardView) rootView, etPassword, ivClose,
                    ivPasswordChanged, llPassword, llUiContainer, tvCancel, tvOk, tvUiTitle);
        }
        // Only reached after a break, so id holds the resource id whose lookup failed;
        // getResourceName turns it into the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
