/*
 * Builds the update-instructions dialog from dialog_update_sg, centered with the iOS animation and
 * not cancelled by outside touches. init binds the layout before any setter runs. Each chained
 * setter writes directly into one bound view and returns the builder as B. setStep1Content and
 * setUiImage fill the single step block. Clicks on the close icon and the OK text both pass
 * through onClick, which calls the optional OnListener's onConfirm and then dismisses.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogUpdateSgBinding

class InstallUpdateDialog {
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {

        val mBindingView: DialogUpdateSgBinding
        private var listener: OnListener? = null

        init {
            setContentView(R.layout.dialog_update_sg)
            // The !! throws if setContentView did not supply a view, so that call must come first.
            mBindingView = DialogUpdateSgBinding.bind(getContentView()!!)

            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)

            setOnClickListener(
                mBindingView.ivClose,
                mBindingView.tvOk
            )

            setCanceledOnTouchOutside(false)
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

        fun setUiContent(id: Int): B {
            return setUiContent(getString(id))
        }

        fun setUiContent(text: CharSequence?): B {
            mBindingView.tvUiContent.text = text
            return this as B
        }

        fun setStep1Content(id: Int): B {
            return setStep1Content(getString(id))
        }

        fun setStep1Content(text: CharSequence?): B {
            mBindingView.tvStep1Content.text = text
            return this as B
        }

        fun setUiImage(drawableId: Int?): B {
            // A null id keeps whatever image the step-one view already shows.
            drawableId?.let {
                mBindingView.tvStep1Image.setImageResource(it)
            }
            return this as B
        }

        /**
         * 设置事件监听器
         */
        fun setListener(listener: OnListener?): B {
            this.listener = listener
            return this as B
        }

        /**
         * 设置确定按钮文本
         */
        fun setConfirm(id: Int): B {
            return setConfirm(getString(id))
        }

        fun setConfirm(text: CharSequence?): B {
            mBindingView.tvOk.text = text
            return this as B
        }

        override fun onClick(view: View) {
            when (view.id) {
                // Either button reports onConfirm before dismissing. With no listener set, the
                // dialog just closes.
                R.id.iv_close->{
                    listener?.onConfirm(getDialog())
                    dismiss()
                }
                R.id.tv_ok -> {
                    listener?.onConfirm(getDialog())
                    dismiss()
                }
            }
        }
    }

    fun interface OnListener {
        fun onConfirm(dialog: BaseDialog)
    }
}
