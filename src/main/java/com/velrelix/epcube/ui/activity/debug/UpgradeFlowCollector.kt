/*
 * Handles the reply to an upgrade request. Each emission first dismisses the wait dialog, so every
 * outcome ends the waiting state. Status "0" only re-enables going back. Status "1" locks back
 * navigation, shows the progress views, resets progress to zero and starts polling the version
 * through whileVersionGet. Any other status shows a confirmation dialog, and that dialog's
 * listener re-enables going back.
 */
package com.velrelix.epcube.ui.activity.debug

import android.view.View
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.DeviceUpdateStatusBean
import com.velrelix.epcube.ui.dialog.CommonDialog
import kotlinx.coroutines.flow.FlowCollector

internal class UpgradeFlowCollector(private val owner: DeviceUpdateActivity) :
    FlowCollector<DeviceUpdateStatusBean> {
    override suspend fun emit(value: DeviceUpdateStatusBean) {
        LogUtil.d("请求升级:$value")
        owner.waitDialog.dismiss()
        when (value.status) {
            "0" -> {
                owner.backEnable(true, owner.getString(R.string.text_updates))
            }

            "1" -> {
                owner.isupgrading = true
                //请求升级成功
                owner.backEnable(false, owner.getString(R.string.text_updates))
                // Shows the progress and version layouts, and hides both failure texts and the
                // back button.
                owner.mBindingView.layoutProgressbar.visibility = View.VISIBLE
                owner.mBindingView.layoutCheckVersion.visibility = View.VISIBLE
                owner.mBindingView.layoutFailText1.visibility = View.GONE
                owner.mBindingView.layoutFailText2.visibility = View.GONE
                owner.mBindingView.btnBack.visibility = View.GONE
                owner.showCircularAnimation()
                owner.current_progress = 0f
                owner.showProgressAnimator(false)
                //轮询当前版本号，至h找到最新版本号
                owner.whileVersionGet(owner.currentType)
            }

            else -> {
                //提示升级失败
                val fillInBlock = CommonDialog.Builder(owner)
                    .setTitle(R.string.warning_tips)
                    .setConfirm("Confirm")
                    .setListener {
                        // Going back is re-enabled only when the dialog's listener fires, not when
                        // the dialog is created or shown.
                        owner.backEnable(true, owner.getString(R.string.text_updates))
                    }
                    .setMessage(
                        owner.getString(
                            R.string.text_updates_fail,
                        ),
                    )
                    .create()
                fillInBlock.show()
            }
        }
    }

}
