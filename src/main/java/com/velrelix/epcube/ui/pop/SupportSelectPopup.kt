/*
 * Shows a list of text options with a close icon in a popup and reports which one was tapped.
 * Builder binds the popup layout, puts a BindDeviceAdapter on its RecyclerView and wires the close
 * icon to dismiss. Each row's checked look comes from ModelBean.isSelect as supplied through
 * setList. A tap reports the window, position and bean to the OnListener, dismissing first when
 * autoDismiss is on, and leaves isSelect unchanged.
 */
package com.velrelix.epcube.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BasePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemSupportDropdownBinding
import com.velrelix.epcube.databinding.PopSelectSupportModelBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class SupportSelectPopup {


    fun interface OnListener {

        /**
         * 选择条目回调
         */
        fun onSelected(popupWindow: BasePopupWindow, position: Int, data: ModelBean)

    }

    /**
     * isSelect is read only when a row is bound, so changing it shows only after the adapter
     * rebinds that row.
     */
    data class ModelBean(
        val string: String,
        val value: Int = 0,
        var isSelect: Boolean = false
    )

    class BindDeviceAdapter : BaseQuickAdapter<ModelBean, BaseViewBindingHolder<ItemSupportDropdownBinding>>
        (R.layout.item_support_dropdown) {
        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingHolder<ItemSupportDropdownBinding> {

            val binding = ItemSupportDropdownBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BaseViewBindingHolder(binding)

        }

        override fun convert(
            holder: BaseViewBindingHolder<ItemSupportDropdownBinding>,
            item: ModelBean
        ) {

            val viewBinding = holder.viewBinding
            // Both checked and selected are set, so either kind of state styling on text1 follows
            // isSelect.
            viewBinding.text1.isChecked=item.isSelect
            viewBinding.text1.isSelected=item.isSelect
            viewBinding.text1.text = item.string


        }
    }


    class Builder(context: Context) : BasePopupWindow.Builder<Builder>(context),
        OnItemClickListener {

        private var listener: OnListener? = null
        private var autoDismiss = true
        private val adapter: SupportSelectPopup.BindDeviceAdapter by lazy {
            SupportSelectPopup.BindDeviceAdapter()
        }


        var mBinding: PopSelectSupportModelBinding

        init {
           setBackgroundDimAmount(0.5f)
            setContentView(R.layout.pop_select_support_model)
            // contentView is only available after setContentView, so the bind has to follow it.
            mBinding = PopSelectSupportModelBinding.bind(contentView!!)

            adapter.setOnItemClickListener(this)

            mBinding.rvList.adapter = adapter
            // The close icon dismisses without calling the listener.
            mBinding.ivClose.setOnClickListener {
                dismiss()
            }
        }




        /**
         * Centered gravities switch to the scale animation before delegating. Other gravities keep
         * the current style.
         */
        override fun setGravity(gravity: Int): Builder {
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            super.setGravity(gravity)
            return this
        }
        /**
         * Replaces the rows. The checked marks shown are whatever isSelect values this list
         * carries.
         */
        fun setList(data: List<ModelBean>): Builder {
            adapter.setList(data)
            return this
        }

        /**
         * 选择完成后是否自动关闭窗口
         */
        fun setAutoDismiss(dismiss: Boolean): Builder {
            autoDismiss = dismiss
            return this
        }


        fun setListener(listener: SupportSelectPopup.OnListener): Builder {
            this.listener = listener
            return this
        }


        /**
         * When autoDismiss is on, dismiss is requested before notifying. The cast holds because
         * the adapter only holds ModelBean. Tapping never updates isSelect, so moving the mark
         * needs a new list or a rebind.
         */
        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>, view: View,
            position: Int
        ) {
            if (autoDismiss) {
                dismiss()
            }
            listener?.onSelected(
                popupWindow,
                position,
                adapter.getItem(position)!! as ModelBean
            )
        }
    }
}
