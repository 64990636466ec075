/*
 * Shows the full message list, one row per MessageListBean with a title, time, content and an
 * unread dot. DiffCallback lets a differ match rows by id and rebind a row only when a displayed
 * field changes.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.brilevik.base.ext.toDateString
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.MessageListBean
import com.velrelix.epcube.databinding.ItemMessageAllBinding

class MessageListAdapter :
    BaseQuickAdapter<MessageListBean, BaseViewBindingHolder<ItemMessageAllBinding>>(R.layout.item_message_all) {

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemMessageAllBinding> {
        return BaseViewBindingHolder(
            ItemMessageAllBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: BaseViewBindingHolder<ItemMessageAllBinding>, item: MessageListBean) {
        holder.viewBinding.run {
            // unread marker
            ivCircle.isVisible = item.ready == "0"
            tvTitle.text = item.title
            // A timestamp that is null or not a valid Long, such as "abc", falls back to the
            // createTime string.
            tvTime.text = item.createTimestamp?.toLongOrNull()?.toDateString() ?: item.createTime
            tvContent.text = item.content
        }
    }

    class DiffCallback: DiffUtil.ItemCallback<MessageListBean>() {
        /**
         * Identity is the id alone, so beans with equal ids count as the same row even when other
         * fields differ.
         */
        override fun areItemsTheSame(oldItem: MessageListBean, newItem: MessageListBean)= oldItem.id == newItem.id

        /**
         * This compares the fields that convert displays. createTime is not compared, so a change
         * only to createTime does not trigger a rebind.
         */
        override fun areContentsTheSame(oldItem: MessageListBean, newItem: MessageListBean):Boolean{
            return oldItem.id == newItem.id && oldItem.ready == newItem.ready && oldItem.title ==  newItem.title &&
                    oldItem.createTimestamp == newItem.createTimestamp && oldItem.content == newItem.content
        }

        /**
         * Returning null gives no partial payload, so a changed row is rebound in full through
         * convert.
         */
        override fun getChangePayload(oldItem: MessageListBean, newItem: MessageListBean): Any?{
            return null
        }
    }
}
