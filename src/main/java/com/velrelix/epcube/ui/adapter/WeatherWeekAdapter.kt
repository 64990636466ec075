/*
 * Binds a list of WeatherWeekDegreeBean rows, one row per day, showing each day's label, icon and
 * temperature range.
 */
package com.velrelix.epcube.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemWeekDegreeBinding
import com.velrelix.epcube.helper.load

class WeatherWeekAdapter : BaseQuickAdapter<WeatherWeekDegreeBean, BaseViewBindingHolder<ItemWeekDegreeBinding>>(R.layout.item_day_degree) {

    /**
     * Inflates the row binding against parent without attaching it, because the RecyclerView
     * attaches the returned holder's view itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemWeekDegreeBinding> {
        return BaseViewBindingHolder(ItemWeekDegreeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
    /**
     * The minimum goes into tvWeekDegreeOne and the maximum into tvWeekDegreeTwo, and the Int icon
     * is passed to the project's load extension.
     */
    override fun convert(holder: BaseViewBindingHolder<ItemWeekDegreeBinding>, item: WeatherWeekDegreeBean) {
        holder.viewBinding.tvWeek.text = item.time
        holder.viewBinding.ivWeatherIcon.load(item.icon)
        holder.viewBinding.tvWeekDegreeOne.text =  item.minDegree
        holder.viewBinding.tvWeekDegreeTwo.text =  item.maxDegree

    }



}
