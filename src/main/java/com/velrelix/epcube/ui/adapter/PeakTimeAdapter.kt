/*
 * Edits peak-price periods. Each row shows start and end times, an editable price and an error
 * highlight. Typed prices are written straight into data and viewStateMap at the row index held in
 * the edit text's tag. Remove, add and both time fields are child-click targets for the host to
 * handle.
 */
package com.velrelix.epcube.ui.adapter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.brilevik.base.ext.filterNumber
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemPeakTimeBinding

class PeakTimeAdapter :
    BaseQuickAdapter<PeakTimeBean, BaseViewBindingHolder<ItemPeakTimeBinding>>(R.layout.item_peak_time) {
    /**
     * Maps a row position to the last price text the watcher saw, including text set while
     * binding.
     */
    val viewStateMap = mutableMapOf<Int, String>()
    init {
        addChildClickViewIds(R.id.iv_remove, R.id.tv_add, R.id.tv_period_start, R.id.tv_period_end)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemPeakTimeBinding> {
        val binding =
            ItemPeakTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.etElectricityPrice.filterNumber(2)
        binding.etElectricityPrice.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // the edit text's tag holds the item position set in convert
                val position = binding.etElectricityPrice.tag as Int
                viewStateMap[position] = s?.toString() ?: ""
                // The bean at that index is replaced by a copy that carries the new price and
                // keeps its other fields.
                data[position] = data[position].copy(price = s?.toString() ?: "")
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemPeakTimeBinding>, item: PeakTimeBean) {
        val currentPos = holder.bindingAdapterPosition
        holder.viewBinding.run {
            // The tag must be set before setText below. setText fires afterTextChanged, which
            // writes the bound price back into the slot this tag names.
            etElectricityPrice.tag = currentPos
            ivRemove.isInvisible = currentPos == 0
            tvPeriodStart.text = if (item.startTime.isNotEmpty()) item.startTime else ""
            tvPeriodEnd.text = if (item.endTime.isNotEmpty()) item.endTime else ""
            etElectricityPrice.setText(if (item.price.isNotEmpty()) item.price else "")
            // The add button shows only on the last row and only while the list does not hold
            // exactly three rows; with two rows it shows on row 1.
            tvAdd.isVisible =
                currentPos == itemCount - 1 && itemCount != 3
            // OVERLAP marks both time indicators red and EQUAL marks only the end indicator. Any
            // other state resets both to the dark default.
            if (item.errorStatus == ErrorState.OVERLAP) {
                viewStartTime.setBackgroundColor(Color.parseColor("#ff0000"))
                viewEndTime.setBackgroundColor(Color.parseColor("#ff0000"))
            } else if (item.errorStatus == ErrorState.EQUAL) {
                viewStartTime.setBackgroundColor(Color.parseColor("#333333"))
                viewEndTime.setBackgroundColor(Color.parseColor("#ff0000"))
            } else {
                viewStartTime.setBackgroundColor(Color.parseColor("#333333"))
                viewEndTime.setBackgroundColor(Color.parseColor("#333333"))
            }
        }
    }
}
