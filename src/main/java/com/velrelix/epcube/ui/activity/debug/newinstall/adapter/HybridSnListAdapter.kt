/*
 * Edits a list of serial numbers, one EditText per HybridSnBean. Each change is written back into
 * the adapter's data and reported to OnListener along with the constructor's position. The text
 * watcher is attached once, when a holder is created. convert then stores the bound row's index in
 * the EditText tag, so that watcher knows which item to update. The first row is marked as
 * required, the last asks for the base SN, and rows in between ask for battery SNs. Clicks on
 * iv_scan are registered as child clicks.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemDeviceListBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder
import com.velrelix.epcube.ui.adapter.HybridSnBean

class HybridSnListAdapter(position: Int) : BaseQuickAdapter<HybridSnBean, BaseViewBindingHolder<ItemDeviceListBinding>>(R.layout.item_device_list) {
    /**
     * Keyed by row index and holds the last text typed into that row.
     */
    private val viewStateMap = mutableMapOf<Int, String>()
    /**
     * Passed unchanged as the first argument of every setOnTextChangeListener call.
     */
    private var pos = 0
    private var listener: OnListener? = null

    init {
        addChildClickViewIds(R.id.iv_scan)
        pos = position
    }

    fun setListener(listener: OnListener) {
        this.listener = listener
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemDeviceListBinding> {
        val binding = ItemDeviceListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.etDeviceId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The tag is read at event time, so a recycled holder updates the row it is
                // currently bound to.
                val index = binding.etDeviceId.tag as Int
                val text = s?.toString().orEmpty()
                viewStateMap[index] = text
                // This is the adapter's own list, not a copy, so the assignment below changes the
                // adapter's data, and the listener receives that same list.
                val listClone = data
                // copy replaces only the name and keeps the bean's other fields.
                listClone[index] = listClone[index].copy(name = s?.toString().orEmpty())
                listener?.setOnTextChangeListener(pos, listClone )
            }
        })
        return BaseViewBindingHolder(binding)
    }

    override fun convert(
        holder: BaseViewBindingHolder<ItemDeviceListBinding>,
        item: HybridSnBean
    ) {
        val index = holder.bindingAdapterPosition
        holder.viewBinding.let {
            // The tag must be set before setText below, because setText fires afterTextChanged,
            // which reads this tag.
            it.etDeviceId.tag = index
            it.ivRemove.visibility = View.GONE
            it.ivScan.setImageDrawable(context.getDrawable(R.drawable.ic_home_scan_white))
            // With three items, index 0 gets the SN hint, index 2 the base SN hint and index 1 the
            // battery SN hint. A single item takes the first branch.
            if (index == 0) {
                it.tvMust.visibility = View.VISIBLE
                it.etDeviceId.hint = context.getString(R.string.please_enter_sn)
            } else if (index == data.size - 1) {
                it.tvMust.visibility = View.INVISIBLE
                it.etDeviceId.hint = context.getString(R.string.please_input_base_sn)
            } else {
                it.tvMust.visibility = View.INVISIBLE
                it.etDeviceId.hint = context.getString(R.string.please_input_battery_sn)
            }
            // This fires the watcher even when the text is unchanged, so each bind rewrites
            // data[index] and calls the listener.
            it.etDeviceId.setText(item.name)
            it.viewLine.setBackgroundColor(ContextCompat.getColor(context, if (item.isWarning) R.color.color_ae0000 else R.color.color_333333))
            // The last row hides its line unless it is in warning.
            it.viewLine.visibility = if (index == data.size - 1 && !item.isWarning) View.GONE else View.VISIBLE
        }
    }
}
