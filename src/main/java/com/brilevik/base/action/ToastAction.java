/*
 * Gives implementing classes toast helpers that pass a string resource id or text, or a cancel
 * request, straight to ToastUtils; a static form takes plain text.
 */
package com.brilevik.base.action;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

public interface ToastAction {

    default void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void cancelToast() {
        ToastUtils.cancel();
    }

    static void toast(String text) {
        ToastUtils.show(text);
    }
}
