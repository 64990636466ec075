/*
 * Fetches device info for a scanned serial and keeps it in scanBean. getScanDeviceInfo runs the
 * flow in viewModelScope: a dialog shows first, success publishes the data to _scanFlow, and a
 * failed reply or exception resets scanBean and sends dismiss plus a toast.
 */
package com.velrelix.epcube.ui.activity.config

import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.SnDeviceInfo
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal fun AddDeviceViewModel.scanDeviceInfoFlow(sgSn: String): Flow<String> = flow<String> {
    val bean = Api.api().scanSgsn(sgSn)
    if (bean.isSuccess) {
        // A null data throws here and is handled by the catch below.
        scanBean = bean.data!!
        _scanFlow.emit(bean.data)
    } else {
        scanBean = SnDeviceInfo()
        _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(bean.message ?: ""))
    }
}.onStart {
    _viewEvent.setEvent(ViewEvent.ShowDialog)
}.catch { e ->
    val message = call(e)
    scanBean = SnDeviceInfo()
    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(message.second))
}

fun AddDeviceViewModel.getScanDeviceInfo(sgSn: String) {
    viewModelScope.launch {
        // Collected without an action, so the flow runs only for its side effects.
        scanDeviceInfoFlow(sgSn).collect()
    }
}
