/*
 * Builds the default fixed power factor group at address 28953. It is a boolean switch that starts
 * off, followed by one power factor item that defaults to 0.95 within 0.8 to 1.0.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigItemBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

class FixPowerFactFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.FixPowerFact) {
    override fun generateDefault(): GridConfigBean {
        // radio 3 means, when the transformer is 1.0, a register value of 950 decodes to 950 /
        // 10^3 = 0.95 in generateFromByte. A non-alwaysEnable BOOLEAN uses the first register as
        // its switch, so CONST_PF is read from the next one.
        return GridConfigBean(
            address = 28953,
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_fix_power_fact),
            valueType = GridConfigValueType.BOOLEAN,
            defaultValue = 0.0,
            items = listOf(
                GridConfigItemBean(
                    "CONST_PF",
                    radio = 3,
                    defaultValue = 0.95,
                    min = 0.8,
                    max = 1.0
                )
            )
        )
    }
}
