/*
 * Builds the permit-service default: a BOOLEAN bean whose on/off state is its own value, with two
 * groups of limits. Voltage limits are in percent with radio 1: the low limit ranges from 85 to 95
 * with a default of 88, and the high limit from 105 to 115 with a default of 110. Frequency limits
 * are in Hz with radio 2: the low limit ranges from 57.5 to 59.2 with a default of 58.5, and the
 * high limit from 60.5 to 61.5 with a default of 61.2.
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

class PermitServiceFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.PermitService) {
    override fun generateDefault(): GridConfigBean {
        // Each default lies inside its own min and max, and every low range ends below its
        // matching high range, so the defaults pass a range check as built.
        val groups = listOf(
            GridConfigGroupBean(
                name = BaseApplication.context.getString(R.string.title_service_voltage),
                items = listOf(
                    GridConfigItemBean(
                        "ES_V_LOW",
                        min = 85.0,
                        max = 95.0,
                        unit = "%",
                        value = 88.0,
                        radio = 1
                    ),
                    GridConfigItemBean(
                        "ES_V_HIGH",
                        min = 105.0,
                        max = 115.0,
                        unit = "%",
                        value = 110.0,
                        radio = 1
                    )
                )
            ),
            GridConfigGroupBean(
                name = BaseApplication.context.getString(R.string.title_service_frequency),
                items = listOf(
                    GridConfigItemBean(
                        "ES_F_LOW",
                        min = 57.5,
                        max = 59.2,
                        unit = "Hz",
                        value = 58.5,
                        radio = 2
                    ),
                    GridConfigItemBean(
                        "ES_F_HIGH",
                        min = 60.5,
                        max = 61.5,
                        unit = "Hz",
                        value = 61.2,
                        radio = 2
                    )
                )
            )
        )
        // Group titles and the bean name are read through BaseApplication.context, so they follow
        // the application's current language, not the constructor's context.
        return GridConfigBean(
            28928,
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_permit_service),
            valueType = GridConfigValueType.BOOLEAN,
            groups = groups,
            operationInSection = true
        )
    }
}
