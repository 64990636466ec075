/*
 * On each install result, hides the main form, shows the finished layout and hides the node view.
 * Stored install data is cleared only when installId is null or empty, which marks a new entry.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.view.View
import com.velrelix.epcube.helper.MMKVUtil
import kotlinx.coroutines.flow.FlowCollector

class InstallResultCollector(
    private val fragment: InstallRecordFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.mBindingView.layoutMain.visibility = View.GONE
        fragment.mBindingView.include.llWarrantyFinish.visibility = View.VISIBLE
        fragment.listener.hideNodeView()

        // 判断安装id是重新录入还是新增的
        if (fragment.installId.isNullOrEmpty()) {
            //清理已存储安装信息
            MMKVUtil.clearInstallData()
        }
    }
}
