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
        return GridConfigBean(
            address = 0x7107,
            configName = type.configName,
            configNameText = BaseApplication.context.getString(R.string.title_trip_and_ride_through),
            valueType = GridConfigValueType.BOOLEAN, enable = true, configGroups = listOf(
                GridConfigGroupBean(
                    groupNameText = "High-voltage Low-voltage ride-through",
                    groupName = "OVRT1", configItems = listOf(
                        GridConfigItemBean(
                            name = "OV1_TRIP_V",
                            scale = 2,
                            unit = "%",
                            defaultValue = 110.0,
                            lowerLimit = 105.0,
                            upperLimit = 125.0
                        ),
                        GridConfigItemBean(
                            name = "OV1_TRIP_T",
                            value = 50.0,
                            scale = 3,
                            unit = "s",
                            defaultValue = 50.0,
                            lowerLimit = 0.001,
                            upperLimit = 1.0
                        ),
                    )
                ), GridConfigGroupBean(
                    groupName = "OVRT2", configItems = listOf(
                        GridConfigItemBean(
                            name = "OV2_TRIP_V",
                            scale = 2,
                            unit = "%",
                            defaultValue = 120.0,
                            lowerLimit = 110.0,
                            upperLimit = 125.0
                        ),
                        GridConfigItemBean(
                            name = "OV2_TRIP_T",
                            value = 50.0,
                            scale = 3,
                            unit = "s",
                            defaultValue = 8.0,
                            lowerLimit = 0.001,
                            upperLimit = 1.0
                        ),
                    )
                ), GridConfigGroupBean(
                    groupName = "UVRT1", configItems = listOf(
                        GridConfigItemBean(
                            name = "UV1_TRIP_V",
                            scale = 2,
                            unit = "%",
                            defaultValue = 88.0,
                            lowerLimit = 10.0,
                            upperLimit = 99.0
                        ),
                        GridConfigItemBean(
                            name = "UV1_TRIP_T",
                            value = 50.0,
                            scale = 3,
                            unit = "s",
                            defaultValue = 100.0,
                            lowerLimit = 0.001,
                            upperLimit = 2.5
                        ),
                    )
                ), GridConfigGroupBean(
                    groupName = "UVRT2", configItems = listOf(
                        GridConfigItemBean(
                            name = "UV2_TRIP_V",
                            scale = 2,
                            unit = "%",
                            defaultValue = 70.0,
                            lowerLimit = 10.0,
                            upperLimit = 88.0
                        ),
                        GridConfigItemBean(
                            name = "UV2_TRIP_T",
                            value = 50.0,
                            scale = 3,
                            unit = "s",
                            defaultValue = 50.0,
                            lowerLimit = 0.001,
                            upperLimit = 2.5
                        ),
                    )
                ), GridConfigGroupBean(
                    groupName = "UVRT3", configItems = listOf(
                        GridConfigItemBean(
                            name = "UV3_TRIP_V",
                            scale = 2,
                            unit = "%",
                            defaultValue = 70.0,
                            lowerLimit = 10.0,
                            upperLimit = 88.0
                        ),
                        GridConfigItemBean(
                            name = "UV3_TRIP_T",
                            value = 50.0,
                            scale = 3,
                            unit = "s",
                            defaultValue = 8.0,
                            lowerLimit = 0.001,
                            upperLimit = 2.5
                        ),
                    )
                ), GridConfigGroupBean(
                    groupNameText = "High-frequency Low-voltage ride-through",
                    groupName = "OFRT1", configItems = listOf(
                        GridConfigItemBean(
                            name = "OF1_TRIP_F",
                            scale = 2,
                            unit = "Hz",
                            defaultValue = 60.5,
                            lowerLimit = 60.1,
                            upperLimit = 66.0
                        ),
                        GridConfigItemBean(
                            name = "OF1_TRIP_T",
                            value = 25.0,
                            unit = "s",
                            defaultValue = 7500.0,
                            lowerLimit = 1.0,
                            upperLimit = 300.0
                        ),
                    )
                ), GridConfigGroupBean(
                    groupName = "OFRT2", configItems = listOf(
                        GridConfigItemBean(
                            name = "OF2_TRIP_F",
                            scale = 2,
                            unit = "Hz",
                            defaultValue = 62.0,
                            lowerLimit = 60.1,
                            upperLimit = 66.0
                        ), GridConfigItemBean(
                            name = "OF2_TRIP_T",
                            value = 25.0,
                            unit = "s",
                            defaultValue = 250.0,
                            lowerLimit = 1.0,
                            upperLimit = 300.0
                        ),
                    )
                ), GridConfigGroupBean(
                    groupName = "UFRT1", configItems = listOf(
                        GridConfigItemBean(
                            name = "UF1_TRIP_F",
                            scale = 2,
                            unit = "Hz",
                            defaultValue = 58.5,
                            lowerLimit = 45.0,
                            upperLimit = 59.9
                        ), GridConfigItemBean(
                            name = "UF1_TRIP_T",
                            value = 25.0,
                            unit = "s",
                            defaultValue = 7500.0,
                            lowerLimit = 1.0,
                            upperLimit = 300.0
                        ),
                    )
                ), GridConfigGroupBean(
                    groupName = "UFRT2", configItems = listOf(
                        GridConfigItemBean(
                            name = "UF2_TRIP_F",
                            scale = 2,
                            unit = "Hz",
                            defaultValue = 57.0,
                            lowerLimit = 45.0,
                            upperLimit = 59.9
                        ), GridConfigItemBean(
                            name = "UF2_TRIP_T",
                            value = 25.0,
                            unit = "s",
                            defaultValue = 250.0,
                            lowerLimit = 1.0,
                            upperLimit = 300.0
                        ),
                    )
                )
            )
        )
    }
}
