/*
 * Lists one section row per GridConfigBean in beanList, with the item count following
 * beanList.size. Every section holder gets the same _viewEvent flow, so events from any section
 * and its entry rows reach one collector through the read-only viewEvent.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.velrelix.epcube.databinding.ItemGridConfigSectionBinding
import com.velrelix.epcube.ext.SharedFlowEvents

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GridConfigSectionAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    val beanList: MutableList<GridConfigBean>
) : RecyclerView.Adapter<GridConfigSectionVH>() {


    /**
     * Holders write into this flow; outside code only sees viewEvent.
     */
    private val _viewEvent: MutableSharedFlow<List<GridConfigEvent>> =
        SharedFlowEvents()
    val viewEvent: SharedFlow<List<GridConfigEvent>> = _viewEvent.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridConfigSectionVH {
        return GridConfigSectionVH(
            lifecycleScope,
            _viewEvent,
            ItemGridConfigSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: GridConfigSectionVH, position: Int) {
        // The whole section bean is handed over; the holder builds its own entry rows from it.
        holder.initView(beanList[position])
    }

    override fun getItemCount(): Int = beanList.size

}
