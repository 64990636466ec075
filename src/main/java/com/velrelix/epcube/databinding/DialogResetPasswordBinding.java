/*
 * Holds typed references to the views of the dialog_reset_password layout, which has two password
 * rows, each with its own edit field, image and LinearLayout, plus two hint texts, an OK text, a
 * close image and a title. Callers inflate through either overload or bind an existing root. bind
 * finds eleven children by id and throws naming the first missing one. Once built, every field is
 * final and non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelix.epcube.R;

/**
 * UI 重置密码
 */
public final class DialogResetPasswordBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatEditText etConfirmPassword;

    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final AppCompatImageView imvClose;

    @NonNull
    public final AppCompatImageView ivConfirmPasswordChanged;

    @NonNull
    public final AppCompatImageView ivPasswordChanged;

    @NonNull
    public final LinearLayout llConfirmPassword;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final AppCompatTextView tvHint2;

    @NonNull
    public final AppCompatTextView tvOk;

    @NonNull
    public final AppCompatTextView tvUiTitle;

    /**
     * Several parameters share a type, such as three AppCompatImageView and four
     * AppCompatTextView, so a swapped argument still compiles. The order here must match the call
     * at the end of bind, or fields would point at the wrong views.
     */
    private DialogResetPasswordBinding(@NonNull CardView rootView,
            @NonNull AppCompatEditText etConfirmPassword, @NonNull AppCompatEditText etPassword,
            @NonNull AppCompatImageView imvClose,
            @NonNull AppCompatImageView ivConfirmPasswordChanged,
            @NonNull AppCompatImageView ivPasswordChanged, @NonNull LinearLayout llConfirmPassword,
            @NonNull LinearLayout llPassword, @NonNull AppCompatTextView tvHint,
            @NonNull AppCompatTextView tvHint2, @NonNull AppCompatTextView tvOk,
            @NonNull AppCompatTextView tvUiTitle) {
        this.rootView = rootView;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.imvClose = imvClose;
        this.ivConfirmPasswordChanged = ivConfirmPasswordChanged;
        this.ivPasswordChanged = ivPasswordChanged;
        this.llConfirmPassword = llConfirmPassword;
        this.llPassword = llPassword;
        this.tvHint = tvHint;
        this.tvHint2 = tvHint2;
        this.tvOk = tvOk;
        this.tvUiTitle = tvUiTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params. Attaching is done separately so bind
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_reset_password, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogResetPasswordBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        // The eleven lookups run in alphabetical order of the id names, so the first missing one
        // in that order is reported. For example, with both iv_password_changed and tv_hint
        // absent, the message names iv_password_changed.
        missingId: {
            id = R.id.et_confirm_password;
            AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.et_password;
            AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.imv_close;
            AppCompatImageView imvClose = ViewBindings.findChildViewById(rootView, id);
            if (imvClose == null) {
                break missingId;
            }

            id = R.id.iv_confirm_password_changed;
            AppCompatImageView ivConfirmPasswordChanged = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirmPasswordChanged == null) {
                break missingId;
            }

            id = R.id.iv_password_changed;
            AppCompatImageView ivPasswordChanged = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordChanged == null) {
                break missingId;
            }

            id = R.id.ll_confirm_password;
            LinearLayout llConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (llConfirmPassword == null) {
                break missingId;
            }

            id = R.id.ll_password;
            LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_hint2;
            AppCompatTextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHint2 == null) {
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

            // Reached only when all eleven lookups succeeded; the cast requires rootView itself to
            // be a CardView, otherwise ClassCastException is thrown.
            return new DialogResetPasswordBinding((CardView) rootView, etConfirmPassword, etPassword,
                    imvClose, ivConfirmPasswordChanged, ivPasswordChanged, llConfirmPassword,
                    llPassword, tvHint, tvHint2, tvOk, tvUiTitle);
        }
        // id still holds the resource id whose lookup broke out of the block, and getResourceName
        // renders it as package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception rather than returning null guarantees callers never see a
        // binding whose fields are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
