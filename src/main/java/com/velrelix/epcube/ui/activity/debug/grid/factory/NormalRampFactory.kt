/*
 * Builds the normal-ramp default: a bean with no value of its own (NONE) that holds one
 * NORMAL_RAMP item, limited to 0 to 100 %Irate/s with a default of 2.0 and radio 2. Because the
 * type is NONE, generatePdfParams prints only that item, with range "0 ~ 100" formatted at the
 * same radio.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigItemBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

class NormalRampFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.NormalRamp) {
    override fun generateDefault(): GridConfigBean {
        val list = listOf(
            GridConfigItemBean(
                "NORMAL_RAMP",
                min = 0.0,
                max = 100.0,
                unit = "%Irate/s",
                value = 2.0,
                radio = 2
            )
        )
        // The display name is read through BaseApplication.context, not the context given to the
        // constructor.
        return GridConfigBean(
            28932,
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_normal_ramp),
            valueType = GridConfigValueType.NONE,
            items = list
        )
    }
}
