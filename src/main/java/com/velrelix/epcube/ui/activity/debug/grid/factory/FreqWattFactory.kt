/*
 * Builds the default frequency-watt group at address 28971. It holds two frequency dead bands, two
 * slope values and one response time in milliseconds. Unlike the other switch groups here, it is
 * marked alwaysEnable, which changes how its registers line up when read.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigItemBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

class FreqWattFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.FreqWatt) {
    override fun generateDefault(): GridConfigBean {
        // radio sets the decimal places used when decoding with a transformer of 1.0. For PF_DBOF,
        // 6003 reads as 6.003, and for PF_KOF, 5000 reads as 50.0. PF_OLRT sets no radio, so it
        // keeps the item's default scaling. List order decides which register each item takes.
        val itemBeans = listOf(
            GridConfigItemBean(
                "PF_DBOF", defaultValue = 6.003,
                unit = "Hz",
                min = 6.0,
                max = 6.1,
                radio = 3
            ),
            GridConfigItemBean(
                "PF_DBUF", defaultValue = 5.996,
                unit = "Hz",
                min = 4.9,
                max = 6.0,
                radio = 3
            ),
            GridConfigItemBean(
                "PF_KOF",
                defaultValue = 50.0,
                unit = "Hz",
                min = 0.0,
                max = 100.0,
                radio = 2
            ),
            GridConfigItemBean(
                "PF_KUF",
                defaultValue = 50.0,
                unit = "Hz",
                min = 0.0,
                max = 100.0,
                radio = 2
            ),
            GridConfigItemBean(
                "PF_OLRT",
                defaultValue = 500.0,
                unit = "ms",
                min = 0.0,
                max = 10000.0
            ),
        )
        // Because alwaysEnable is true, generateFromByte takes the else branch and reads no switch
        // register. The first register at 28971 therefore belongs to PF_DBOF, and defaultValue 1.0
        // keeps the group shown as on.
        return GridConfigBean(
            address = 28971,
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_freq_watt),
            valueType = GridConfigValueType.BOOLEAN,
            defaultValue = 1.0,
            items = itemBeans,
            alwaysEnable = true,
        )
    }
}
