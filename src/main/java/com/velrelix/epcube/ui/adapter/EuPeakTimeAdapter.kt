/*
 * Edits a list of peak periods, each row with a start time, an end time and an editable price. The
 * remove, add and both time fields are routed to the child-click listener. One watcher per
 * inflated row writes the price back into viewStateMap and the data list, at the position stored
 * in the price field's tag. convert rebinds every field, clears blank ones, and colours the time
 * underlines from each item's errorStatus.
 */
package com.velrelix.epcube.ui.adapter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilevik.base.ext.filterNumber
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemPeakTimeEuBinding

class EuPeakTimeAdapter : BaseQuickAdapter<EuPeakTimeBean, BaseViewBindingHolder<ItemPeakTimeEuBinding>>(R.layout.item_peak_time_eu) {

    /**
     * Latest price text per row position, updated on every edit.
     */
    val viewStateMap = mutableMapOf<Int, String>()

    init {
        addChildClickViewIds(R.id.iv_remove, R.id.tv_add, R.id.tv_period_start, R.id.tv_period_end)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemPeakTimeEuBinding> {
        val binding = ItemPeakTimeEuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.etElectricityPrice.filterNumber(2)
        binding.etElectricityPrice.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The position comes from the tag set in convert, because the holder is reused
                // across rows.
                val tag = binding.etElectricityPrice.tag as Int
                viewStateMap[tag] = s?.toString() ?: ""
                // Copying the item keeps its times and errorStatus and replaces only the price;
                // setting the list element does not rebind the row.
                data[tag] = data[tag].copy(price = s?.toString() ?: "")
            }
        })
        return BaseViewBindingHolder(binding)
    }

    override fun convert(
        holder: BaseViewBindingHolder<ItemPeakTimeEuBinding>,
        item: EuPeakTimeBean
    ) {
        val position = holder.bindingAdapterPosition
        holder.viewBinding.apply {
            // This must be set before setText below, because that call fires the watcher for this
            // position.
            etElectricityPrice.tag = position
            // Row 0 can never be removed; INVISIBLE keeps its space so the layout stays aligned.
            ivRemove.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE

            // Empty values are written explicitly so that a recycled row drops the text left from
            // its previous item.
            if (item.startTime.isNotEmpty()) {
                tvPeriodStart.text = item.startTime
            }else {
                tvPeriodStart.text = ""
            }
            if (item.endTime.isNotEmpty()) {
                tvPeriodEnd.text = item.endTime
            } else {
                tvPeriodEnd.text = ""
            }
            if (item.price.isNotEmpty()) {
                etElectricityPrice.setText(item.price)
            } else {
                etElectricityPrice.setText("")
            }

            // Add shows only on the last row, and not when there are three rows: with two rows,
            // row 1 shows it, and with three rows, no row does.
            tvAdd.visibility = if (position == itemCount -1 && itemCount != 3) View.VISIBLE else View.GONE

            // OVERLAP turns both underlines red, EQUAL turns only the end underline red, and any
            // other state leaves both dark grey.
            if (item.errorStatus == EuErrorState.OVERLAP) {
                viewStartTime.setBackgroundColor(Color.parseColor("#ff0000"))
                viewEndTime.setBackgroundColor(Color.parseColor("#ff0000"))
            } else if (item.errorStatus == EuErrorState.EQUAL) {
                viewStartTime.setBackgroundColor(Color.parseColor("#333333"))
                viewEndTime.setBackgroundColor(Color.parseColor("#ff0000"))
            } else {
                viewStartTime.setBackgroundColor(Color.parseColor("#333333"))
                viewEndTime.setBackgroundColor(Color.parseColor("#333333"))
            }
        }
    }

}
