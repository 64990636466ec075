/*
 * Shows a dimmed popup of languages with a close icon and reports taps to a listener. On a tap,
 * the Builder marks as checked the bean whose value equals the tapped position, redraws every row,
 * and passes the position and the bean at that index to OnListener. A tap does not dismiss the
 * popup; the close icon does.
 */
package com.velrelix.epcube.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BasePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.PopSelectLanguageModelBinding
import com.velrelix.epcube.ui.adapter.LanguageAdapter
import com.velrelix.epcube.ui.adapter.LanguageBean

/**
 *    desc   : 列表选择对话框
 */
class LanguageSelectPopup {

    class Builder(context: Context,index:Int?) : BasePopupWindow.Builder<Builder?>(context), OnItemClickListener {
        var mBinding: PopSelectLanguageModelBinding

        private var listener: OnListener? = null
        private var autoDismiss = true
        /**
         * The LanguageAdapter is created on first use, when init attaches the click listener.
         */
        private val mAdapter by lazy { LanguageAdapter(context) }

        init {
            setBackgroundDimAmount(0.5f)
            setContentView(R.layout.pop_select_language_model)
            mBinding = PopSelectLanguageModelBinding.bind(getContentView()!!)
            mAdapter.setOnItemClickListener(this)
            mBinding.rvList.adapter = mAdapter
            mBinding.ivClose.setOnClickListener {
                dismiss()
            }
        }

        override fun setGravity(gravity: Int): Builder {
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            super.setGravity(gravity)
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder {
            autoDismiss = dismiss
            return this
        }

        fun setListener(listener: OnListener): Builder {
            this.listener = listener
            return this
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
            for (bean in mAdapter.data) {
                // A bean is checked only when its value equals the tapped position, so values must
                // match list indices. For example, tapping position 2 checks the bean whose value
                // is 2, and if no bean has value 2, every bean ends up unchecked.
                bean.isCheck = position == bean.value
            }
            // A full refresh rebinds every row, which clears the mark on the row that was checked
            // before.
            mAdapter.notifyDataSetChanged()
            if (null != listener) {
                // The bean is looked up by index, not by value. If values do not match indices,
                // the bean passed here can differ from the one just checked.
                listener!!.onSelected(position, mAdapter.data[position])
            }
        }
    }

    fun interface OnListener {
        /**
         * 点击回调
         *
         * @param position      选项位置
         * @param data          选项数据
         */
        fun onSelected(position: Int, data: LanguageBean)
    }
}
