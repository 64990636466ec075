/*
 * Lists debug entries, each with an icon and a title taken from the resource ids held in
 * DebugBean, with rows inflated through view binding.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemDebugBinding

class DebugAdapter : BaseQuickAdapter<DebugBean, BaseViewBindingHolder<ItemDebugBinding>>(R.layout.item_debug)  {

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemDebugBinding> {
        val binding = ItemDebugBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemDebugBinding>, item: DebugBean) {
        holder.viewBinding.apply {
            ivIcon.setImageResource(item.icon)
            // name is a string resource id, so it is resolved through the row's context instead of
            // being shown as a number.
            tvTitle.text = context.getString(item.name)
        }
    }
}
