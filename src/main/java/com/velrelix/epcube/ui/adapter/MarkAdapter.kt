/*
 * Binds MarkBean items into item_mark_text rows through view binding. Each row shows the item's
 * content text beside a circle tinted with its color. Clicks on the add and close child views are
 * registered, so the host's child-click listener receives them.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import com.brilevik.base.ext.setTintColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.MarkBean
import com.velrelix.epcube.databinding.ItemMarkTextBinding

class MarkAdapter :
    BaseQuickAdapter<MarkBean, BaseViewBindingHolder<ItemMarkTextBinding>>(R.layout.item_mark_text) {

    init {
        addChildClickViewIds(R.id.ll_add, R.id.iv_close)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemMarkTextBinding> {
        return BaseViewBindingHolder(
            ItemMarkTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: BaseViewBindingHolder<ItemMarkTextBinding>, item: MarkBean) {
        holder.viewBinding.run {
            // The first row keeps the circle's layout space but hides it, so only later rows show
            // a color marker.
            ivCircle.isInvisible = holder.bindingAdapterPosition == 0
            ivCircle.setTintColor(item.color)
            tvText.text = item.content
        }
    }
}
