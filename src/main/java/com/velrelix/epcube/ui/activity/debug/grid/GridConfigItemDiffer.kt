package com.velrelix.epcube.ui.activity.debug.grid

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same item when they have the same config name; unchanged when all fields match. */
class GridConfigItemDiffer : DiffUtil.ItemCallback<GridConfigItemBean>() {
    override fun areItemsTheSame(oldItem: GridConfigItemBean, newItem: GridConfigItemBean) =
        oldItem.name == newItem.name && oldItem.configName == newItem.configName

    override fun areContentsTheSame(oldItem: GridConfigItemBean, newItem: GridConfigItemBean) = oldItem == newItem
}
