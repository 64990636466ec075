/*
 * Builds the default settings group for the active-power/reactive-power curve on the grid debug
 * screen. generateDefault lists six P points and six Q points, each a percentage that defaults to
 * 40 within 0 to 100, plus one response time in seconds. It then wraps them in a GridConfigBean
 * whose own value is a boolean switch that starts off. No address is given here, and reading,
 * writing and upload parameters all come unchanged from the base factory.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigItemBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

class ActivePowerReactivePowerFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.ActivePowerReactivePower) {
    override fun generateDefault(): GridConfigBean {
        // The base generateFromByte walks bean.allItems and takes one register per item. If
        // allItems follows this list, reordering these entries changes which register each value
        // is read from. Every entry states min and max explicitly, so the range shown to the user
        // is fixed here.
        val itemBeans = listOf(
            GridConfigItemBean(
                "QP_CURVE_P3(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_P2(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_P1(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_P'1(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_P'2(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_P'3(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),

            GridConfigItemBean(
                "QP_CURVE_Q3(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_Q2(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_Q1(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_Q'1(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_Q'2(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),
            GridConfigItemBean(
                "QP_CURVE_Q'3(gen)",
                defaultValue = 40.0,
                unit = "%",
                min = 0.0,
                max = 100.0
            ),

            GridConfigItemBean(
                "QP_OLRT", defaultValue = 40.0,
                unit = "s",
                min = 0.0,
                max = 100.0
            )
        )
        // Because this bean is BOOLEAN and alwaysEnable is not set, generateFromByte reads the
        // first register as the on/off flag (any value above 0 gives 1.0) and starts reading items
        // at the second register. The title comes from BaseApplication.context rather than the
        // constructor's context.
        return GridConfigBean(
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_active_power_reactive_power),
            valueType = GridConfigValueType.BOOLEAN,
            defaultValue = 0.0,
            items = itemBeans
        )
    }
}
