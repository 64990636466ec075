/*
 * Renders message category rows. Each row has an icon chosen from the type code, an unread badge,
 * the latest content, a time and the type name. The time uses the numeric timestamp string when it
 * parses and otherwise falls back to the raw createTime text.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.brilevik.base.ext.toDateString
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.MessageBean
import com.velrelix.epcube.databinding.ItemMessageBinding

class MessageAdapter :
    BaseQuickAdapter<MessageBean, BaseViewBindingHolder<ItemMessageBinding>>(R.layout.item_message) {
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemMessageBinding> {
        return BaseViewBindingHolder(
            ItemMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: BaseViewBindingHolder<ItemMessageBinding>, item: MessageBean) {
        holder.viewBinding.run {
            // The divider is hidden only on the last row; with five items, position 4 hides it.
            viewLine.isInvisible = holder.bindingAdapterPosition == itemCount - 1
            ivImage.setImageResource(getIcon(item.type))
            val unReadyNum = item.unReadyNum ?: 0
            tvNumber.isVisible = unReadyNum > 0
            // Counts above 99 are shown as "99", so 150 displays 99 while 7 displays 7; a null
            // count becomes 0 and hides the badge.
            tvNumber.text = if (unReadyNum > 99) "99" else unReadyNum.toString()
            tvContent.text =
                if (item.content.isNullOrEmpty()) context.getString(R.string.no_message) else item.content
            tvTime.text =
                item.createTimeStamp?.toLongOrNull()?.toDateString() ?: item.createTime
            tvTitle.text = item.typeName
        }
    }

    /**
     * Type codes "1", "2" and "3" map to their own icons; null or any other code gets the system
     * notification icon.
     */
    private fun getIcon(type: String?): Int {
        return when (type) {
            "1" -> R.drawable.ic_weather
            "2" -> R.drawable.ic_wrong
            "3" -> R.drawable.ic_install_notify
            else -> R.drawable.ic_system_notify
        }
    }
}
