/*
 * Suspends while collecting the view model's install result flow into InstallResultCollector.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

/**
 * 安装结果提交
 * */
suspend fun InstallRecordFragment.observeInstallResult() {
    mViewModel.installResult.collect(InstallResultCollector(this))
}
