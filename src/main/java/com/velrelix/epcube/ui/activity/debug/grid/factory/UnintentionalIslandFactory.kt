package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

/**
 * 非计划孤岛分组项工厂
 */
internal class UnintentionalIslandFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.UnintentionalIsland) {
    /**
     * 默认
     */
    override fun generateDefault(): GridConfigBean {
        // There is no address and there are no items; the bean is only the BOOLEAN entry with
        // alwaysEnable set to true. It adds a sectionTitle label looked up from a resource, and
        // value stays at the GridConfigBean default.
        return GridConfigBean(
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_unintentional_island),
            sectionTitle = BaseApplication.context.getString(R.string.title_unintentional_island_mode),
            valueType = GridConfigValueType.BOOLEAN, alwaysEnable = true
        )
    }
}
