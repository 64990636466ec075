/*
 * Runs the device firmware-update workflow for a debug install screen and exposes the results to
 * the UI as shared flows. Each public method launches a coroutine in viewModelScope and calls
 * DeviceRepository, which returns a Result. On success the value goes to its own flow: versionFlow
 * for the version check, upgradeFlow for submitting an upgrade and resultFlow for checking the
 * upgrade result. On failure a toast event goes to viewEvent instead. All three methods change the
 * incoming type the same way when isInstallLite() is true, and all three end by sending
 * DismissDialog.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.DeviceUpdateBean
import com.velrelix.epcube.data.netbean.DeviceUpdateStatusBean
import com.velrelix.epcube.di.domain.DeviceRepository
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.isInstallLite
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Install Update 的 ViewModel
 */
@HiltViewModel
class InstallUpdateViewModel @Inject constructor(
    private val deviceRepository: DeviceRepository

) : ViewModel() {

    /**
     * UI events such as ShowDialog, DismissDialog and ShowToast are pushed through setEvent, and
     * collectors receive them as a List<ViewEvent> rather than one event at a time.
     */
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()
    /**
     * These flows have no replay and no buffer, so emit waits until current collectors take the
     * value, and a value emitted while nothing is collecting is lost; collection has to start
     * before a call is made.
     */
    private val _versionFlow = MutableSharedFlow<DeviceUpdateBean>()
    val versionFlow: SharedFlow<DeviceUpdateBean> = _versionFlow.asSharedFlow()
    private val _upgradeFlow = MutableSharedFlow<DeviceUpdateStatusBean>()
    val upgradeFlow: SharedFlow<DeviceUpdateStatusBean> = _upgradeFlow.asSharedFlow()
    private val _resultFlow = MutableSharedFlow<DeviceUpdateStatusBean>()
    val resultFlow: SharedFlow<DeviceUpdateStatusBean> = _resultFlow.asSharedFlow()


    /**
     * Check Upgrade on the Cloud; This will return the Version of the latest Update
     *
     * 在云端查询是否有更新，有则返回新版本数据
     *
     * @param type
     * @param devId
     * @param numberHybrid
     * @param currentHybrid
     */
    fun checkUpgrade(type: Int, devId: String, numberHybrid: Int, currentHybrid: Int) {
        viewModelScope.launch {
            setEvent(_viewEvent, ViewEvent.ShowDialog)

            // In lite install mode the type sent to the server is shifted up by 2, for example
            // type 1 is sent as "3"; otherwise it is sent unchanged.
            val modeType = if (isInstallLite()) {
                type + 2
            } else {
                type
            }

            // The log line runs before the branches, so both outcomes are logged with the original
            // type and the shifted type.
            deviceRepository.checkUpgrade(devId, modeType.toString(), numberHybrid, currentHybrid)
                .apply {
                    //测试log
                    LogUtil.d("checkUpgrade result:$this,id:$devId,type:$type,modeType:$modeType,numberHybrid:$numberHybrid,currentHybrid:$currentHybrid")
                }
                .onSuccess {
                    _versionFlow.emit(it)
                }
                .onFailure {
                    // A failure without a message falls back to the localized unknown_error
                    // string, so the toast text is never null.
                    setEvent(
                        _viewEvent,
                        ViewEvent.ShowToast(
                            it.message
                                ?: BaseApplication.context.getString(R.string.unknown_error)
                        )
                    )
                }
            // This runs after either branch, closing the dialog opened at the start of the
            // coroutine.
            setEvent(_viewEvent, ViewEvent.DismissDialog)
        }
    }


    /**
     * submit; Send the Update to the Device
     *
     * 提交升级给设备
     *
     * @param type
     * @param devId
     * @param upgradeTotal
     */
    fun submitUpgrade(type: Int, devId: String,upgradeTotal: Int) {
        viewModelScope.launch {
            setEvent(_viewEvent, ViewEvent.ShowDialog)

            val modeType = if (isInstallLite()) {
                type + 2
            } else {
                type
            }
            // The server gets the shifted type as a string under "type", plus devId and
            // upgradeTotal, all as string values.
            val map = HashMap<String, String>().apply {
                this["devId"] = devId
                this["type"] = modeType.toString()
                this["upgradeTotal"] = upgradeTotal.toString()
            }

            deviceRepository.submitUpgrade(map)
                .apply {
                    //测试log
                    LogUtil.d("submitUpgrade result:$this,devId:${map["devId"]},type:${map["type"]},upgradeTotal:${map["upgradeTotal"]}")
                }
                .onSuccess {
                    _upgradeFlow.emit(it)
                }
                .onFailure {
                    setEvent(
                        _viewEvent,
                        ViewEvent.ShowToast(
                            it.message
                                ?: BaseApplication.context.getString(R.string.unknown_error)
                        )
                    )
                }
            setEvent(_viewEvent, ViewEvent.DismissDialog)
        }
    }


    /**
     * 查询是否已升级到最新版本
     *
     * @param type
     * @param devId
     */
    fun checkUpgradeResult(type: Int, devId: String) {
        // This applies the same lite-mode type shift as the other two methods, and a successful
        // result goes only to resultFlow.
        viewModelScope.launch {
            val modeType = if (isInstallLite()) {
                type + 2
            } else {
                type
            }

            deviceRepository.checkUpgradeResult(devId, modeType.toString())
                .apply {
                    //测试log
                    LogUtil.d("checkUpgradeResult result:$this,id:$devId,type:$type,modeType:$modeType")
                }
                .onSuccess {
                    _resultFlow.emit(it)
                }
                .onFailure {
                    setEvent(
                        _viewEvent,
                        ViewEvent.ShowToast(
                            it.message
                                ?: BaseApplication.context.getString(R.string.unknown_error)
                        )
                    )
                }
            // DismissDialog is sent after both success and failure.
            setEvent(_viewEvent, ViewEvent.DismissDialog)
        }
    }

}
