/*
 * Applies each result from resultFlowSG: status "0" shows the update animation and schedules a
 * type-2 re-query in 10 s, and any other status hides the animation.
 */
package com.velrelix.epcube.ui.activity.debug

import android.view.View
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.data.netbean.DeviceUpdateStatusBean
import kotlinx.coroutines.flow.FlowCollector

internal class ResultFlowCollector(private val activity: DeviceUpdateActivity) : FlowCollector<DeviceUpdateStatusBean> {
    override suspend fun emit(value: DeviceUpdateStatusBean) {
        LogUtil.d("升级结果:$value")
        if (value.status == "0") {
            activity.mBindingView.gifUpdate.visibility = View.VISIBLE
            activity.whileVersionGet(2)
        } else {
            activity.mBindingView.gifUpdate.visibility = View.GONE
        }
    }
}
