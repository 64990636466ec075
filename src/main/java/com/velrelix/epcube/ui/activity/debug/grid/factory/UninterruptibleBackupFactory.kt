package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

/**
 * 不间断后备分组项工厂
 */
internal class UninterruptibleBackupFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.UninterruptibleBackup) {
    /**
     * 默认
     */
    override fun generateDefault(): GridConfigBean {
        // Same shape as the unintentional-island entry, with no address and no items. Here value
        // is set to 1.0 instead of left at the default, and there is no sectionTitle.
        return GridConfigBean(
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_uninterruptible_backup),
            value = 1.0,
            valueType = GridConfigValueType.BOOLEAN, alwaysEnable = true
        )
    }
}
