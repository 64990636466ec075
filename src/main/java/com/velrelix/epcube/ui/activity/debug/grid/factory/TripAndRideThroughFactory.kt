/*
 * Supplies the default GridConfigBean for GridConfigBeanType.TripAndRideThrough. The constructor
 * passes that type to BaseGridConfigBeanItemFactory, which exposes it as type, and generateDefault
 * reads type.configName to build a new bean on each call. This bean keeps its settings in nine
 * GridConfigGroupBean groups instead of a flat items list: five voltage groups come first, then
 * four frequency groups, and each group pairs one threshold item with one time item. The display
 * name is looked up through BaseApplication.context, not through the Context given to the
 * constructor.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigGroupBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigItemBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

/**
 * 跳闸与穿越
 */
internal class TripAndRideThroughFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.TripAndRideThrough) {
    /**
     * 默认
     */
    override fun generateDefault(): GridConfigBean {
        // valueType is BOOLEAN with alwaysEnable set to true. The group order is OVRT1, OVRT2,
        // UVRT1, UVRT2, UVRT3, OFRT1, OFRT2, UFRT1, UFRT2. Only OVRT1 and OFRT1 carry a
        // description, so each description sits on the first group of its block. Voltage
        // thresholds are in % with radio 2, and their times are in s with radio 3. Frequency
        // thresholds are in Hz with radio 2, while frequency times set no radio. Every time item
        // passes an explicit value: 50.0 for voltage and 25.0 for frequency. Neighbouring ranges
        // meet: OV2's lower bound of 110 equals OV1's default, and UV2 and UV3 stop at 88, which
        // is UV1's default.
        return GridConfigBean(
            address = 0x7107,
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_trip_and_ride_through),
            valueType = GridConfigValueType.BOOLEAN, alwaysEnable = true, groups = listOf(
                GridConfigGroupBean(
                    description = "High-voltage Low-voltage ride-through",
                    name = "OVRT1", items = listOf(
                        GridConfigItemBean(
                            name = "OV1_TRIP_V",
                            radio = 2,
                            unit = "%",
                            defaultValue = 110.0,
                            min = 105.0,
                            max = 125.0
                        ),
                        GridConfigItemBean(
                            name = "OV1_TRIP_T",
                            value = 50.0,
                            radio = 3,
                            unit = "s",
                            defaultValue = 50.0,
                            min = 0.001,
                            max = 1.0
                        ),
                    )
                ), GridConfigGroupBean(
                    name = "OVRT2", items = listOf(
                        GridConfigItemBean(
                            name = "OV2_TRIP_V",
                            radio = 2,
                            unit = "%",
                            defaultValue = 120.0,
                            min = 110.0,
                            max = 125.0
                        ),
                        GridConfigItemBean(
                            name = "OV2_TRIP_T",
                            value = 50.0,
                            radio = 3,
                            unit = "s",
                            defaultValue = 8.0,
                            min = 0.001,
                            max = 1.0
                        ),
                    )
                ), GridConfigGroupBean(
                    name = "UVRT1", items = listOf(
                        GridConfigItemBean(
                            name = "UV1_TRIP_V",
                            radio = 2,
                            unit = "%",
                            defaultValue = 88.0,
                            min = 10.0,
                            max = 99.0
                        ),
                        GridConfigItemBean(
                            name = "UV1_TRIP_T",
                            value = 50.0,
                            radio = 3,
                            unit = "s",
                            defaultValue = 100.0,
                            min = 0.001,
                            max = 2.5
                        ),
                    )
                ), GridConfigGroupBean(
                    name = "UVRT2", items = listOf(
                        GridConfigItemBean(
                            name = "UV2_TRIP_V",
                            radio = 2,
                            unit = "%",
                            defaultValue = 70.0,
                            min = 10.0,
                            max = 88.0
                        ),
                        GridConfigItemBean(
                            name = "UV2_TRIP_T",
                            value = 50.0,
                            radio = 3,
                            unit = "s",
                            defaultValue = 50.0,
                            min = 0.001,
                            max = 2.5
                        ),
                    )
                ), GridConfigGroupBean(
                    name = "UVRT3", items = listOf(
                        GridConfigItemBean(
                            name = "UV3_TRIP_V",
                            radio = 2,
                            unit = "%",
                            defaultValue = 70.0,
                            min = 10.0,
                            max = 88.0
                        ),
                        GridConfigItemBean(
                            name = "UV3_TRIP_T",
                            value = 50.0,
                            radio = 3,
                            unit = "s",
                            defaultValue = 8.0,
                            min = 0.001,
                            max = 2.5
                        ),
                    )
                ), GridConfigGroupBean(
                    description = "High-frequency Low-voltage ride-through",
                    name = "OFRT1", items = listOf(
                        GridConfigItemBean(
                            name = "OF1_TRIP_F",
                            radio = 2,
                            unit = "Hz",
                            defaultValue = 60.5,
                            min = 60.1,
                            max = 66.0
                        ),
                        GridConfigItemBean(
                            name = "OF1_TRIP_T",
                            value = 25.0,
                            unit = "s",
                            defaultValue = 7500.0,
                            min = 1.0,
                            max = 300.0
                        ),
                    )
                ), GridConfigGroupBean(
                    name = "OFRT2", items = listOf(
                        GridConfigItemBean(
                            name = "OF2_TRIP_F",
                            radio = 2,
                            unit = "Hz",
                            defaultValue = 62.0,
                            min = 60.1,
                            max = 66.0
                        ), GridConfigItemBean(
                            name = "OF2_TRIP_T",
                            value = 25.0,
                            unit = "s",
                            defaultValue = 250.0,
                            min = 1.0,
                            max = 300.0
                        ),
                    )
                ), GridConfigGroupBean(
                    name = "UFRT1", items = listOf(
                        GridConfigItemBean(
                            name = "UF1_TRIP_F",
                            radio = 2,
                            unit = "Hz",
                            defaultValue = 58.5,
                            min = 45.0,
                            max = 59.9
                        ), GridConfigItemBean(
                            name = "UF1_TRIP_T",
                            value = 25.0,
                            unit = "s",
                            defaultValue = 7500.0,
                            min = 1.0,
                            max = 300.0
                        ),
                    )
                ), GridConfigGroupBean(
                    name = "UFRT2", items = listOf(
                        GridConfigItemBean(
                            name = "UF2_TRIP_F",
                            radio = 2,
                            unit = "Hz",
                            defaultValue = 57.0,
                            min = 45.0,
                            max = 59.9
                        ), GridConfigItemBean(
                            name = "UF2_TRIP_T",
                            value = 25.0,
                            unit = "s",
                            defaultValue = 250.0,
                            min = 1.0,
                            max = 300.0
                        ),
                    )
                )
            )
        )
    }
}
