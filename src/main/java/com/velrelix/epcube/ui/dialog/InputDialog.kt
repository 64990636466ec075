/*
 * Builds a centered dialog with iOS-style animation that collects a Wi-Fi name and password and
 * hands both to an OnListener on confirm. The builder inflates and binds the layout once in init.
 * Each setter writes straight to the bound views and returns the builder for chaining. onClick
 * handles the close, confirm, cancel and eye icon views registered in init. Confirm validates the
 * fields, calls the listener, then dismisses only if autoDismiss is still true, and close and
 * cancel just dismiss under the same flag. Touches outside are set not to cancel it.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.brilevik.base.action.AnimAction
import com.brilevik.base.action.ToastAction
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.hidePassword
import com.brilevik.base.ext.showPassword
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogInputBinding

class InputDialog {

    /**
     * Receives getDialog(), which may be null, plus the entered name and password. The name can be
     * empty when isExist(true) has hidden the name row.
     */
    fun interface OnListener {
        fun onConfirm(dialog: BaseDialog?, name: String, password: String)
    }

    /**
     * The generic self-type lets subclasses keep their own type through the chained setters, each
     * of which ends with an unchecked cast of this to B.
     */
    open class Builder<B: Builder<B>>(context: Context) :
        BaseDialog.Builder<B>(context), ToastAction {
        private val mBindingView: DialogInputBinding
        private var listener: OnListener? = null

        private var autoDismiss = true
        /**
         * This flag only counts eye icon taps and is never read back from the field. Because it
         * starts true, the first tap always calls showPassword.
         */
        private var hidePassword = true

        init {
            setContentView(R.layout.dialog_input)
            // The !! makes construction throw if no content view exists after setContentView.
            // Binding once here lets every setter reach the views right after the builder is made.
            mBindingView = DialogInputBinding.bind(getContentView()!!)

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

        fun setWIFIName(name: String): B {
            mBindingView.etWifiName.setText(name)
            return this as B
        }

        /**
         * Passing true hides the Wi-Fi name row, which also switches off the empty-name check in
         * onClick. For example, isExist(true) with an empty name field confirms with name "".
         */
        fun isExist(isExist: Boolean): B {
            mBindingView.llWifiName.visibility = if (isExist) View.GONE else View.VISIBLE
            return this as B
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
         * With false, confirm, cancel and close all leave the dialog open, and the caller must
         * dismiss it, for example from onConfirm through the passed dialog.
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
                    val name = mBindingView.etWifiName.text.toString()
                    val password = mBindingView.etPassword.text.toString()

                    // Both checks return before autoDismiss, so a failed validation keeps the
                    // dialog open and shows a toast instead of calling the listener.
                    if (mBindingView.llWifiName.isVisible && name.isEmpty()) {
                        toast(R.string.please_enter_wi_fi_name)
                        return
                    }

                    if (password.isEmpty()) {
                        toast(R.string.please_enter_wifi_password)
                        return
                    }
                    // The listener runs before autoDismiss, so it is called while the dialog has
                    // not yet been dismissed.
                    listener?.onConfirm(getDialog(), name, password)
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
