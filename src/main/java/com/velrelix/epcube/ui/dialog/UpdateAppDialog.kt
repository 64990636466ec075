/*
 * Builds an app update dialog with a title, a scrollable message, a confirm button and, unless
 * forced, cancel and close controls. Back presses and outside touches cannot cancel it, so it
 * closes only through its buttons. Cancel and close report onCancel and then auto-dismiss, while
 * confirm only reports onConfirm and leaves the dialog open. onConfirm has an empty default body,
 * so listeners must implement only onCancel.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogAppUpdateBinding

/**
 * 版本更新对话框
 */
class UpdateAppDialog {
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {

        /**
         * Public, so callers can reach the bound views directly.
         */
        val mBindingView: DialogAppUpdateBinding

        private var listener: OnListener? = null
        private var autoDismiss = true

        init {
            setContentView(R.layout.dialog_app_update)
            mBindingView = DialogAppUpdateBinding.bind(contentView!!)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            // Lets a long message scroll inside its own text view.
            mBindingView.tvUiContent.movementMethod = ScrollingMovementMethod.getInstance()

            setOnClickListener(mBindingView.tvOk, mBindingView.tvCancel, mBindingView.imvClose)

            // Neither the back key nor an outside touch closes the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        /**
         * 设置强制更新状态
         */
        fun setForceStatus(isForce: Boolean): B {
            // Force mode hides cancel and close, leaving confirm as the only button, and the
            // dialog never dismisses itself on confirm.
            mBindingView.tvCancel.visibility = if (isForce) View.GONE else View.VISIBLE
            mBindingView.imvClose.visibility = if (isForce) View.GONE else View.VISIBLE
            return this as B
        }
        /**
         * 设置标题
         */
        fun setTitle(id: Int): B {
            return setTitle(getString(id))
        }

        fun setTitle(text: CharSequence?): B {
            mBindingView.tvUiTitle.text = text
            return this as B
        }

        /**
         * 设置内容
         */
        fun setMessage(id: Int): B {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): B {
            mBindingView.tvUiContent.text = text
            return this as B
        }

        /**
         * 设置按钮监听
         */
        fun setListener(listener: OnListener?): B {
            this.listener = listener
            return this as B
        }

        /**
         * 设置确定文本
         */
        fun setConfirm(id: Int): B {
            return setConfirm(getString(id))
        }

        fun setConfirm(text: CharSequence?): B {
            mBindingView.tvOk.text = text
            return this as B
        }

        /**
         * 设置是否自动关闭
         */
        fun setAutoDismiss(dismiss: Boolean): B {
            // Affects only the cancel and close paths, because confirm never calls autoDismiss.
            autoDismiss = dismiss
            return this as B
        }

        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }

        /**
         * Cancel and close report to the listener before dismissing, so the listener gets the
         * dialog while it is still showing.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.imv_close -> {
                    listener?.onCancel(getDialog())
                    autoDismiss()
                }
                R.id.tv_cancel -> {
                    listener?.onCancel(getDialog())
                    autoDismiss()
                }
                R.id.tv_ok -> {
                        listener?.onConfirm(getDialog())

                }
            }
        }
    }

    /**
     * 监听器
     */
    interface OnListener {

        /**
         * 点击确定时回调
         */
        fun onConfirm(dialog: BaseDialog) {}

        /**
         * 点击取消时回调
         */
        fun onCancel(dialog: BaseDialog)
    }

}
