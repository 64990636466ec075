/*
 * Builds a centered dialog around a slide captcha that does not close on outside touches, and
 * passes each captcha outcome to an optional OnVerifyListener. The builder registers itself as its
 * own show listener, so every time the dialog appears the captcha is reset and given one of three
 * images at random. Captcha results never close the dialog here. Only the close icon does, and
 * only while autoDismiss is true.
 */
package com.velrelix.epcube.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogVerifyBinding
import com.velrelix.epcube.ui.view.captcha.Captcha
import kotlin.random.Random

class VerifyDialog {
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context),
        BaseDialog.OnShowListener {

        var mBindingView: DialogVerifyBinding
        private var mListener: OnVerifyListener? = null
        private var autoDismiss = true

        init {
            setContentView(R.layout.dialog_verify)
            mBindingView = DialogVerifyBinding.bind(getContentView()!!)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(false)
            setOnClickListener(mBindingView.ivClose)
            addOnShowListener(this)

            // Each callback reports to the listener, if one is set, and returns a string to the
            // captcha: empty on success, the failure text otherwise, falling back to empty when
            // getString yields null.
            captCha().setCaptchaListener(object : Captcha.CaptchaListener {
                override fun onAccess(time: Long): String {
                    mListener?.onResult(getDialog(), true, 0)
                    return ""
                }

                override fun onFailed(failCount: Int): String {
                    mListener?.onResult(getDialog(), false, failCount)
                    return getString(R.string.vertify_failed2) ?: ""
                }

                override fun onMaxFailed(): String {
                    // Max failure is reported with a fixed count of 5, not a count taken from the
                    // captcha.
                    mListener?.onResult(getDialog(), false, 5)
                    return getString(R.string.vertify_failed2) ?: ""
                }
            })
        }

        fun captCha(): Captcha {
            return mBindingView.captCha
        }

        fun setAutoDismiss(dismiss: Boolean): B {
            autoDismiss = dismiss
            // This unchecked cast holds as long as subclasses pass themselves as B, which keeps
            // chained calls typed to the subclass.
            return this as B
        }

        fun setListener(listener: OnVerifyListener): B {
            mListener = listener
            return this as B
        }

        /**
         * When autoDismiss is false, the close icon leaves the dialog open and the caller must
         * dismiss it.
         */
        fun autoDismiss() {
            if(autoDismiss)
            {
                dismiss()
            }
        }

        override fun onClick(view: View) {
            if (view.id == R.id.iv_close) {
                autoDismiss()
            }
        }

        override fun onShow(dialog: BaseDialog?) {
            // Reset runs on every show, before the new image is set.
            mBindingView.captCha.reset(true)
            // nextInt(3) yields 0, 1 or 2, and 0 falls to the else branch, so each of the three
            // images is equally likely.
            val index = Random.nextInt(3)
            val resId = when (index) {
                1 -> R.drawable.capt_img2
                2 -> R.drawable.capt_img3
                else -> R.drawable.capt_img1
            }
            mBindingView.captCha.setBitmap(resId)
        }
    }

    interface OnVerifyListener {
        fun onResult(dialog: BaseDialog?, success: Boolean, errorCount:Int)
    }
}
