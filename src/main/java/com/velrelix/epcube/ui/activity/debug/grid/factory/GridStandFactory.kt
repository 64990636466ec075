/*
 * Builds the grid-standard selection bean and, when network parameters are collected, copies its
 * chosen option under "gridStandard", the same key as the bean's uploadKey. Whether it is an EU
 * build picks one of two defaults. The EU default has four option strings and four numbers, and
 * the other default has eight of each, so in each branch the two lists have the same length and
 * line up by index. Both defaults set alwaysEnable and use the STRING value type, which
 * generatePdfParams prints through stringValue.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType

class GridStandFactory(context: Context) :
    BaseGridConfigBeanItemFactory(context, GridConfigBeanType.GridStand) {
    override fun generateDefault(): GridConfigBean {
        // The region is checked each time a default is built, so the result follows
        // BaseApplication.isEU() at the moment of the call.
        return if (BaseApplication.isEU()) {
            GridConfigBean(
                1575,
                type.configName,
                null,
                "",
                0.0,
                0.0,
                GridConfigValueType.STRING,
                3,
                listOf(
                    context.resources.getString(R.string.grid_standard_1_eu),
                    context.resources.getString(R.string.grid_standard_2_eu),
                    context.resources.getString(R.string.grid_standard_3_eu),
                    context.resources.getString(R.string.grid_standard_4_eu)
                ),
                listOf(
                    8, 9, 10, 11
                ),
                alwaysEnable = true,
                uploadKey = "gridStandard"
            )
        } else {
            GridConfigBean(
                1575,
                type.configName,
                null,
                "",
                0.0,
                0.0,
                GridConfigValueType.STRING,
                7,
                listOf(
                    context.resources.getString(R.string.grid_standard_1),
                    context.resources.getString(R.string.grid_standard_2),
                    context.resources.getString(R.string.grid_standard_3),
                    context.resources.getString(R.string.grid_standard_4),
                    context.resources.getString(R.string.grid_standard_5),
                    context.resources.getString(R.string.grid_standard_6),
                    context.resources.getString(R.string.grid_standard_7),
                    context.resources.getString(R.string.grid_standard_8)
                ),
                listOf(0, 1, 2, 3, 4, 5, 7, 255),
                alwaysEnable = true,
                uploadKey = "gridStandard"
            )
        }

    }

    override fun setNetworkParams(bean: GridConfigBean, hashMap: HashMap<String, Any>) {
        // The index is used directly, so a stringValueIndex outside stringOptionValues throws
        // IndexOutOfBoundsException instead of leaving the key unset.
        hashMap["gridStandard"] = bean.stringOptionValues[bean.stringValueIndex]
    }
}
