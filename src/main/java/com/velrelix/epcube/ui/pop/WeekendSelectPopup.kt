/*
 * Shows a dimmed popup listing days as ModelBean rows, which SelectWeekendAdapter draws with a
 * checked or unchecked icon. The Builder inflates the layout, attaches the adapter and registers
 * itself as the item click handler, and the close icon dismisses the popup. setList fills the
 * rows. Each accepted tap toggles one row's isCheck and passes the whole list and the tapped
 * position to the OnListener.
 */
package com.velrelix.epcube.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brilevik.base.action.AnimAction
import com.brilevik.base.action.ToastAction
import com.brilevik.base.base.BasePopupWindow
import com.brilevik.base.ext.setDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemWeekendDropdownBinding
import com.velrelix.epcube.databinding.PopSelectWeekendModelBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class WeekendSelectPopup {

    /**
     * isCheck is the only mutable field. onItemClick collects value from checked items, and title
     * is the text shown in the row.
     */
    data class ModelBean(val title: String, val content: String, val value: Int = 0, var isCheck: Boolean = false)

    class Builder(context: Context) : BasePopupWindow.Builder<Builder>(context), OnItemClickListener,
        ToastAction {

        lateinit var mBinding: PopSelectWeekendModelBinding

        private val mAdapter: SelectWeekendAdapter by lazy { SelectWeekendAdapter() }
        private var listener: OnListener? = null

        private var autoDismiss: Boolean = true

        init {
            setBackgroundDimAmount(0.5f)

            setContentView(R.layout.pop_select_weekend_model)
            // The binding wraps the view set by setContentView just above, so it must follow that
            // call. The !! throws if no content view was set.
            mBinding = PopSelectWeekendModelBinding.bind(contentView!!)
            mAdapter.setOnItemClickListener(this)
            mBinding.rvList.adapter = mAdapter
            mBinding.ivClose.setOnClickListener { dismiss() }
        }

        override fun setGravity(gravity: Int): Builder {
            // Only the two centred gravities switch the animation to a scale effect.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            return super.setGravity(gravity)
        }


        fun setList(data: MutableList<ModelBean>): Builder {
            mAdapter.setList(data)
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

        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>, view: View,
            position: Int
        ) {
            val selectList = mutableListOf<Int>()
            mAdapter.data.forEach {
                if (it.isCheck) selectList.add(it.value)
            }
            val itemBean = mAdapter.getItem(position)
            // selectList holds the checked items counted before the toggle. If the tapped item is
            // checked and is the only one (size 1), unchecking is refused. For example, with only
            // Mon checked, tapping Mon shows the toast, but with Mon and Tue checked the tap
            // unchecks Mon.
            if (itemBean.isCheck && selectList.size <= 1) {
                toast(getString(R.string.text_select_one_day))
            } else {
                // The item is replaced by a copy with isCheck flipped rather than changed in
                // place. The whole list is then rebound so the row icon updates.
                val currentBean = mAdapter.data[position].copy(isCheck = !itemBean.isCheck)
                mAdapter.data[position] = currentBean
                mAdapter.notifyDataSetChanged()
                listener?.onSelected(mAdapter.data, position)
            }
        }
    }

    /**
     * 列表适配器
     */
    class SelectWeekendAdapter : BaseQuickAdapter<ModelBean, BaseViewBindingHolder<ItemWeekendDropdownBinding>>(
        R.layout.item_weekend_dropdown
    ) {
        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingHolder<ItemWeekendDropdownBinding> {
            return BaseViewBindingHolder(
                ItemWeekendDropdownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun convert(
            holder: BaseViewBindingHolder<ItemWeekendDropdownBinding>,
            item: ModelBean
        ) {
            val binding = holder.viewBinding
            binding.tvTitle.text = item.title
            // Each bind picks the icon from isCheck, so replacing the item and calling
            // notifyDataSetChanged is all a row needs to redraw.
            binding.tvTitle.setDrawable(3,
                if (item.isCheck) R.drawable.ic_checked_20  else R.drawable.icon_unsele_20)
        }
    }

    fun interface OnListener {
        fun onSelected(data: MutableList<ModelBean>, position: Int)
    }
}
