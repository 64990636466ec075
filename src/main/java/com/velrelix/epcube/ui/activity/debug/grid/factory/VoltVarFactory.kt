/*
 * Supplies the default GridConfigBean for GridConfigBeanType.VoltVar. The constructor passes that
 * type to BaseGridConfigBeanItemFactory, and generateDefault builds a new bean on each call from
 * type.configName and a title read through BaseApplication.context. The bean is a BOOLEAN entry
 * with value 0.0. Its items are four curve points, listed as QV_CURVE_V1, QV_CURVE_Q1 and so on
 * through V4 and Q4, followed by QV_OLRT.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigItemBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

/**
 * 电压无功
 */
internal class VoltVarFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.VoltVar) {
    /**
     * 默认
     */
    override fun generateDefault(): GridConfigBean {
        // alwaysEnable is not passed here, unlike the trip entry, so it keeps the GridConfigBean
        // default. The default V values rise through 92, 96.7, 103.3 and 107, and the Q values go
        // 30, 0, 0, −30. Neighbouring V ranges overlap, for example V2 at 92–105 and V3 at 95–108.
        // Q1 is limited to 0–44 and Q4 to −44–0, while Q2 and Q3 span −44–44. All curve items use
        // % with radio 2. QV_OLRT is in ms with range 0–9000, default 500 and no radio.
        return GridConfigBean(
            address = 0x7121,
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_volt_var),
            value = 0.0,
            valueType = GridConfigValueType.BOOLEAN, items = listOf(
                GridConfigItemBean(
                    name = "QV_CURVE_V1",
                    radio = 2,
                    unit = "%",
                    defaultValue = 92.0,
                    min = 75.0,
                    max = 103.0
                ),
                GridConfigItemBean(
                    name = "QV_CURVE_Q1",
                    radio = 2,
                    unit = "%",
                    defaultValue = 30.0,
                    min = 0.0,
                    max = 44.0
                ),
                GridConfigItemBean(
                    name = "QV_CURVE_V2",
                    radio = 2,
                    unit = "%",
                    defaultValue = 96.7,
                    min = 92.0,
                    max = 105.0
                ),
                GridConfigItemBean(
                    name = "QV_CURVE_Q2",
                    radio = 2,
                    unit = "%",
                    defaultValue = 0.0,
                    min = -44.0,
                    max = 44.0
                ),
                GridConfigItemBean(
                    name = "QV_CURVE_V3",
                    radio = 2,
                    unit = "%",
                    defaultValue = 103.3,
                    min = 95.0,
                    max = 108.0
                ),
                GridConfigItemBean(
                    name = "QV_CURVE_Q3",
                    radio = 2,
                    unit = "%",
                    defaultValue = 0.0,
                    min = -44.0,
                    max = 44.0
                ),
                GridConfigItemBean(
                    name = "QV_CURVE_V4",
                    radio = 2,
                    unit = "%",
                    defaultValue = 107.0,
                    min = 97.0,
                    max = 125.0
                ),
                GridConfigItemBean(
                    name = "QV_CURVE_Q4",
                    radio = 2,
                    unit = "%",
                    defaultValue = -30.0,
                    min = -44.0,
                    max = 0.0
                ),
                GridConfigItemBean(
                    name = "QV_OLRT",
                    unit = "ms",
                    defaultValue = 500.0,
                    min = 0.0,
                    max = 9000.0
                )
            )
        )
    }
}
