/*
 * Lists alert or fault records, each with a localized title, a serial number, and start and end
 * times filled into string templates. type is a drawable resource placed at the start of every
 * title, so the same adapter can show different icons.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilevik.base.ext.setDrawable
import com.brilevik.base.utils.LanguageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.AlertFaultBean
import com.velrelix.epcube.databinding.ItemWarningBinding

class WarningAdapter(var type: Int = R.drawable.ic_icon_warn_red, var titleArray: Array<String> = arrayOf()) :
    BaseQuickAdapter<AlertFaultBean, BaseViewBindingHolder<ItemWarningBinding>>(R.layout.item_warning) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemWarningBinding> {
        val binding = ItemWarningBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemWarningBinding>, item: AlertFaultBean) {
        val position = holder.bindingAdapterPosition
        val binding = holder.viewBinding
        // The divider under the last row is hidden so the list ends without a trailing line.
        binding.viewLine.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        var content = item.enContent
        // English text is the default. Japanese replaces it only when the app language is Japanese
        // and jaContent is non-empty, so a missing translation falls back to English.
        if (LanguageUtil.isJpLanguage(context) && !item.jaContent.isNullOrEmpty()) {
            content = item.jaContent
        }
        binding.tvTitle.text = content
        binding.tvTitle.setDrawable(isStart = true, type)
        binding.tvSn.text = String.format(context.getString(R.string.text_sn), item.sgSn)
        // The start time uses fromCreateTime and falls back to defCreateTime. A null end time is
        // shown as "--".
        binding.tvTime.text = String.format(context.getString(R.string.text_starttime), item.fromCreateTime ?: item.defCreateTime)
        binding.tvEndTime.text = String.format(context.getString(R.string.text_endtime), item.endTime ?: "--")
    }
}
