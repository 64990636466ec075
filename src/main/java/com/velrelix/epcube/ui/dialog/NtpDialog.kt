/*
 * Builds a centered confirmation dialog with iOS-style animation that shows a title, a current
 * time and a configured time, with confirm and cancel buttons. There are two listener slots:
 * OnListener reacts only to confirm, while TwoOnListener also hears cancel. onClick calls
 * whichever listeners are set and then dismisses if autoDismiss allows. Unlike the input dialogs,
 * it makes no canceled-on-touch-outside call, so the base builder's setting applies.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.UiNtpDialogBinding

class NtpDialog {

    fun interface OnListener {

        /**
         * 点击确定时回调
         */
        fun onConfirm(dialog: BaseDialog?)
    }

    /**
     * Use this when cancel needs handling. It can be set alongside OnListener, and on confirm both
     * fire, OnListener first.
     */
    interface TwoOnListener {
        fun onCancel(dialog: BaseDialog?)
        fun onConfirm(dialog: BaseDialog?)
    }

    open class Builder<B : Builder<B>>(context: Context) :
        BaseDialog.Builder<B>(context) {
        private var listener: OnListener? = null
        private var twolistener: TwoOnListener? = null
        private var autoDismiss = true
        /**
         * Public, so callers can reach views that the setters do not cover.
         */
        public val mBindingView: UiNtpDialogBinding

        init {
            setContentView(R.layout.ui_ntp_dialog)
            mBindingView = UiNtpDialogBinding.bind(getContentView()!!)

            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            setOnClickListener(mBindingView.ivClose, mBindingView.tvOk, mBindingView.tvCancel)

        }

        fun setCancel(@StringRes id: Int): B {
            return setCancel(getString(id))
        }

        fun setCancel(text: CharSequence?): B {
            // Setting any cancel text also makes the cancel view visible, so calling setCancel is
            // what reveals the button if the layout starts it hidden.
            mBindingView.tvCancel.visibility =View.VISIBLE
            mBindingView.tvCancel.text = text
            return this as B
        }

        fun setTitle(@StringRes id: Int): B {
            return setTitle(getString(id))
        }

        fun setTitle(title: CharSequence?): B {
            mBindingView.tvUiTitle.text = title
            return this as B
        }

        fun setCurTime(@StringRes id: Int): B {
            return setCurTime(getString(id))
        }

        /**
         * The text is shown exactly as given, with no formatting or parsing here.
         */
        fun setCurTime(text: CharSequence?): B {
            mBindingView.tvCurTime.text = text
            return this as B
        }

        fun setConfigTime(@StringRes id: Int): B {
            return setConfigTime(getString(id))
        }

        fun setConfigTime(text: CharSequence?): B {
            mBindingView.tvConfigTime.text = text
            return this as B
        }

        fun setListener(listener: OnListener?): B {
            this.listener = listener
            return this as B
        }

        fun setTwoListener(listener: TwoOnListener?): B {
            this.twolistener = listener
            return this as B
        }

        fun setConfirm(@StringRes id: Int): B {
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

        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }

        override fun onClick(view: View) {
            when (view.id) {
                // Close calls no listener, unlike cancel, so TwoOnListener.onCancel does not hear
                // it. With autoDismiss false, close does nothing.
                R.id.iv_close -> {
                    autoDismiss()
                }
                R.id.tv_ok -> {
                    listener?.onConfirm(getDialog())
                    twolistener?.onConfirm(getDialog())
                    autoDismiss()
                }
                R.id.tv_cancel -> {
                    twolistener?.onCancel(getDialog())
                    autoDismiss()
                }
            }
        }
    }
}
