/*
 * Binds PrePeakTimeBean items into item_preview_time rows, showing each item's time range, its
 * price with a euro sign, and a title whose text and drawable follow the item's PeakTimeType.
 * onCreateDefViewHolder inflates each row through view binding. BaseQuickAdapter then calls
 * convert for every bound position to fill that row.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilevik.base.ext.setDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemPreviewTimeBinding

class PrePeakTimeAdapter : BaseQuickAdapter<PrePeakTimeBean, BaseViewBindingHolder<ItemPreviewTimeBinding>>(R.layout.item_preview_time) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemPreviewTimeBinding> {
        val binding = ItemPreviewTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemPreviewTimeBinding>, item: PrePeakTimeBean) {
        val position = holder.bindingAdapterPosition
        val binding = holder.viewBinding
        // The range is written as start and end joined by a tilde, so "08:00" and "12:00" show as
        // "08:00~12:00".
        binding.tvPreTime.text = "${item.startTime}~${item.endTime}"
        // An empty price shows only the euro sign, so a row never shows a number with nothing
        // before it.
        if (item.price.length > 0) {
            binding.tvTouPrice.text = "${item.price}€"
        } else {
            binding.tvTouPrice.text = "€"
        }
        // A null type matches no branch, so the title text and drawable stay as the view's
        // previous binding left them.
        if (item.type == PeakTimeType.OFF_PEAK_TIME) {
            binding.tvPreTitle.text = context.getString(R.string.off_peak_time)
            binding.tvPreTitle.setDrawable(1, R.drawable.bg_off_peak_radius_1)
        } else if (item.type == PeakTimeType.PEAK_TIME) {
            binding.tvPreTitle.text = context.getString(R.string.tou_peak_time)
            binding.tvPreTitle.setDrawable(1, R.drawable.bg_peak_radius_1)
        } else if (item.type == PeakTimeType.MID_PEAK_TIME) {
            binding.tvPreTitle.text = context.getString(R.string.text_mid_peak_time)
            binding.tvPreTitle.setDrawable(1, R.drawable.bg_mid_peak_radius_1)
        }
    }

}
