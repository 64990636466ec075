/*
 * Reacts to each upgrade-result status from the view model. Status "0" marks the device as
 * upgrading and starts version polling. Status "1" waits thirty seconds and then resumes the
 * progress animation. Any other value, including an unexpected string, shows a failure toast,
 * re-enables going back and marks the download as failed.
 */
package com.velrelix.epcube.ui.activity.debug

import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.DeviceUpdateStatusBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ResultFlowCollector(private val owner: DeviceUpdateActivity) :
    FlowCollector<DeviceUpdateStatusBean> {
    override suspend fun emit(value: DeviceUpdateStatusBean) {
        LogUtil.d("升级结果:$value")
        when (value.status) {
            "0" -> {
                owner.isupgrading = true
                owner.whileVersionGet(owner.currentType)
            }

            "1" -> {
                //等待30秒后继续进度动画
                delay(1000 * 30L)
                // Because emit suspends during the delay, the next result is handled only after
                // the wait ends.
                owner.showProgressAnimator(true)
            }

            else -> {
                owner.toast(owner.getString(R.string.text_updates_fail))
                owner.backEnable(true, owner.getString(R.string.text_updates))
                owner.downloadFailure()
            }
        }
    }

}
