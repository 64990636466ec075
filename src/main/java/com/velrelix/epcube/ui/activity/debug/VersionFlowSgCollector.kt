/*
 * While versionFlowSG reports status "2", it shows the update animation and schedules a type-2
 * re-query in 10 s. Any other status hides the animation.
 */
package com.velrelix.epcube.ui.activity.debug

import android.view.View
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.data.netbean.DeviceUpdateBean
import kotlinx.coroutines.flow.FlowCollector

internal class VersionFlowSgCollector(private val activity: DeviceUpdateActivity) : FlowCollector<DeviceUpdateBean> {
    override suspend fun emit(value: DeviceUpdateBean) {
        LogUtil.d("版本=${value.version}状态=${value.status}")
        if (value.status == "2") {
            activity.mBindingView.gifUpdate.visibility = View.VISIBLE
            activity.whileVersionGet(2)
        } else {
            activity.mBindingView.gifUpdate.visibility = View.GONE
        }
    }
}
