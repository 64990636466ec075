/*
 * Shows one weather row per WeatherDayDegreeBean, with its time label, icon and degree text bound
 * straight from the bean.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemDayDegreeBinding
import com.velrelix.epcube.helper.load

class WeatherDayAdapter : BaseQuickAdapter<WeatherDayDegreeBean, BaseViewBindingHolder<ItemDayDegreeBinding>>(R.layout.item_day_degree) {


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemDayDegreeBinding> {
        val binding = ItemDayDegreeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemDayDegreeBinding>, item: WeatherDayDegreeBean) {
        val binding = holder.viewBinding
        binding.tvHour.text = item.time
        // icon is an Int, so the bean carries a numeric image id for load instead of a URL string.
        binding.ivWeatherIcon.load(item.icon)
        binding.tvDegree.text = item.degree

    }
}
