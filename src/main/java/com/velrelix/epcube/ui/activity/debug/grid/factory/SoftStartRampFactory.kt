/*
 * Supplies the default GridConfigBean for GridConfigBeanType.SoftStartRamp. The constructor passes
 * that type to BaseGridConfigBeanItemFactory, and generateDefault builds a new bean on each call:
 * it uses type.configName and takes the title from BaseApplication.context.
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
 * 软启动与斜坡
 */
internal class SoftStartRampFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.SoftStartRamp) {
    /**
     * 默认
     */
    override fun generateDefault(): GridConfigBean {
        // valueType is NONE and no value or alwaysEnable is passed, so both keep the
        // GridConfigBean defaults. Each item defaults to its upper bound: ES_DELAY to 300 s within
        // 0–300 with no radio, and ES_RAMP_RATE to 100 within 0–100 with radio 2.
        return GridConfigBean(
            address = 0x7105,
            configName = type.configName,
            name = BaseApplication.context.getString(R.string.title_soft_start_ramp),
            valueType = GridConfigValueType.NONE, items = listOf(
                GridConfigItemBean(
                    name = "ES_DELAY",
                    unit = "s",
                    defaultValue = 300.0,
                    min = 0.0,
                    max = 300.0
                ),
                GridConfigItemBean(
                    name = "ES_RAMP_RATE",
                    radio = 2,
                    unit = "%Irate/s",
                    defaultValue = 100.0,
                    min = 0.0,
                    max = 100.0
                ),
            )
        )
    }
}
