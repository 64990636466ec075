/*
 * Builds the default constant reactive power group. It has a boolean switch that starts off, a
 * percentage setpoint, a response time in seconds, and a two-choice excitation option. No address
 * is given, so reading and writing behave exactly as the base factory decides.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigItemBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

class ConstantReactivePowerFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.ConstantReactivePower) {
    override fun generateDefault(): GridConfigBean {
        // For CONST_Q_EXCITATION, defaultValue 1.0 is used as the raw fallback when its register
        // is missing. Since the option values are [0, 1], that fallback resolves to index 1,
        // "INJ". A read value that matches no option also lands on the last option. Its min and
        // max are both 0 because the value is chosen from the options rather than typed in.
        return GridConfigBean(
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_constant_reactive_power),
            valueType = GridConfigValueType.BOOLEAN,
            defaultValue = 0.0,
            items = listOf(
                GridConfigItemBean(
                    "CONST_Q",
                    defaultValue = 40.0,
                    unit = "%",
                    min = 0.0,
                    max = 100.0
                ),
                GridConfigItemBean(
                    "CONST_Q_OLRT",
                    defaultValue = 40.0,
                    unit = "s",
                    min = 0.0,
                    max = 100.0
                ),
                GridConfigItemBean(
                    "CONST_Q_EXCITATION",
                    valueType = GridConfigValueType.STRING,
                    defaultValue = 1.0,
                    min = 0.0,
                    max = 0.0,
                    stringOptionNames = listOf("ABS", "INJ"),
                    stringOptionValues = listOf(0, 1)
                ),
            )
        )
    }
}
