/*
 * Builds a centered dialog from a fixed layout, with chainable setters that write the title,
 * message, image and button text straight into the bound views. The builder is generic over its
 * own subtype B, so every setter returns the concrete builder and a subclass keeps its type
 * through a chain. Clicks on the close, OK and cancel views all arrive in one onClick. That method
 * notifies whichever listeners were set, then dismisses the dialog unless auto dismissal was
 * turned off.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.UiDialogBinding

class CommonDialog {

    /**
     * B is the builder's own subtype, and each setter casts this to B so that chained calls on a
     * subclass still return that subclass.
     */
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {
        // 选择框
        val mBindingView: UiDialogBinding

        init {
            setContentView(R.layout.ui_dialog)
            // The layout must be set on the line before, because binding reads the content view it
            // creates; the !! throws at once if there is none.
            mBindingView = UiDialogBinding.bind(contentView!!)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            // Registers these three views so that their clicks reach onClick below; the title,
            // message and image views take no clicks.
            setOnClickListener(mBindingView.ivClose, mBindingView.tvOk, mBindingView.tvCancel)
        }

        fun setCancel(id: Int): B {
            return setCancel(getString(id))
        }

        fun setCancel(text: CharSequence?): B {
            mBindingView.tvCancel.visibility = View.VISIBLE
            mBindingView.tvCancel.text = text
            return this as B

        }

        /**
         * Has the same visible effect as setCancel(id): it shows the cancel view and sets its text
         * from the string resource.
         */
        fun setLeave(id: Int): B {
            mBindingView.tvCancel.visibility = View.VISIBLE
            mBindingView.tvCancel.text = getString(id)
            return this as B
        }

        //就仅有一个标题
        fun setTitle(id: Int): B {
            return setTitle(getString(id))
        }

        fun setTitle(text: CharSequence?): B {
            mBindingView.tvUiTitle.text = text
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

        //文字左对齐
        fun setGravityLeft(): B {
            mBindingView.tvUiContent.gravity = Gravity.START
            return this as B
        }

        /**
         * Closes the dialog after a click only while autoDismiss is true; when it is false, the
         * caller has to dismiss it from a listener.
         */
        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }

        private var listener: OnListener? = null
        private var twolistener: TwoOnListener? = null
        /**
         * On OK, the single listener runs first and then the two-way listener, so both fire when
         * both are set; cancel reaches only the two-way listener, and close reaches neither.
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
         * This is true by default, so every handled click closes the dialog unless
         * setAutoDismiss(false) was called.
         */
        private var autoDismiss = true
    }

    fun interface OnListener {
        fun onConfirm(dialog: BaseDialog)
    }

    interface TwoOnListener {
        fun onConfirm(dialog: BaseDialog?)
        fun onCancel(dialog: BaseDialog?)
    }
}
