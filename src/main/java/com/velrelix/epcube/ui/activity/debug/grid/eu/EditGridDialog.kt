/*
 * Builds a dialog for editing one or two limit values of a grid entry. setData copies an
 * EUGridBean's two config items, title, address, units, hints and current inputs into the views.
 * Each text watcher turns its hint red or grey while the user types, using onlyCheckInputString.
 * Pressing OK checks the inputs again and calls the listener only when they pass, then closes the
 * dialog if auto-dismiss is on. When the builder is created with isShowTwo false, the second row
 * is hidden and its input is not checked with checkSetInputString.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.brilevik.base.action.AnimAction
import com.brilevik.base.action.ToastAction
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.filterNumber
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogEditGridBinding

class EditGridDialog {

    /**
     * B is the concrete builder type, so every setter can return this as B and keep chained calls
     * typed for subclasses.
     */
    open class Builder<B : Builder<B>>(context: Context, isShowTwo: Boolean) : BaseDialog.Builder<B>(context), ToastAction {

        private lateinit var mBindingView: DialogEditGridBinding
        private var listener: OnListener? = null
        private var autoDismiss = true
        /**
         * These start as fresh default items and are replaced by setData; any check made before
         * setData runs against the defaults.
         */
        private var firstBean: EUGridConfigItemBean = EUGridConfigItemBean()
        private var secondBean: EUGridConfigItemBean = EUGridConfigItemBean()

        /** 地址**/
        private var address: Int = 0

        /**
         * Copy of the constructor argument; onClick reads it to decide whether the second input is
         * validated.
         */
        private var isShowTwo: Boolean = false

        init {
            setContentView(R.layout.dialog_edit_grid)
            // The !! throws if contentView is still null after setContentView; the binding must
            // exist before any view below is touched.
            mBindingView = DialogEditGridBinding.bind(contentView!!)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
            // Sends clicks on the close icon and the OK text to onClick.
            setOnClickListener(mBindingView.ivClose, mBindingView.tvOk)

            // All four views of the second row are shown or hidden together, following isShowTwo.
            mBindingView.tvLimit2.visibility = if (isShowTwo) View.VISIBLE else View.GONE
            mBindingView.etLimit2.visibility = if (isShowTwo) View.VISIBLE else View.GONE
            mBindingView.tvLimit2Unit.visibility = if (isShowTwo) View.VISIBLE else View.GONE
            mBindingView.tvHintLimit2.visibility = if (isShowTwo) View.VISIBLE else View.GONE
            this.isShowTwo = isShowTwo

            mBindingView.etLimit1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    text: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable) {
                    val s1 = mBindingView.etLimit1.text.toString()
                    // Grey when the text passes the quick check, red otherwise; firstBean is read
                    // on every change, so the check follows whichever item setData installed last.
                    mBindingView.tvHintLimit1.setTextColor(if (firstBean.onlyCheckInputString(s1)) getColor(R.color.color_747474) else getColor(R.color.color_ff5e45))
                }
            })

            mBindingView.etLimit2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    text: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable) {
                    val s1 = mBindingView.etLimit2.text.toString()
                    // Same colouring for the second row, checked against secondBean.
                    mBindingView.tvHintLimit2.setTextColor(if (secondBean.onlyCheckInputString(s1)) getColor(R.color.color_747474) else getColor(R.color.color_ff5e45))
                }
            })
        }

        /**
         * 设置数据源
         */
        fun setData(bean: EUGridBean): B {
            // These same objects are later handed to onConfirm, so the listener receives the items
            // of the bean given here.
            firstBean = bean.limit1
            secondBean = bean.limit2
            mBindingView.tvUiTitle.text = bean.title
            address = bean.address
            mBindingView.tvLimit1Unit.text = bean.limit1.unit
            mBindingView.tvLimit2Unit.text = bean.limit2.unit
            mBindingView.tvHintLimit1.text = bean.limit1.hintInfo()
            mBindingView.tvHintLimit2.text = bean.limit2.hintInfo()
            mBindingView.etLimit1.filterNumber(bean.limit1.radio)
            mBindingView.etLimit2.filterNumber(bean.limit2.radio)
            // setText triggers the text watchers, so the hints are coloured for the starting
            // values straight away.
            mBindingView.etLimit1.setText(bean.limit1.inputValue)
            mBindingView.etLimit2.setText(bean.limit2.inputValue)

            // Unchecked cast, which holds as long as B is the class that was actually
            // instantiated.
            return this as B
        }

        /**
         * 设置点击监听
         */
        fun setListener(listener: OnListener?): B {
            this.listener = listener
            return this as B
        }

        /**
         * 设置确定按钮文本
         */
        fun setConfirm(id: Int): B {
            // Resolves the string resource and passes it on to the CharSequence overload.
            return setConfirm(getString(id))
        }

        fun setConfirm(text: CharSequence?): B {
            mBindingView.tvOk.text = text
            return this as B
        }

        /**
         * 设置点击按钮后是否自动关闭对话框
         */
        fun setAutoDismiss(dismiss: Boolean): B {
            autoDismiss = dismiss
            return this as B
        }

        /**
         * 自动关闭对话框
         */
        fun autoDismiss() {
            // With auto-dismiss off, the caller has to dismiss the dialog itself, for example from
            // onConfirm.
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
                    val s1 = mBindingView.etLimit1.text.toString()
                    val s2 = mBindingView.etLimit2.text.toString()

                    // Both hints are reset to grey first, so after this pass only the row that
                    // fails stays red.
                    mBindingView.tvHintLimit1.setTextColor(getColor(R.color.color_747474))
                    mBindingView.tvHintLimit2.setTextColor(getColor(R.color.color_747474))

                    // If the first input passes the quick check but the visible second input fails
                    // it, only the second hint is marked and validation stops here.
                    if (firstBean.onlyCheckInputString(s1) && isShowTwo && !secondBean.onlyCheckInputString(s2)) {
                        mBindingView.tvHintLimit2.setTextColor(getColor(R.color.color_ff5e45))
                        return
                    }
                    // Next comes the full check on the first input; if it fails, the second row
                    // never gets its full check.
                    if (!firstBean.checkSetInputString(s1)) {
                        mBindingView.tvHintLimit1.setTextColor(getColor(R.color.color_ff5e45))
                        return
                    }
                    if (isShowTwo) {
                        if (!secondBean.checkSetInputString(s2)) {
                            mBindingView.tvHintLimit2.setTextColor(getColor(R.color.color_ff5e45))
                            return
                        }
                    }

                    // The listener gets the dialog, both config items (the second one even when
                    // its row is hidden) and the address from setData.
                    listener?.onConfirm(dialog, firstBean, secondBean, address)
                    autoDismiss()
                }
                else -> {
                }
            }
        }

    }

    /**
     * Declared as a fun interface, so a lambda can be passed to setListener.
     */
    fun interface OnListener {
        /**
         * 点击确定时回调
         * @param address        地址
         */
        fun onConfirm(dialog: BaseDialog?,  firstBean: EUGridConfigItemBean, secondBean: EUGridConfigItemBean, address: Int)
    }
}
