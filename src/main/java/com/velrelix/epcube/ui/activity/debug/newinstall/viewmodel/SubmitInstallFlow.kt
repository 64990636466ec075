/*
 * Runs the install submission as a flow and collects it at once, so the caller suspends until the
 * request, any error handling and the dialog dismissal are done.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import com.velrelix.epcube.data.netbean.UserBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

internal suspend fun InstallLogViewModel.submitInstallFlow(devId:String){
    // The flow itself emits nothing. collect() only drives the collector and its handlers.
    flow<UserBean> {
        submitInstallCollector(devId,this@submitInstallFlow)
    }
        .catch { submitInstallErrorHandler(it,this@submitInstallFlow) }
        .onCompletion { submitInstallFinalizer(this@submitInstallFlow) }
        .collect()
}
