/*
 * Lists notification settings as rows with a title and a switch. Each switch tap is reported to
 * the single registered OnCheckedListener with the row position and the new state. The position
 * travels through the switch tag, which convert writes and the click handler created with the
 * holder reads.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.MessageSettingBean
import com.velrelix.epcube.databinding.ItemMessageSettingBinding

class MessageSettingAdapter :
    BaseQuickAdapter<MessageSettingBean, BaseViewBindingHolder<ItemMessageSettingBinding>>(R.layout.item_message_setting) {
    private var listener: OnCheckedListener? = null

    fun setOnCheckedListener(checkedListener: OnCheckedListener) {
        this.listener = checkedListener
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemMessageSettingBinding> {
        val binding =
            ItemMessageSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // the switch's tag holds the item position set in convert
        binding.swEnable.setOnClickListener {
            // A missing tag falls back to position 0. Nothing is reported if no listener has been
            // set.
            listener?.onChecked(
                binding.swEnable.tag as Int? ?: 0,
                binding.swEnable.isChecked
            )
        }
        return BaseViewBindingHolder(binding)
    }

    override fun convert(
        holder: BaseViewBindingHolder<ItemMessageSettingBinding>,
        item: MessageSettingBean
    ) {
        holder.viewBinding.run {
            swEnable.tag = holder.bindingAdapterPosition
            tvTitle.text = item.title
            // A null enable value shows the switch as on. Setting isChecked in code does not fire
            // the click listener, so binding a row reports nothing.
            swEnable.isChecked = item.enable ?: true
        }
    }

    /**
     * Because this is a fun interface, a Kotlin lambda can be passed to setOnCheckedListener.
     */
    fun interface OnCheckedListener {
        fun onChecked(position: Int, checked: Boolean)
    }
}
