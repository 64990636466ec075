/*
 * Fetches a device's switch mode from the server and publishes the result to the view model's mode
 * state flow, or posts a toast when the response reports failure.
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

internal class GetModeDataLoad(private val devId:String,private var viewModel: JPChangedViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<ModeStateBean>) {
        LogUtil.d("getModeData--devid:$devId")
        Api.api().getSwitchMode(devId).apply{
            if(isSuccess){
                // With no Bluetooth-connected device, the server copy replaces localData as a
                // whole; otherwise the local slots are kept and only per-slot fields and the
                // low-price time come from the server.
                if(BluetoothUtils.connectDevice==null){
                    // A successful response must carry data; a null here throws, and
                    // GetModeDataJob's catch turns that into a toast.
                    viewModel.localData = data!!
                    viewModel._modeStateFlow.emit(data!!)
                }else{
                    val res = data!!
                    // If localData has no offPeakTimeList, the loop never runs and the list is
                    // saved empty.
                    val list = ArrayList<String>()
                    // keep each local slot and append the third "_" field of the server's slot at the same index
                    viewModel.localData.offPeakTimeList?.forEachIndexed { index, s ->
                        val time = s+"_"+(res.offPeakTimeList?.getOrNull(index)?.split("_")?.getOrNull(2)?:"0")
                        // For example, local "08:00_12:00" and server "08:00_12:00_1" give
                        // "08:00_12:00_1"; a missing server slot or field gives "08:00_12:00_0".
                        list.add(time)
                    }
                    // copy keeps every other local field unchanged.
                    viewModel.localData = viewModel.localData.copy(
                        offPeakTimeList = list,
                        lowElectricityPriceTime = res.lowElectricityPriceTime
                    )
                    // The merged localData is emitted, not the raw server data.
                    viewModel._modeStateFlow.emit(viewModel.localData)
                }
            }else{
                //失败了
                setEvent(
                    viewModel._viewEvent, ViewEvent.ShowToast(
                        message ?: BaseApplication.context.getString(R.string.network_error)
                    )
                )
            }
        }
    }
}
