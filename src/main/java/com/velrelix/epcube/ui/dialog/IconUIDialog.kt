/*
 * Builds a centered dialog with an optional image, a message and OK and cancel buttons, all set
 * through chainable builder methods that write directly into the bound views. B is the builder's
 * own subtype, so each setter returns the concrete builder for chaining. Clicks on close, OK and
 * cancel all come to one onClick. That method calls the listeners that were set, then dismisses
 * the dialog unless auto dismissal is off.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.IconUiDialogBinding

class IconUIDialog {

    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {
        // 选择框
        val mBindingView: IconUiDialogBinding

        init {
            setContentView(R.layout.icon_ui_dialog)
            // Binding reads the content view set on the line before; the !! throws immediately if
            // that view is absent.
            mBindingView = IconUiDialogBinding.bind(contentView!!)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            setOnClickListener(mBindingView.ivClose, mBindingView.tvOk, mBindingView.tvCancel)
        }

        fun setCancel(id: Int): B {
            return setCancel(getString(id))
        }

        fun setCancel(text: CharSequence?): B {
            // Setting the cancel text also makes the cancel view visible; setLeave does the same,
            // taking its text from a string resource.
            mBindingView.tvCancel.visibility = View.VISIBLE
            mBindingView.tvCancel.text = text
            return this as B

        }

        fun setLeave(id: Int): B {
            mBindingView.tvCancel.visibility = View.VISIBLE
            mBindingView.tvCancel.text = getString(id)
            return this as B
        }

        //设置图片并显示
        fun setImage(drawableId: Int): B {
            mBindingView.imvTips.setImageResource(drawableId)
            mBindingView.imvTips.visibility = View.VISIBLE
            return this as B
        }

        fun setMessage(id: Int): B {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): B {
            mBindingView.tvUiContent.text = text
            return this as B
        }

        fun setListener(listener: OnListener?): B {
            this.listener = listener
            return this as B
        }

        fun setTwoListener(listener: TwoOnListener?): B {
            twolistener = listener
            return this as B
        }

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
         * Dismisses only when autoDismiss is true, so after setAutoDismiss(false) the caller must
         * close the dialog from its listener.
         */
        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }

        private var listener: OnListener? = null
        private var twolistener: TwoOnListener? = null
        /**
         * On OK, the one-method listener runs before the two-method one, and both run if both are
         * set; cancel informs only the two-method listener, and close informs neither; every case
         * ends with autoDismiss.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.iv_close -> {
                    autoDismiss()
                }

                R.id.tv_ok -> {
                    if (listener != null) {
                        listener!!.onConfirm(dialog)
                    }
                    if (twolistener != null) {
                        twolistener!!.onConfirm(dialog)
                    }
                    autoDismiss()
                }

                R.id.tv_cancel -> {
                    if (twolistener != null) {
                        twolistener!!.onCancel(dialog)
                    }
                    autoDismiss()
                }
            }
        }

        /**
         * This is true by default, so a click on any of the three views closes the dialog.
         */
        private var autoDismiss = true
    }

    interface OnListener {
        fun onConfirm(dialog: BaseDialog?)
    }

    interface TwoOnListener {
        fun onConfirm(dialog: BaseDialog?)
        fun onCancel(dialog: BaseDialog?)
    }
}
