/*
 * Builds a centered dialog with iOS-style animation that asks for a single password and passes it
 * to an OnListener when confirmed. Like the Wi-Fi input dialog, it binds the layout once in init
 * and exposes chained setters that write to the bound views. It handles close, confirm, cancel and
 * eye icon clicks in onClick, with dismissal gated by the autoDismiss flag. Touches outside are
 * set not to cancel it.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import com.brilevik.base.action.AnimAction
import com.brilevik.base.action.ToastAction
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.hidePassword
import com.brilevik.base.ext.showPassword
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogInputLockBinding

class InputLockDialog {

    fun interface OnListener {
        /**
         * Receives only the password text, which the confirm check has already required to be
         * non-empty. No dialog reference is passed, so keeping the dialog open depends on
         * setAutoDismiss rather than the callback.
         */
        fun onConfirm(password: String)
    }

    open class Builder<B: Builder<B>>(context: Context) :
        BaseDialog.Builder<B>(context), ToastAction {
        private val mBindingView: DialogInputLockBinding
        private var listener: OnListener? = null

        private var autoDismiss = true
        /**
         * Flips on each eye icon tap. Since it starts at true, the first tap calls showPassword
         * and swaps in the open icon, and the second restores the closed icon and hides the text.
         */
        private var hidePassword = true

        init {
            setContentView(R.layout.dialog_input_lock)
            mBindingView = DialogInputLockBinding.bind(getContentView()!!)

            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(false)
            setOnClickListener(
                mBindingView.ivClose,
                mBindingView.tvOk,
                mBindingView.tvCancel,
                mBindingView.ivPasswordChanged,
            )
        }

        fun setTitle(@StringRes id: Int): B {
            return setTitle(getString(id))
        }

        fun setTitle(title: CharSequence?): B {
            mBindingView.tvUiTitle.text = title
            return this as B
        }

        fun setListener(listener: OnListener?): B {
            this.listener = listener
            return this as B
        }

        fun setConfirm(@StringRes id: Int): B {
            return setConfirm(getString(id))
        }

        fun setConfirm(text: CharSequence?): B {
            mBindingView.tvOk.text = text
            return this as B
        }

        fun setCancel(@StringRes id: Int): B {
            return setCancel(getString(id))
        }

        fun setCancel(text: CharSequence?): B {
            mBindingView.tvCancel.text = text
            return this as B
        }

        /**
         * False keeps the dialog up after confirm, cancel or close, which leaves dismissal to the
         * caller.
         */
        fun setAutoDismiss(dismiss: Boolean): B {
            autoDismiss = dismiss
            return this as B
        }

        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.iv_close -> {
                    autoDismiss()
                }
                R.id.tv_ok -> {
                    val password = mBindingView.etPassword.text.toString()

                    // An empty field shows the same prompt string resource used by the Wi-Fi
                    // dialog and returns early, so neither the listener nor autoDismiss runs.
                    if (password.isEmpty()) {
                        toast(R.string.please_enter_wifi_password)
                        return
                    }
                    // A null listener is skipped, so confirming with a non-empty password and no
                    // listener only dismisses.
                    listener?.onConfirm(password)
                    autoDismiss()
                }
                R.id.tv_cancel -> {
                    autoDismiss()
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
            }
        }
    }
}
