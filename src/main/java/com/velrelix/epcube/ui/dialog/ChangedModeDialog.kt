/*
 * Builds a centered confirmation dialog whose title, message and button labels are set through
 * fluent Builder setters that write straight into the bound views. The three buttons route to
 * onClick. onClick calls the OnListener, if one is set, and then dismisses the dialog unless
 * setAutoDismiss(false) was called.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogChangedTipsBinding

class ChangedModeDialog {
    /**
     * onConfirm has an empty default, so a listener needs to implement only onCancel.
     */
    interface OnListener {

        /**
         * 点击取消时回调
         */
        fun onCancel(dialog: BaseDialog)

        /**
         * 点击确定时回调
         */
        fun onConfirm(dialog: BaseDialog) {}

    }
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {
        val mBindingView: DialogChangedTipsBinding
        private var listener: OnListener? = null
        private var autoDismiss = true
        init {
            setContentView(R.layout.dialog_changed_tips)
            // Binding needs the contentView created by the preceding setContentView call.
            mBindingView = DialogChangedTipsBinding.bind(contentView!!)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            setOnClickListener(mBindingView.tvOk, mBindingView.tvCancel, mBindingView.ivClose)
            // Neither a back press nor an outside tap closes the dialog, so only the buttons do.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        /**
         * 设置取消按钮的文本
         */
        fun setCancel(@StringRes id: Int): B {
            return setCancel(getString(id))
        }

        /**
         * 设置取消按钮的文本
         */
        fun setCancel(text: CharSequence?): B {
            mBindingView.tvCancel.text = text
            // This unchecked cast holds because B is bounded by this Builder type.
            return this as B
        }

        /**
         * 设置标题
         */
        fun setTitle(@StringRes id: Int): B {
            return setTitle(getString(id))
        }

        /**
         * 设置标题
         */
        fun setTitle(text: CharSequence?): B {
            mBindingView.tvUiTitle.text = text
            return this as B
        }

        /**
         * 设置提示消息
         */
        fun setMessage(@StringRes id: Int): B {
            // Resolves the string resource, then passes it to the CharSequence overload.
            return setMessage(getString(id))
        }

        /**
         * 设置提示消息
         */
        fun setMessage(text: CharSequence?): B {
            mBindingView.tvUiContent.text = text
            return this as B
        }

        /**
         * 设置点击事件监听
         */
        fun setListener(listener: OnListener?): B {
            this.listener = listener
            return this as B
        }

        /**
         * 设置确定按钮的文本
         */
        fun setConfirm(@StringRes id: Int): B {
            return setConfirm(getString(id))
        }

        /**
         * 设置确定按钮的文本
         */
        fun setConfirm(text: CharSequence?): B {
            mBindingView.tvOk.text = text
            return this as B
        }

        /**
         * 设置按钮点击之后不会自动使对话框消失
         */
        fun setAutoDismiss(dismiss: Boolean): B {
            autoDismiss = dismiss
            return this as B
        }

        /**
         * 处理对话框自动关闭
         */
        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }

        /**
         * The close icon and the cancel button both report onCancel. With no listener, a click
         * only dismisses. With auto-dismiss off, the listener must close the dialog through the
         * BaseDialog it receives.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.iv_close, R.id.tv_cancel -> {
                    if (listener != null) {
                        listener!!.onCancel(dialog)
                    }
                    autoDismiss()
                }

                R.id.tv_ok -> {
                    if (listener != null) {
                        listener!!.onConfirm(dialog)
                    }
                    autoDismiss()
                }
            }
        }
    }
}
