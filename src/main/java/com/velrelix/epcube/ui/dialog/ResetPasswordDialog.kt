/*
 * Builds a dialog where the user enters a new password twice, with eye icons that switch each
 * field between hidden and visible text. On confirm, it checks that both fields are filled and
 * match, shows a toast and stops at the first failed check, and only then passes the password to
 * the listener. The close icon dismisses the dialog unless auto-dismiss was turned off. The
 * confirm button never dismisses it, so closing after confirm is up to the listener, which
 * receives the dialog.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brilevik.base.action.AnimAction
import com.brilevik.base.action.ToastAction
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.hidePassword
import com.brilevik.base.ext.showPassword
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogResetPasswordBinding

/**
 * 重置密码
 */
class ResetPasswordDialog {
    /**
     * The self-typed generic lets chained setters return the caller's subclass type through the
     * unchecked casts.
     */
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context), ToastAction{
        private var mBindingView: DialogResetPasswordBinding
        private var listener: OnListener? = null
        private var autoDismiss = true
        /**
         * Both fields start hidden; each flag flips after every tap on its icon, so it tracks
         * whether that field is currently hidden.
         */
        private var hidePassword = true
        private var hidePassword2 = true

        init {
            setContentView(R.layout.dialog_reset_password)
            mBindingView = DialogResetPasswordBinding.bind(contentView!!)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(false)

            setOnClickListener(mBindingView.imvClose)
            setOnClickListener(mBindingView.tvOk)
            setOnClickListener(mBindingView.ivPasswordChanged)
            setOnClickListener(mBindingView.ivConfirmPasswordChanged)
        }

        fun setListener(listener: OnListener?): B {
            this.listener = listener
            return this as B
        }

        /**
         * Looks up the string resource and passes it to the text overload.
         */
        fun setConfirm(id: Int): B {
            return setConfirm(getString(id))
        }

        fun setConfirm(text: CharSequence?): B {
            mBindingView.tvOk.text = text
            return this as B
        }

        fun setAutoDismiss(dismiss: Boolean): B {
            autoDismiss = dismiss
            return this as B
        }

        /**
         * Only the close icon calls this, so setAutoDismiss(false) keeps the dialog open when
         * close is tapped.
         */
        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.imv_close -> {
                    autoDismiss()
                }
                R.id.iv_confirm_password_changed -> {
                    // A hidden field becomes visible and gets the open-eye icon; a visible one is
                    // hidden again and gets the closed-eye icon.
                    if (hidePassword2) {
                        mBindingView.ivConfirmPasswordChanged.setImageResource(R.drawable.ic_preview_open)
                        mBindingView.etConfirmPassword.showPassword()
                    } else {
                        mBindingView.ivConfirmPasswordChanged.setImageResource(R.drawable.ic_preview_close)
                        mBindingView.etConfirmPassword.hidePassword()
                    }
                    hidePassword2 = !hidePassword2
                }
                R.id.iv_password_changed -> {
                    if (hidePassword) {
                        mBindingView.ivPasswordChanged.setImageResource(R.drawable.ic_preview_open)
                        mBindingView.etPassword.showPassword()
                    } else {
                        mBindingView.ivPasswordChanged.setImageResource(R.drawable.ic_preview_close)
                        mBindingView.etPassword.hidePassword()
                    }
                    hidePassword = !hidePassword
                }
                R.id.tv_ok -> {

                    val password = mBindingView.etPassword.text.toString()
                    val confirmPassword = mBindingView.etConfirmPassword.text.toString()

                    // Checks run in order: empty password, empty confirmation, then mismatch; the
                    // first failure shows its toast and returns without calling the listener.
                    if (password.isEmpty()) {
                        toast(R.string.forget_enter_password)
                        return
                    }

                    if (confirmPassword.isEmpty()) {
                        toast(R.string.forget_confirm_password)
                        return
                    }

                    if (password != confirmPassword) {
                        toast(R.string.register_is_pwd_not_check)
                        return
                    }
                    // Both strings passed here are equal, because the mismatch check above has
                    // already passed.
                    listener?.onConfirm(getDialog(), password, confirmPassword)
                }
            }
        }

    }

    /**
     * 监听器
     */
    fun interface OnListener {
        /**
         * 点击确定时回调
         */
        fun onConfirm(dialog: BaseDialog, password: String, again_password: String)
    }
}
