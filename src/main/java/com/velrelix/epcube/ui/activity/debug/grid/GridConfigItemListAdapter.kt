/*
 * Shows the items of one configuration group as list rows. refreshData swaps in the group, and
 * both getItemCount and onBindViewHolder read from it. Each holder receives the shared lifecycle
 * scope, the event flow and the whole config, so its edits can be emitted as events.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import com.velrelix.epcube.databinding.ItemGridConfigItemBinding
import kotlinx.coroutines.flow.MutableSharedFlow

class GridConfigItemListAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val flowEvents: MutableSharedFlow<List<GridConfigEvent>>,
    val bean: GridConfigBean
) :
    ListAdapter<GridConfigItemBean, GridConfigItemVH>(GridConfigItemDiffer()) {
    private var groupBean: GridConfigGroupBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridConfigItemVH {
        val binding =
            ItemGridConfigItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GridConfigItemVH(lifecycleScope, flowEvents, bean, binding)
    }

    override fun onBindViewHolder(holder: GridConfigItemVH, position: Int) {
        //先取当前groupBean的快照再使用
        val bean = groupBean
        bean?.let { groupBean ->
            val isLastGroup =  this@GridConfigItemListAdapter.bean.groups.indexOfLast { it.name == groupBean.name } == this.bean.groups.lastIndex
            holder.groupName = groupBean.name
            holder.initViewWithItemBean(
                groupBean.items[position],
                isLastGroup && position == groupBean.items.lastIndex
            )
        }

    }


    override fun getItemCount(): Int {
        // The count is zero until refreshData has supplied a group.
        return groupBean?.items?.size ?: 0
    }

    fun refreshData(groupBean: GridConfigGroupBean) {
        this.groupBean = groupBean
        // Every visible row is rebound from the new group.
        notifyDataSetChanged()
    }
}
