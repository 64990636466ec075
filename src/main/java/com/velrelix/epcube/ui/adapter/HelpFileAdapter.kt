/*
 * Binds help question-and-answer items into a list, inflating each row through view binding. Each
 * row shows the item's English title and subtitle. The divider under the last row is hidden.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.HelpFileBean
import com.velrelix.epcube.databinding.ItemHelpBinding

/**
 * 功能:Help问答列表
 */
class HelpFileAdapter :
    BaseQuickAdapter<HelpFileBean, BaseViewBindingHolder<ItemHelpBinding>>(R.layout.item_help) {

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemHelpBinding> {
        // attachToParent is false because the RecyclerView adds the row to the parent itself.
        val inflate = ItemHelpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(inflate)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemHelpBinding>, item: HelpFileBean) {
        holder.viewBinding.apply {
            // INVISIBLE keeps the divider's space, so the last row stays the same height as the
            // others.
            viewLine.visibility =
                if (holder.bindingAdapterPosition == itemCount - 1) View.INVISIBLE else View.VISIBLE
            tvTitle.text = item.titleEn
            tvDescription.text = item.subtitleEn
        }
    }

}
