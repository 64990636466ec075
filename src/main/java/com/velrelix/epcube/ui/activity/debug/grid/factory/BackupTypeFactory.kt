/*
 * Defines the backup type setting as a two-choice option stored at register 0x625. The raw value
 * of the chosen option is added under "backupType" when network parameters are built.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

class BackupTypeFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.BackUpType) {
    override fun generateDefault(): GridConfigBean {
        // stringOptionNames and stringOptionValues pair up by position, so whole home maps to 1
        // and partial home maps to 0. stringValueIndex 0 therefore starts on whole home.
        return GridConfigBean(
            address = 0x625,
            name = type.configName,
            configName = type.configName,
            valueType = GridConfigValueType.STRING,
            stringValueIndex = 0,
            stringOptionNames = listOf(
                context.resources.getString(R.string.whole_home),
                context.resources.getString(R.string.partial_home),
            ),
            stringOptionValues = listOf(1, 0),
            uploadKey = "backupType"

        )
    }

    override fun setNetworkParams(bean: GridConfigBean, hashMap: HashMap<String, Any>) {
        // The index picks the raw value, not the label. For example, index 1 puts 0 into the map.
        hashMap["backupType"] = bean.stringOptionValues[bean.stringValueIndex]
    }
}
