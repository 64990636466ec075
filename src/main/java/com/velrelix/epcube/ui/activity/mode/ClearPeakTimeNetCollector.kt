/*
 * Asks the server to clear the time-of-use schedule for devId. On success it empties the peak,
 * mid-peak, off-peak, week and daylight-saving fields of localData, reapplies the mode, signals
 * _clearFlow and closes the dialog with a success toast.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChangedViewModel.clearPeakTimeNetCollector(
    net: FlowCollector<ModeStateBean>
) {

    val switchModeRes = Api.api().clearTouMode(devId)
    if (switchModeRes.isSuccess) {
        // The copy keeps all other localData fields and turns daylight saving off.
        localData = localData.copy(
            offPeakTimeList = arrayListOf(),
            peakTimeList = arrayListOf(),
            midPeakTimeList = arrayListOf(),
            activeWeek = arrayListOf(),
            dayLightOffPeakTimeList = arrayListOf(),
            dayLightPeakTimeList = arrayListOf(),
            dayLightMidPeakTimeList = arrayListOf(),
            dayLightActiveWeek = arrayListOf(),
            dayLightSavingTime = false
        )
        setMode()
        _clearFlow.emit(true)
        setEvent(_viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_success)))
    } else {
        // Prefers the server message and falls back to the generic request-error string.
        val message =  switchModeRes.message ?: BaseApplication.context.getString(R.string.request_error)
        setEvent(_viewEvent, ViewEvent.ShowToast(message))
    }
}
