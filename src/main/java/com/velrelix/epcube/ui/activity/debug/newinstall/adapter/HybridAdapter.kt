/*
 * Shows one row per list item, numbered from 1, and styles each row by comparing its number with
 * currentPos: earlier rows are done, the matching row is current, and later rows are dimmed. The
 * Int items are never read, so only a row's position affects its look. setCurrentPos only stores
 * the value, so rows already on screen keep their old style until they are bound again. Clicks on
 * the tv_ress child view are registered so the host receives item child click callbacks.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.brilevik.base.ext.getDp
import com.brilevik.base.ext.setTintColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemNewinstallHybridBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class HybridAdapter : BaseQuickAdapter<Int, BaseViewBindingHolder<ItemNewinstallHybridBinding>>(R.layout.item_newinstall_hybrid) {

    /**
     * 1-based like pos in convert. For example, currentPos 2 gives row 1 a status icon, row 2
     * bright colours with no icon, and row 3 dimmed colours.
     */
    private var currentPos = 1

    init {
        addChildClickViewIds(R.id.tv_ress)
    }

    fun setCurrentPos(currentPos: Int) {
        this.currentPos = currentPos
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemNewinstallHybridBinding> {
        val binding = ItemNewinstallHybridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemNewinstallHybridBinding>, item: Int) {
        // bindingAdapterPosition is 0-based, so adding 1 makes the first row 1, which matches the
        // number shown in the title.
        val pos = holder.bindingAdapterPosition + 1
        val binding = holder.viewBinding
        binding.llHybrid.setBackgroundResource(if (pos == 1) R.drawable.icon_hybrid_progress0 else R.drawable.icon_hybrid_progress)
        // Every row after the first is pulled 10dp to the left by a negative margin. This only
        // happens when llHybrid already has margin layout params.
        if (pos > 1) {
            binding.llHybrid.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    val layoutParams = binding.layoutMain.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = -10.getDp()
                    binding.llHybrid.layoutParams = layoutParams
                }
            }
        }
        binding.tvTitle.text = "${String.format(context.getString(R.string.install_hybrid))} $pos"
        // INVISIBLE keeps the icon's space, so rows stay aligned whether or not they show it.
        binding.imvStatus.visibility = if (pos < currentPos) View.VISIBLE else View.INVISIBLE
        // Only rows after currentPos are dimmed; the current row and earlier rows share the bright
        // colours.
        if (pos > currentPos) {
            binding.llHybrid.setTintColor(R.color.color_212121)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_747474))
        } else {
            binding.llHybrid.setTintColor(R.color.color_1f3526)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_8cdfa5))
        }
    }


}
