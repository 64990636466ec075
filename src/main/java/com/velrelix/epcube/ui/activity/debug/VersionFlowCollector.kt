/*
 * Applies each DeviceUpdateBean from versionFlow to the activity. It first fills the version, name
 * and SN, skipping any field holding the literal text "null". The status then sets the button and
 * layout: "0" offers the SG step and queries type 2, and "1" offers an update. "2" marks an
 * upgrade in progress: it restores the saved progress, starts both animations and schedules a
 * re-query in 10 s. Any other status, or null, just offers an update. Last, it sets the title,
 * version and tips text according to currentType.
 */
package com.velrelix.epcube.ui.activity.debug

import android.view.View
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.DeviceUpdateBean
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.utils.ble.getUserBean
import kotlinx.coroutines.flow.FlowCollector

internal class VersionFlowCollector(private val activity: DeviceUpdateActivity) : FlowCollector<DeviceUpdateBean> {
    override suspend fun emit(value: DeviceUpdateBean) {
        LogUtil.d("版本=${value.version}状态=${value.status}")
        if (value.version != "null") {
            activity.mBindingView.tvVersionText.text = value.version
        }
        if (value.name != "null") {
            activity.mBindingView.tvNameText.text = value.name
        }
        if (value.sgSn != "null") {
            activity.mBindingView.tvSnText.text = "SN:${value.sgSn}"
        }
        when (value.status) {
            "0" -> {
                activity.mBindingView.layoutFailText1.visibility = View.GONE
                activity.mBindingView.layoutFailText2.visibility = View.GONE
                activity.backEnable(true, activity.getString(R.string.join_sg_update))
                // Starts the follow-up query for type 2.
                activity.mViewModel.checkUpgrade(2, false)
            }
            "1" -> {
                activity.backEnable(true, activity.getString(R.string.text_updates))
                if (value.version != "null") {
                    activity.mBindingView.tvVersionText.text = value.version
                }
                activity.mBindingView.layoutCheckVersion.visibility = View.VISIBLE
                activity.mBindingView.progressCheckVersion.visibility = View.INVISIBLE
                activity.mBindingView.layoutFailText1.visibility = View.GONE
                activity.mBindingView.layoutFailText2.visibility = View.GONE
            }
            "2" -> {
                // A different device than the one last upgraded: reset the stored progress
                if (MMKVUtil.decodeString("update_device_id") != getUserBean()?.defDevId) {
                    // Zero progress and a negative exit time make showProgressAnimator start from
                    // 0 over the full 600,000 ms, because its catch-up runs only when the stored
                    // exit time is above 0.
                    MMKVUtil.encode("rtu_progress", 0)
                    MMKVUtil.encode("rtu_exit_time", -1)
                }
                activity.isupgrading = true
                activity.backEnable(false, activity.getString(R.string.text_updates))
                activity.mBindingView.layoutProgressbar.visibility = View.VISIBLE
                activity.mBindingView.layoutCheckVersion.visibility = View.VISIBLE
                activity.mBindingView.layoutFailText1.visibility = View.GONE
                activity.mBindingView.layoutFailText2.visibility = View.GONE
                activity.mBindingView.btnBack.visibility = View.GONE
                activity.showCircularAnimation()
                // Must be set before showProgressAnimator, which clamps this value and adds the
                // time spent away since "rtu_exit_time".
                activity.current_progress = MMKVUtil.decodeFloat("rtu_progress")
                activity.showProgressAnimator(false, true)
                // Schedules the next result check in 10 s, replacing any check already pending.
                activity.whileVersionGet(activity.currentType)
            }
            null -> {
                activity.backEnable(true, activity.getString(R.string.text_updates))
            }
            else -> {
                activity.backEnable(true, activity.getString(R.string.text_updates))
            }
        }

        // Runs for every status. A null version is shown as the text "null"; the literal text
        // "null" keeps the previous version on screen.
        if (activity.currentType == 1) {
            activity.mBindingView.include.tvCenter.text = activity.getString(R.string.text_updates)
            if (value.version != "null") {
                activity.updateVersionText(0, value.version ?: "null")
            }
            activity.updateTipsText(activity.getString(R.string.text_update3_tips1))
        } else {
            activity.mBindingView.include.tvCenter.text = activity.getString(R.string.text_updates)
            activity.updateVersionText(1, value.version ?: "null")
            // EU builds show text_update3_tips3; all others show text_update3_tips2.
            activity.updateTipsText(activity.getString(if (BaseApplication.isEU()) R.string.text_update3_tips3 else R.string.text_update3_tips2))
        }
    }
}
