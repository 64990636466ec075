/*
 * Supplies the default GridConfigBean for GridConfigBeanType.VoltWatt. The constructor passes that
 * type to BaseGridConfigBeanItemFactory, and generateDefault builds a new BOOLEAN bean on each
 * call, using type.configName and a title read through BaseApplication.context. The bean holds two
 * curve points followed by PV_OLRT.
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
 * 电压有功
 */
internal class VoltWattFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.VoltWatt) {
    /**
     * 默认
     */
    override fun generateDefault(): GridConfigBean {
        // As in the volt-var entry, value is 0.0 and alwaysEnable is left at its default. The
        // points default to V1 106 with P1 25, and V2 110 with P2 0, all in % with radio 2. V1 is
        // bounded to 100–110 and V2 to 102–114. PV_CURVE_P2(gen) is the only item that may go
        // negative, down to −100. PV_OLRT is in ms with range 10–10000, default 1000 and no radio.
        return GridConfigBean(
            address = 0x711B,
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_volt_watt),
            value = 0.0,
            valueType = GridConfigValueType.BOOLEAN, items = listOf(
                GridConfigItemBean(
                    name = "PV_CURVE_V1",
                    radio = 2,
                    unit = "%",
                    defaultValue = 106.0,
                    min = 100.0,
                    max = 110.0
                ),
                GridConfigItemBean(
                    name = "PV_CURVE_P1",
                    radio = 2,
                    unit = "%",
                    defaultValue = 25.0,
                    min = 0.0,
                    max = 100.0
                ),
                GridConfigItemBean(
                    name = "PV_CURVE_V2",
                    radio = 2,
                    unit = "%",
                    defaultValue = 110.0,
                    min = 102.0,
                    max = 114.0
                ),
                GridConfigItemBean(
                    name = "PV_CURVE_P2(gen)",
                    radio = 2,
                    unit = "%",
                    defaultValue = 0.0,
                    min = -100.0,
                    max = 100.0
                ),
                GridConfigItemBean(
                    name = "PV_OLRT",
                    unit = "ms",
                    defaultValue = 1000.0,
                    min = 10.0,
                    max = 10000.0
                )
            )
        )
    }
}
