/*
 * Shows RessBean items in item_ress rows, each with a title and the item's ress text. It also
 * registers tv_ress so that taps on it reach the adapter's child click listener.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ItemRessBinding

class RessAdapter: BaseQuickAdapter<RessBean, BaseViewBindingHolder<ItemRessBinding>>(R.layout.item_ress) {
    init {
        addChildClickViewIds(R.id.tv_ress)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemRessBinding> {
        val binding = ItemRessBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemRessBinding>, item: RessBean) {
        val position = holder.bindingAdapterPosition
        val binding = holder.viewBinding
        // In NA, the title gets the 1-based row number, so position 2 gives "3". Elsewhere an
        // empty string is passed, so no number appears.
        val no = String.format(context.getString(R.string.battery_number_modules_qty), if(BaseApplication.isNA()) (position + 1).toString() else "")
        binding.tvTitle.text = no
        binding.tvRess.text = item.ress
    }
}
