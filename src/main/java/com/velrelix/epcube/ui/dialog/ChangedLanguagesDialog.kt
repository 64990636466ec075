/*
 * Builds a centered dialog that warns about a region switch and cannot be cancelled by back press
 * or an outside tap. Confirm or Cancel is reported to an OnListener. The Builder binds its layout
 * once in init and sends the three buttons' clicks to onClick. Its fluent setters write straight
 * into the bound views. setMessage fills the body, title and both button labels from the region
 * index. On a click the listener is called first, and the dialog is then dismissed unless
 * setAutoDismiss(false) was called.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.toColorSpan
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.DialogLanguagesTipsBinding

class ChangedLanguagesDialog {
    /**
     * Callbacks receive the dialog, so a listener can close it itself when auto-dismiss is off.
     * onConfirm has an empty default.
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
    /**
     * B is the concrete builder type, so each setter returns it and chained calls keep subclass
     * methods available.
     */
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {
        val mBindingView: DialogLanguagesTipsBinding
        private var listener: OnListener? = null
        private var autoDismiss = true
        init {
            setContentView(R.layout.dialog_languages_tips)
            // contentView exists only after the setContentView call just above, so the bind must
            // come after it.
            mBindingView = DialogLanguagesTipsBinding.bind(contentView!!)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            setOnClickListener(mBindingView.tvOk, mBindingView.tvCancel, mBindingView.imvClose)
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
        fun setMessage(index: Int): B {
            // Because this method also sets the title and both button labels, calling setTitle,
            // setConfirm or setCancel before it is overwritten, so call them afterwards.
            if (index == 2) {
                val text:String = "あなたは今、日本に切り替わっています。  日本のデバイスにのみアクセスできます。 \n \n 続行する前に、EP CUBE製品が正しい地域にインストールされていることを確認してください。"
                val targetStr:String = "日本"
                // The target is two characters long, so the highlight runs from its start index to
                // two past it.
                val position = text.indexOf(targetStr)
                val spannableString1 = text.toColorSpan(position..(position+2), ContextCompat.getColor(context,R.color.color_8cdfa5))
                mBindingView.tvUiContent.text = spannableString1
                mBindingView.tvUiTitle.text = "EPユーザーの皆様へ"
                mBindingView.tvOk.text = "はい"
                mBindingView.tvCancel.text = "いいえ"
                return this as B
            }else{
                // The locale label from BaseApplication is padded with two spaces and the word
                // region, and that whole phrase is both inserted into the text and highlighted.
                val languages = BaseApplication.getLocaleText(index)+"  region"
                val text:String = "You are now switching to $languages. You will only have access to devices in the $languages.\n\nPlease make sure your EP Cube product is installed in the correct region before continuing."
                val targetStr:String = languages
                // The phrase appears twice and indexOf finds the first, so only that one is
                // colored. For example, a 6-character label gives a 14-character phrase, and the
                // range runs from its start to start plus 14.
                val position = text.indexOf(targetStr)
                val spannableString1 = text.toColorSpan(position..(position+targetStr.length), ContextCompat.getColor(context,R.color.color_8cdfa5))
                mBindingView.tvUiContent.text = spannableString1
                mBindingView.tvUiTitle.text = "Dear EP user"
                mBindingView.tvOk.text = "Confirm"
                mBindingView.tvCancel.text = "Not yet"
                return this as B
            }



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
         * The close icon and the cancel button behave the same way. With no listener set, a click
         * only dismisses.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.imv_close, R.id.tv_cancel -> {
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
