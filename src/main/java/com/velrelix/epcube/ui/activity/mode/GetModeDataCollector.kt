/*
 * Fetches the switch-mode state for devId from the server and publishes it on _modeStateFlow. With
 * no Bluetooth device connected, the server data replaces localData outright. With one connected,
 * the local off-peak entries are kept and tagged with the server's day field, and the other
 * schedule fields come from the server. A failed request leaves localData untouched.
 */
package com.velrelix.epcube.ui.activity.mode

import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChangedViewModel.getModeDataCollector(
    devId: String,
    net: FlowCollector<ModeStateBean>
) {
    LogUtil.d("getModeData--devid:" + devId)
    val modeStateRes = Api.api().getSwitchMode(devId)
    if (modeStateRes.isSuccess) {
        // A null connectDevice means no Bluetooth link, so the server copy is taken whole; data!!
        // expects a successful response to carry data.
        if (BluetoothUtils.connectDevice == null) {
            localData = modeStateRes.data!!
        } else {
            // keep local off-peak entries and append the third "_" field from the server entry at the same index
            val list = ArrayList<String>()
            localData.offPeakTimeList?.forEachIndexed { index, s ->
                val serverEntry = modeStateRes.data?.offPeakTimeList?.getOrNull(index)
                // A server entry "a_b_3" gives day "3"; a missing entry, or one with fewer than
                // three parts, gives "0".
                var day = serverEntry?.split("_")?.getOrNull(2) ?: "0"

                // Local "x" with day "3" becomes "x_3"; a null local list leaves the new list
                // empty.
                list.add("$s${'_'}$day")
            }
             // Fields not named here keep their local values, and the named ones become null when
             // the response data is null.
             localData = localData.copy(
                offPeakTimeList = list,
                peakTimeList = modeStateRes.data?.peakTimeList,
                midPeakTimeList = modeStateRes.data?.midPeakTimeList,
                activeWeek = modeStateRes.data?.activeWeek,
                dayLightOffPeakTimeList = modeStateRes.data?.dayLightOffPeakTimeList,
                dayLightPeakTimeList = modeStateRes.data?.dayLightPeakTimeList,
                dayLightMidPeakTimeList = modeStateRes.data?.dayLightMidPeakTimeList,
                dayLightActiveWeek = modeStateRes.data?.dayLightActiveWeek,
                dayLightSavingTime = modeStateRes.data?.dayLightSavingTime
            )

        }
        // Emits only after a successful response, whichever branch built localData.
        _modeStateFlow.emit(localData)
    } else {
        // Uses the server message first, otherwise the network-error string.
        val message = modeStateRes.message?: BaseApplication.context.getString(R.string.network_error)
        setEvent(_viewEvent, ViewEvent.ShowToast(message))
    }
}
