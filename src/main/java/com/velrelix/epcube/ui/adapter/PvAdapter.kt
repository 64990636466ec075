/*
 * Renders PvBean values as editable rows in item_pv_config and writes each edit straight back into
 * the bean at that row's position. convert sets the EditText's tag to the row position and fills
 * the field from the bean. The TextWatcher, added once per view holder, reads that tag to find
 * which bean to update. Because setText in convert also fires the watcher, binding a row rewrites
 * its own bean from the text shown.
 */
package com.velrelix.epcube.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilevik.base.ext.filterNumber
import com.brilevik.base.ext.toNumberString
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ItemPvConfigBinding

class PvAdapter : BaseQuickAdapter<PvBean, BaseViewBindingHolder<ItemPvConfigBinding>>(R.layout.item_pv_config) {
    /**
     * Maps a row position to the last text entered in that row.
     */
    val viewStateMap = mutableMapOf<Int, String>()
    init {
        addChildClickViewIds(R.id.tv_ress)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemPvConfigBinding> {
        val binding = ItemPvConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.etPv.filterNumber(1)
        // The watcher is attached once per created holder rather than on each bind, so it can only
        // find its row through the tag that convert sets.
        binding.etPv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val index = binding.etPv.tag as Int
                viewStateMap[index] = binding.etPv.text.toString()
                val value = binding.etPv.text.toString()
                data[index].isEmpty = value.isEmpty()
                // pvValue is stored in tenths
                data[index].pvValue = ((value.toFloatOrNull() ?: 0.0f) * 10).toInt()
            }
        })
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemPvConfigBinding>, item: PvBean) {
        val position = holder.bindingAdapterPosition
        val binding = holder.viewBinding
        // Only the fifth row, at position 4, shows the gray overlay.
        binding.viewGray.visibility = if (position == 4) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The tag must be set before setText below, or the watcher would write the new text into
        // the bean of the holder's previous position.
        binding.etPv.tag = position
        // In NA, the title combines pvTitle1 with the 1-based row number. Otherwise it uses only
        // the number.
        if (BaseApplication.isNA()) {
            val no = String.format(context.getString(R.string.pv_voltage), item.pvTitle1, position + 1)
            binding.tvTitle.text = no
        } else {

            binding.tvTitle.text = String.format(context.getString(R.string.hes_voltage), position + 1)
        }
        binding.etPv.hint = context.getString(R.string.please_enter_number)
        // A stored 123 is shown as 12.3. An isEmpty of null counts as not empty, so the value is
        // shown.
        binding.etPv.setText(if (item.isEmpty == true) "" else (item.pvValue/ 10.0f).toNumberString(1))
    }

}
