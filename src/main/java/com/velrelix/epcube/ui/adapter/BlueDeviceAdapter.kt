/*
 * Shows devices as rows with a name, an SN line and a fixed Bluetooth icon, inflating each row
 * through view binding. Taps on the icon are routed to the adapter's child-click listener.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.databinding.ItemBlueDeviceBinding

class BlueDeviceAdapter : BaseQuickAdapter<HomeDeviceBean, BaseViewBindingHolder<ItemBlueDeviceBinding>>(R.layout.item_blue_device) {

    init {
        // Registers the icon so its taps reach the child-click listener.
        addChildClickViewIds(R.id.iv_device_icon)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemBlueDeviceBinding> {
        val binding = ItemBlueDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemBlueDeviceBinding>, item: HomeDeviceBean) {
        holder.viewBinding.apply {
            // Only the last row hides its divider: with three items, rows 0 and 1 show it and row
            // 2 does not.
            viewLine.visibility = if (holder.bindingAdapterPosition != itemCount -1) View.VISIBLE else View.INVISIBLE
            tvName.text = item.name
            tvSn.text = "SN:${item.sgSn}"
            ivDeviceIcon.setImageResource(R.drawable.ic_bluetooth_gary)
        }

    }
}
