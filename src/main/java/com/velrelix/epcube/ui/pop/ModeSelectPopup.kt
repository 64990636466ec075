/*
 * Shows a list of ModelBean options in a popup and reports which one was tapped. Builder sets the
 * popup layout, binds it and attaches a BindDeviceAdapter with a divider to its RecyclerView.
 * setList fills the adapter. A tap reaches Builder.onItemClick, which may dismiss the window and
 * then passes the window, position and bean to the OnListener. The setters only change fields that
 * onItemClick reads, so they can be called in any order before a tap.
 */
package com.velrelix.epcube.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BasePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemSpinnerDropdownBinding
import com.velrelix.epcube.databinding.PopSelectModelBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class ModeSelectPopup {


    /**
     * A fun interface, so callers can pass a lambda to setListener.
     */
    fun interface OnListener {

        /**
         * 选择条目回调
         */
        fun onSelected(popupWindow: BasePopupWindow, position: Int, data: ModelBean)

    }

    /**
     * One row. When text is empty, convert resolves stringInt, so stringInt must then be a valid
     * string resource id.
     */
    data class ModelBean(
        val stringInt: Int,
        val value: Int = 0,
        var isSelect: Boolean = false,
        val text: String = "",
    )

    class BindDeviceAdapter : BaseQuickAdapter<ModelBean, BaseViewBindingHolder<ItemSpinnerDropdownBinding>>
        (R.layout.item_spinner_dropdown) {
        /**
         * Builds each row from the generated binding, so convert can reach text1 directly.
         */
        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingHolder<ItemSpinnerDropdownBinding> {

            val binding = ItemSpinnerDropdownBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BaseViewBindingHolder(binding)

        }

        override fun convert(
            holder: BaseViewBindingHolder<ItemSpinnerDropdownBinding>,
            item: ModelBean
        ) {

            val viewBinding = holder.viewBinding
            // A non-empty text wins. For example, ModelBean(id) keeps the default text "" and
            // shows the resource string for id, while ModelBean(id, text = "Auto") shows Auto.
            if (item.text.isNotEmpty()) {
                viewBinding.text1.text = item.text

            } else {
                viewBinding.text1.text = context.resources.getString(item.stringInt)
            }


        }
    }


    class Builder(context: Context) : BasePopupWindow.Builder<Builder>(context),
        OnItemClickListener {

        private var listener: OnListener? = null
        private var autoDismiss = true
        /**
         * Created lazily, but init touches it first, so it exists as soon as the Builder does.
         */
        private val adapter: ModeSelectPopup.BindDeviceAdapter by lazy {
            ModeSelectPopup.BindDeviceAdapter()
        }


        var mBinding: PopSelectModelBinding

        init {
           setBackgroundDimAmount(0.5f)
            setContentView(R.layout.pop_select_model)
            // contentView is only available after setContentView, so the bind has to follow it.
            mBinding = PopSelectModelBinding.bind(contentView!!)

            // The Builder itself handles row taps; see onItemClick.
            adapter.setOnItemClickListener(this)

            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // Rows are separated by the list_item_bg drawable, used as a vertical-list divider.
            divider.setDrawable(context.resources.getDrawable(R.drawable.list_item_bg))
            mBinding.rvList.addItemDecoration(divider)

            mBinding.rvList.adapter = adapter
        }




        /**
         * Centered gravities switch to the scale animation before delegating. Other gravities keep
         * the current animation style.
         */
        override fun setGravity(gravity: Int): Builder {
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            super.setGravity(gravity)
            return this
        }
        /**
         * Replaces the adapter's rows with the given list.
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


        fun setListener(listener: ModeSelectPopup.OnListener): Builder {
            this.listener = listener
            return this
        }


        /**
         * When autoDismiss is on, dismiss is requested before the listener runs. The cast holds
         * because this adapter only holds ModelBean. With no listener set, a tap only dismisses,
         * or does nothing if autoDismiss is off.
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
