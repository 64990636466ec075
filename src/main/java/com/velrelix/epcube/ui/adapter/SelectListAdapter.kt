/*
 * Lists string pairs as single text rows that show each pair's first value.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemSelectTextBinding

class SelectListAdapter : BaseQuickAdapter<Pair<String, String>, BaseViewBindingHolder<ItemSelectTextBinding>>(R.layout.item_select_text) {


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemSelectTextBinding> {
        val binding = ItemSelectTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemSelectTextBinding>, item: Pair<String, String>) {
        val binding = holder.viewBinding
        // Only the first value is bound to the view; this adapter never reads the second value.
        binding.tvText.text = item.first
    }

}
