/*
 * Edits a list of device SN fields, one row per DeviceBean, with the remove and scan buttons
 * routed to the child-click listener. Each row gets a single text watcher at inflation, and that
 * watcher finds its row through the position stored in the field's tag. Typed text is written back
 * into viewStateMap and the data list. BaseApplication.isNA() decides which rows are marked
 * required or removable.
 */
package com.velrelix.epcube.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ItemDeviceListBinding

class DeviceListAdapter : BaseQuickAdapter<DeviceBean, BaseViewBindingHolder<ItemDeviceListBinding>>(R.layout.item_device_list) {

    /**
     * Latest typed text per row position, written by the watcher on every change.
     */
    val viewStateMap = mutableMapOf<Int, String>()

    init {
        addChildClickViewIds(R.id.iv_remove, R.id.iv_scan)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemDeviceListBinding> {
        val binding = ItemDeviceListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.etDeviceId.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The tag is read when the text changes, because a recycled holder serves
                // different positions over time.
                val tag = binding.etDeviceId.tag as Int
                viewStateMap[tag] = s?.toString() ?: ""
                // Stores a copy with the new name and keeps isWarning; setting a list element does
                // not notify the adapter, so no rebind follows.
                data[tag] = data[tag].copy(name = s?.toString() ?: "")
            }
        })
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemDeviceListBinding>, item: DeviceBean) {
        val position = holder.bindingAdapterPosition
        holder.viewBinding.apply {
            // This must be set before setText below, because that call fires the watcher, which
            // writes to data at this tag.
            etDeviceId.tag = position
            ivRemove.visibility =  View.GONE

            //当地属于欧洲,至少要绑定2台
            if (!BaseApplication.isNA()){
                etDeviceId.hint = context.getString(R.string.please_enter_sn_to)
                // Outside NA, rows 0 to 2 carry the required mark, and only rows from 3 onward
                // show remove.
                tvMust.visibility = if (position <= 2 ) View.VISIBLE else View.INVISIBLE
                ivRemove.visibility = if (position > 2 ) View.VISIBLE else View.GONE
            }else{
                //当地属于美国,至少要至少要绑定4台
                if (position == 0){
                    tvMust.visibility = View.VISIBLE
                    etDeviceId.hint = context.getString(R.string.please_enter_sn)
                }else{
                    // In NA, rows 0 to 4 are marked required, row 0 gets its own hint, and rows
                    // from 5 onward are removable.
                    tvMust.visibility = if (position <= 4) View.VISIBLE else View.INVISIBLE
                    etDeviceId.hint = context.getString(R.string.please_enter_sn_to)
                    ivRemove.visibility = if (position > 4) View.VISIBLE else View.GONE
                }
            }

            etDeviceId.setText(item.name)

            // Warning rows use color_ae0000 for the divider; all other rows use color_333333.
            viewLine.setBackgroundColor(ContextCompat.getColor(context, if (item.isWarning) R.color.color_ae0000 else R.color.color_333333))
        }
    }

}
