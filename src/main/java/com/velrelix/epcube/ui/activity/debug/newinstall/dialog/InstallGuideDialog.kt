/*
 * Builds a centered, iOS-animated guide dialog from the dialog_guide_install layout. Chained
 * setters write text and an image straight into the bound views. The binding is created in init,
 * so every setter works right after construction. Each setter returns the builder cast to B, which
 * relies on B being the concrete subclass. The close icon and the OK text both go through onClick,
 * which tells the optional OnListener and then dismisses. Touches outside the dialog do not cancel
 * it.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogGuideInstallBinding

class InstallGuideDialog {
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {

        val mBindingView: DialogGuideInstallBinding
        private var listener: OnListener? = null

        init {
            setContentView(R.layout.dialog_guide_install)
            // Binds to the view set just above. The !! throws if no content view was set, so
            // setContentView must stay first.
            mBindingView = DialogGuideInstallBinding.bind(getContentView()!!)

            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)

            // Registers both views so that their clicks reach onClick below.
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

        fun setUiContent2(id: Int): B {
            return setUiContent2(getString(id))
        }

        fun setUiContent2(text: CharSequence?): B {
            mBindingView.tvUiContent2.text = text
            // Null or empty text hides the line with GONE. Non-empty text leaves visibility as it
            // is, so a line hidden earlier stays hidden.
            if (text.isNullOrEmpty()) {
                mBindingView.tvUiContent2.visibility = View.GONE
            }
            return this as B
        }

        fun setUiImage(drawableId: Int?): B {
            // A null id leaves the current picture untouched.
            drawableId?.let {
                mBindingView.ivGuidePic.setImageResource(it)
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
                // Close and OK act the same: notify the listener, if one is set, then dismiss.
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
