/*
 * Shows a list of WifiBean entries, one row per network, using view binding.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemWifiBinding

class WifiAdapter: BaseQuickAdapter<WifiBean, BaseViewBindingHolder<ItemWifiBinding>>(R.layout.item_wifi) {
    /**
     * Inflates against parent without attaching it, because the RecyclerView adds the view itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemWifiBinding> {
        return BaseViewBindingHolder(ItemWifiBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Only the name is shown, and the password carried in WifiBean is not used here.
     */
    override fun convert(holder: BaseViewBindingHolder<ItemWifiBinding>, item: WifiBean) {
            holder.viewBinding.tvName.text = item.wifiName
    }
}
