/*
 * Single-choice list of install models. Each InstallModelBean supplies a string resource and an
 * icon, and the row at position checkIndex gets the checked icon and a lighter background.
 * Changing checkIndex does not redraw rows; the caller must notify the adapter.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemInstallModelBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class InstallModelAdapter : BaseQuickAdapter<InstallModelBean, BaseViewBindingHolder<ItemInstallModelBinding>>(R.layout.item_install_model) {
    /**
     * Compared with bindingAdapterPosition. The default 0 checks the first row, and a value
     * outside the list leaves every row unchecked.
     */
    var checkIndex = 0
    override fun convert(
        holder: BaseViewBindingHolder<ItemInstallModelBinding>,
        item: InstallModelBean
    ) {
        val index = holder.bindingAdapterPosition
        holder.viewBinding.let {
            it.ivIcon.setImageResource(item.icon)
            // item.name is a string resource id, resolved here, not literal text.
            it.tvTitle.setText(context.getString(item.name))
            if (checkIndex == index) {
                it.ivCheck.setImageResource(R.drawable.ic_checked_20)
                it.clMain.setBackgroundColor(Color.parseColor("#4A4949"))
            } else {
                it.ivCheck.setImageResource(R.drawable.icon_unsele_20)
                it.clMain.setBackgroundColor(Color.parseColor("#2C2C2C"))
            }
        }


    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemInstallModelBinding> {
        val binding = ItemInstallModelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }


}
