/*
 * Turns a thrown error into a message through call, closes the loading dialog and shows that
 * message as a toast.
 */
package com.velrelix.epcube.ui.activity.config

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import kotlinx.coroutines.flow.FlowCollector

suspend fun AddDeviceViewModel.deviceBindAddressInfoCatch(collector: FlowCollector<String>, it:Throwable){
    val pair = collector.call(it)
    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(pair.second))
}
