/*
 * Loads alert and fault lists for the default device in two ways: as paged network requests, or by
 * decoding Bluetooth Modbus register replies into alerts through buildAlertList and parseChunk.
 * Both sources emit on the same mList flow, so collectors cannot tell where a list came from.
 * Dialog and toast requests go out on viewEvent. The paging keeps pageNo as state between calls.
 */
package com.velrelix.epcube.ui.activity.warning

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.toBinaryString
import com.brilevik.base.ext.toDateString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.AlertFaultBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean
import com.velrelix.epcube.utils.ble.userBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class WarningViewModel(application: Application) :
    AndroidViewModel(application) {

    private val res = application.resources

    /**
     * pageNo is shared across requests: a refresh resets it to 1, and any other call advances it
     * before the request is made; a failed request does not roll it back.
     */
    var pageNo = 1
    var pageSize = 100

    private val _viewEvent: MutableSharedFlow<List<ViewEvent>> = SharedFlowEvents()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * With default parameters this flow has no replay and no buffer, so emit suspends until
     * collectors take the list, and a list emitted while nothing collects is dropped.
     */
    private val _mList: MutableSharedFlow<List<AlertFaultBean>> = MutableSharedFlow()
    val mList = _mList.asSharedFlow()


    fun getList(type: String, refresh: Boolean) {
        viewModelScope.launch {
            getNetList(type, refresh)
        }
    }

    /**
     * Paging example: after a refresh loads page 1, the next non-refresh call asks for page 2 with
     * the same pageSize of 100.
     */
    private fun getNetList(type: String, refresh: Boolean) {
        if (refresh) {
            pageNo = 1
        } else {
            pageNo++
        }
        viewModelScope.launch {
            flow<List<AlertFaultBean>> {
                // Falls back to an empty id when there is no user bean or default device id.
                val id = userBean?.defDevId ?: ""
                val bean = Api.api().getAlertFaultList(id, type, pageNo, pageSize)
                if (bean.isSuccess()) {
                    _mList.emit(bean.data!!)
                } else {
                    _viewEvent.setEvent(ViewEvent.ShowToast(bean.message ?: ""))
                }
            }.onStart {
                // The loading dialog is shown only for a refresh, yet onCompletion dismisses it
                // after every request, whether it succeeds, fails or throws.
                if (refresh) _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch {
                // Any exception from the request is turned by call into a pair whose second
                // element becomes the toast text.
                val pair = call(it)
                _viewEvent.setEvent(ViewEvent.ShowToast(pair.second))
            }.onCompletion {
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }

    /**
     * Handles one Bluetooth reply, checking it against both register addresses in turn. A
     * successful read decodes its bits into alerts, a successful batch write shows the success
     * toast, and a failed reply shows the string resource in errorMessage; all three outcomes
     * dismiss the dialog.
     */
    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {
            if (data.isCommand(BleAddress.WARING_ONE)) {
                if (data.isSuccess()) {
                    when (data.isModel()) {
                        CommandMode.Read -> {
                            // Three tables cover the first three 16-bit registers of this reply;
                            // further bits are only logged by buildAlertList.
                            val lists = buildAlertList(
                                data,
                                listOf(warning_0550, warning_0551, warning_0552,)
                            )
                            _mList.emit(lists)
                            _viewEvent.setEvent(ViewEvent.DismissDialog)
                        }

                        CommandMode.BatchWrite -> {
                            val string =
                                BaseApplication.context.getString(R.string.request_success)
                            _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(string))
                        }

                        else -> {}
                    }
                } else {
                    val string = BaseApplication.context.getString(data.errorMessage)
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(string))
                }
            }
            if (data.isCommand(BleAddress.FAULT_ONE)) {
                if (data.isSuccess()) {
                    when (data.isModel()) {
                        CommandMode.Read -> {
                            // The fault reply is decoded against four tables, so four registers
                            // are turned into alerts.
                            val lists = buildAlertList(
                                data,
                                listOf(
                                    warning_0553,
                                    warning_0554,
                                    warning_0555,
                                    warning_0556
                                )
                            )
                            _mList.emit(lists)
                            _viewEvent.setEvent(ViewEvent.DismissDialog)
                        }

                        CommandMode.BatchWrite -> {
                            val string =
                                BaseApplication.context.getString(R.string.request_success)
                            _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(string))
                        }

                        else -> {}
                    }
                } else {
                    val string = BaseApplication.context.getString(data.errorMessage)
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(string))
                }

            }

        }
    }

    // Each 16-bit chunk of the register bits maps to one warning table; a set bit is an active alert.
    private fun buildAlertList(
        data: RawModbusBean, warnings: List<Map<Int, Int>>
    ): List<AlertFaultBean> {
        // The time is taken when the reply is parsed, not from the device, so every alert built
        // from one reply gets the same timestamp.
        val time = System.currentTimeMillis().toDateString()
        val allBytes = mutableListOf<Byte>()
        // The device name uses the connected device's name; when that contains a dash, only the
        // part after the first dash is kept, so "AB-12-C" becomes "12". Without a dash the full
        // name is used.
        val address = BluetoothUtils.connectDevice?.name ?: ""
        var name = address
        if (name.contains("-")) {
            val list = name.split("-")
            name = if (list.lastIndex >= 1) list[1] else "unknown"
        }

        // Byte arrays are joined in the order originalValue holds them, and the chunking below
        // reads the joined bit string as consecutive 16-character registers.
        data.originalValue.forEach { allBytes.addAll(it.toList()) }
        val allBits = allBytes.toByteArray().joinToString("") { it.toBinaryString() }

        val alertList = mutableListOf<AlertFaultBean>()
        // The chunk at index 0 uses warnings[0], index 1 uses warnings[1], and so on; a chunk past
        // the last table is skipped. The final chunk can be shorter than 16 if the bits do not
        // divide evenly.
        allBits.chunked(16).forEachIndexed { index, chunk ->
            if (index < warnings.size) {
                val warningMap = warnings[index]
                parseChunk(chunk, warningMap, name, time, alertList)
            } else {
                LogUtil.d("出现了多余的数据")
            }
        }
        return alertList
    }

    private fun parseChunk(
        chunk: String,
        warnings: Map<Int, Int>,
        name: String,
        s: String,
        alerts: MutableList<AlertFaultBean>
    ) {
        // i counts from the chunk's first character, the most significant bit; the key looked up
        // in the table is the register bit number, 15 - i.
        chunk.forEachIndexed { i, c ->
            if (c == '1') {
                // Example: for the chunk "0000000000000101", positions 13 and 15 are set, which
                // look up keys 2 and 0. A bit with no entry in the table falls back to the meter
                // communication error text.
                val warningResId = warnings.getOrDefault(15 - i, R.string.meter_communication_error)
                val msg = res.getString(warningResId)
                alerts.add(
                    AlertFaultBean(
                        enContent = msg,
                        devName = name,
                        fromCreateTime = s
                    )
                )
            }
        }
    }


}
