/*
 * Binds one group row of the grid config list: a title, a description and a nested vertical list
 * of the group's items. initView looks up the group for a position, stores it in groupBean and
 * hands it to the nested adapter. The holder observes the same shared flow it gives that adapter,
 * for the owner's lifecycle. An UpdateItemForGroup event refreshes one nested row only when its
 * group name matches the bound group.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrelix.epcube.databinding.ItemGridConfigGroupBinding
import com.velrelix.epcube.ext.observeEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 一组item 里面包括 name description and 一组item的list
 */
class GridConfigGroupVH(
    private val lifecycleOwner: LifecycleOwner,
    private val flowEvents: MutableSharedFlow<List<GridConfigEvent>>,
    bean: GridConfigBean,
    bd: ItemGridConfigGroupBinding
) :
    BaseGridConfigVH<ItemGridConfigGroupBinding>(bean, bd) {
    /**
     * Created once per holder and kept across rebinds; refreshData swaps in the new group each
     * time initView runs.
     */
    private val adapter =
        GridConfigItemListAdapter(lifecycleOwner.lifecycleScope, flowEvents, bean)

    var groupBean: GridConfigGroupBean? = null

    init {
        with(viewBinding) {
            rvItemList.adapter = adapter
            rvItemList.layoutManager =
                LinearLayoutManager(rvItemList.context, LinearLayoutManager.VERTICAL, false)
        }

        flowEvents.asSharedFlow().observeEvent(lifecycleOwner) {
            when (it) {
                is GridConfigEvent.UpdateItemForGroup -> {
                    // Events for other groups are ignored, so only the holder now showing that
                    // group redraws the row at that position.
                    if (it.groupName == groupBean?.name) {
                        adapter.notifyItemChanged(it.position)
                    }
                }
                else -> Unit
            }
        }
    }

    override fun initView(position: Int) {
        val gridConfigGroupBean = getGridConfigGroupBean(bean, position)
        groupBean = gridConfigGroupBean
        if (!gridConfigGroupBean.description.isNullOrEmpty()) {
            // Groups are matched by name, so if names repeat, the first match's index is used.
            // Only index 0 puts its description in tvDescription1 under the title; every other
            // group uses tvDescription, and the unused view is hidden.
            val index =
                bean.groups.indexOfFirst { gridConfigGroupBean.name == it.name }
            if (index == 0) {// 第一个group description放在title 下面
                with(viewBinding) {
                    viewBinding.tvDescription.visibility = View.GONE
                    tvDescription1.visibility = View.VISIBLE
                    tvDescription1.text = gridConfigGroupBean.description
                }
            } else {
                with(viewBinding) {
                    tvDescription.visibility = View.VISIBLE
                    tvDescription1.visibility = View.GONE
                    tvDescription.text = gridConfigGroupBean.description
                }
            }
        } else {
            viewBinding.tvDescription.visibility = View.GONE
            viewBinding.tvDescription1.visibility = View.GONE
        }
        viewBinding.tvTitle.text = gridConfigGroupBean.name

        adapter.refreshData(gridConfigGroupBean)
    }
}
