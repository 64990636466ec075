/*
 * Shows hybrid sections, each holding a nested list driven by a new HybridSnListAdapter created on
 * every bind. Scan-icon clicks in a nested list are sent to the OnSnListener with both the section
 * position and the row position. Nested list edits are copied back into this adapter's data before
 * the listener is told that text changed. Events that arrive before setListener is called are
 * dropped.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemDeviceHybridListBinding
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.HybridSnListAdapter

class HybridInfoListAdapter :
    BaseQuickAdapter<HybridInfoBean, BaseViewBindingHolder<ItemDeviceHybridListBinding>>(R.layout.item_device_hybrid_list) {

    internal var listener: OnSnListener? = null

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemDeviceHybridListBinding> {
        return BaseViewBindingHolder(ItemDeviceHybridListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(
        holder: BaseViewBindingHolder<ItemDeviceHybridListBinding>,
        item: HybridInfoBean
    ) {
        // Captured once per bind; the callbacks below keep using this value until the row is bound
        // again.
        val position = holder.bindingAdapterPosition
        val adapter = HybridSnListAdapter(position).apply {
            setList(item.deviceList)
        }
        holder.viewBinding.apply {
            tvHybridNum.text = item.title
            rvList.adapter = adapter
        }
        adapter.apply {
            // vPosition is the row inside the nested list; position is the outer section.
            setOnItemChildClickListener { adapter, view, vPosition ->
                when (view.id) {
                    R.id.iv_scan -> {
                        listener?.onSelected(position,vPosition)
                    }
                }
            }

            // This lambda's position shadows the captured one and indexes this adapter's data. The
            // copy keeps the section from sharing the nested adapter's list.
            setListener { position, deviceList ->
                this@HybridInfoListAdapter.data[position].deviceList = deviceList.toMutableList()
                listener?.setOnTextChangeListener()
            }
        }
    }

    fun setListener(listener: OnSnListener) {
        this.listener = listener
    }

}
