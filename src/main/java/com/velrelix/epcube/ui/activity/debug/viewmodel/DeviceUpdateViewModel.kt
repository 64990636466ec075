/*
 * Backs the device upgrade screens with a Hilt-injected ViewModel. Each public method launches a
 * coroutine in viewModelScope, reads the default device id from getUserBean(), calls one
 * DeviceRepository method and routes the Result into shared flows. An integer type picks the flow
 * set: 1 selects the default flows and any other value the SG flows, via the getXxxFlow helpers.
 * Dialog and toast requests go out as ViewEvent lists, while data goes out on MutableSharedFlows
 * created with no replay, so a value is only seen by collectors active when it is emitted.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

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
import com.velrelix.epcube.utils.ble.getUserBean
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceUpdateViewModel @Inject constructor(private val deviceRepository: DeviceRepository) :
    ViewModel() {
    /**
     * Only getVersionState and updateDevice read this property; the check and submit methods take
     * a parameter of the same name that shadows it.
     */
    var currentType = 1
    /**
     * getViewEvent returns this as MutableSharedFlow<List<ViewEvent>>, so setEvent publishes each
     * event through a list-typed flow.
     */
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    // Type 1 uses the default flows; any other type uses the SG flows.
    fun getViewEvent(type: Int): MutableSharedFlow<List<ViewEvent>> {
        return if (type == 1) _viewEvent else _sgViewEvent
    }

    /**
     * Selected for every type other than 1, for example 0 or 2.
     */
    private val _sgViewEvent = SharedFlowEvents<ViewEvent>()
    val sgViewEvent = _sgViewEvent.asSharedFlow()

    /**
     * Fed by getVersionState and by checkUpgrade when its type is 1.
     */
    private val _versionFlow = MutableSharedFlow<DeviceUpdateBean>()
    val versionFlow = _versionFlow.asSharedFlow()

    private val _versionFlowSG = MutableSharedFlow<DeviceUpdateBean>()
    val versionFlowSG = _versionFlowSG.asSharedFlow()

    /**
     * For example, getVersionFlow(2) returns _versionFlowSG, so checkUpgrade(2) results never
     * reach versionFlow.
     */
    fun getVersionFlow(type: Int): MutableSharedFlow<DeviceUpdateBean> {
        return if (type == 1) _versionFlow else _versionFlowSG
    }

    private val _upgradeFlow = MutableSharedFlow<DeviceUpdateStatusBean>()
    val upgradeFlow = _upgradeFlow.asSharedFlow()

    private val _upgradeFlowSG = MutableSharedFlow<DeviceUpdateStatusBean>()
    val upgradeFlowSG = _upgradeFlowSG.asSharedFlow()

    fun getUpgradeFlow(type: Int): MutableSharedFlow<DeviceUpdateStatusBean> {
        return if (type == 1) _upgradeFlow else _upgradeFlowSG
    }

    private val _resultFlow = MutableSharedFlow<DeviceUpdateStatusBean>()
    val resultFlow = _resultFlow.asSharedFlow()

    private val _resultFlowSG = MutableSharedFlow<DeviceUpdateStatusBean>()
    val resultFlowSG = _resultFlowSG.asSharedFlow()

    fun getResultFlow(type: Int): MutableSharedFlow<DeviceUpdateStatusBean> {
        return if (type == 1) _resultFlow else _resultFlowSG
    }

    /**
     * Always uses the default flows and only sends currentType to the server as a string. With
     * isLoading false, no ShowDialog is sent, but DismissDialog still is.
     */
    fun getVersionState(isLoading: Boolean = true) {
        viewModelScope.launch {
            if (isLoading)
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            // With no user bean, the device id sent is an empty string.
            val res = deviceRepository.debugUpgradeInfo(
                getUserBean()?.defDevId ?: "",
                currentType.toString()
            )
            res.onSuccess {
                _versionFlow.emit(it)
            }
            res.onFailure {
                _viewEvent.setEvent(ViewEvent.ShowToast(it.message ?: BaseApplication.context.getString(R.string.unknown_error)))
            }
            _viewEvent.setEvent(ViewEvent.DismissDialog)
        }
    }

    /**
     * Submits a debug upgrade for currentType, using the same devId and type map keys as
     * submitUpgrade.
     */
    fun updateDevice() {
        viewModelScope.launch {
            _viewEvent.setEvent(ViewEvent.ShowDialog)
            val map = hashMapOf<String, String>()
            map["devId"] = getUserBean()?.defDevId ?: ""
            map["type"] = currentType.toString()
            val res = deviceRepository.submitDebugUpgrade(map)
            res.onSuccess {
                // This launches a separate coroutine with its own dialog. The DismissDialog below
                // is therefore sent without waiting for the refreshed version.
                getVersionState()
            }
            res.onFailure {
                _viewEvent.setEvent(ViewEvent.ShowToast(it.message ?: BaseApplication.context.getString(R.string.unknown_error)))
            }
            _viewEvent.setEvent(ViewEvent.DismissDialog)
        }
    }

    /**
     * Uses the parameter rather than the property. checkUpgrade(2) sends "2" and uses the SG
     * flows, but leaves currentType unchanged.
     */
    fun checkUpgrade(currentType:Int,isLoading:Boolean = true) {
        viewModelScope.launch {
            if (isLoading)
                getViewEvent(currentType).setEvent(ViewEvent.ShowDialog)
            val res = deviceRepository.checkUpgrade(getUserBean()?.defDevId ?: "",currentType.toString())
            LogUtil.d("checkUpgrade result:$res,id:${getUserBean()?.defDevId},type:$currentType")
            res.onSuccess {
                // Emission suspends only while subscribers are busy. With none collecting, the
                // bean is dropped.
                getVersionFlow(currentType).emit(it)
            }
            res.onFailure {
                getViewEvent(currentType).setEvent(ViewEvent.ShowToast(it.message ?: BaseApplication.context.getString(R.string.unknown_error)))
            }
            getViewEvent(currentType).setEvent(ViewEvent.DismissDialog)
        }
    }

    /**
     * Emits the server's DeviceUpdateStatusBean on the upgrade flow for this type. Errors become a
     * toast on the matching event flow.
     */
    fun submitUpgrade(currentType:Int) {
        viewModelScope.launch {
            getViewEvent(currentType).setEvent(ViewEvent.ShowDialog)
            val map = hashMapOf<String, String>()
            map["devId"] = getUserBean()?.defDevId ?: ""
            map["type"] = currentType.toString()
            val res = deviceRepository.submitUpgrade(map)
            LogUtil.d("submitUpgrade result:$res,id:${map["devId"]},type:${map["type"]}")
            res.onSuccess {
                getUpgradeFlow(currentType).emit(it)
            }
            res.onFailure {
                getViewEvent(currentType).setEvent(ViewEvent.ShowToast(it.message ?: BaseApplication.context.getString(R.string.unknown_error)))
            }
            getViewEvent(currentType).setEvent(ViewEvent.DismissDialog)
        }
    }

    /**
     * Shows no loading dialog but still sends DismissDialog, whatever the outcome. The status goes
     * to the result flow rather than the upgrade flow.
     */
    fun checkUpgradeResult(currentType:Int) {
        viewModelScope.launch {
            val res = deviceRepository.checkUpgradeResult(getUserBean()?.defDevId ?: "",currentType.toString())
            LogUtil.d("checkUpgradeResult result:$res,id:${getUserBean()?.defDevId},type:$currentType")
            res.onSuccess {
                getResultFlow(currentType).emit(it)
            }
            res.onFailure {
                getViewEvent(currentType).setEvent(ViewEvent.ShowToast(it.message ?: BaseApplication.context.getString(R.string.unknown_error)))
            }
            getViewEvent(currentType).setEvent(ViewEvent.DismissDialog)
        }
    }

}
