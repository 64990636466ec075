/*
 * Holds the home screen state and loads it from the device and user repositories; BLE register
 * frames are passed to HomeEventDataHandler together with this ViewModel. Status, weather and
 * device list live in three state flows that are merged into uiState, while one-off dialog and
 * toast commands go out through viewEvent. Loading runs in a fixed order: getHomeAllData records
 * isFromRefresh, homeWeatherInfo resolves the default device and then loads its data. Which
 * endpoint and id are used depends on isNewDev, which is set only by a successful homeDeviceInfo
 * call, so a refresh needs an earlier full load before it uses the refresh endpoint.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.toDateString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.HomeDataStatusBean
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.data.netbean.HomeWeatherBean
import com.velrelix.epcube.data.netbean.RefreshHomeDataStatusBean
import com.velrelix.epcube.di.domain.DeviceRepository
import com.velrelix.epcube.di.domain.UserRepository
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.whileUiSubscribed
import com.velrelix.epcube.utils.DeviceVersionUtils
import com.velrelix.epcube.utils.ble.RawModbusBean
import com.velrelix.epcube.ui.fragment.viewmodel.getHomeAllData as loadHomeAllData
import com.velrelix.epcube.ui.fragment.viewmodel.getHomeData as loadHomeData
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Home Page ViewModel
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val deviceRepository: DeviceRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Received Ble Event, convert data and update to UI
     */
    fun eventData(data: RawModbusBean) {
        // The handler gets this ViewModel as well as the frame, so it can update the flows and
        // events declared below; each frame is handled in its own coroutine.
        viewModelScope.launch { HomeEventDataHandler(data, this@HomeViewModel).handle() }
    }

    fun resetHomeData() {
        viewModelScope.launch {
            // Zeroes the live power readings but keeps the rest of the current bean; backUpType
            // stays 1 when it was 1, and any other value (0, 3, …) becomes 2. gridFreq is set to
            // null rather than 0.
            _homeStatusFlow.emit(_homeStatusFlow.value.copy(
                backUpType = if (_homeStatusFlow.value.backUpType == 1) 1 else 2,
                gridOrMicToAcPinPower = 0.0,
                pvConnectToAcPinPower = 0.0,
                bakBatConnectToAcPinPower = 0.0,
                loadConnectAcPinPower = 0.0,
                pvTotalPower = 0.0,
                gridVolt = 0.0,
                gridFreq = null,
                backupEnabled = 0,
                btryEChgForbid = 0,
                btryEDisChgForbid = 0,
            ))
        }
    }

    /**
     * Loads the weather and the home data of the default device
     */
    fun getHomeAllData(isRefresh: Boolean) {
        viewModelScope.launch {
            // Set before loading starts, because homeWeatherInfo and getHomeData read it later to
            // choose between the device id and serial number, and between the two endpoints.
            isFromRefresh = isRefresh
            loadHomeAllData(isRefresh)
        }
    }

    /**
     * Events are sent as lists so that one failure can carry both DismissDialog and a ShowToast in
     * the same emission.
     */
    internal val _viewEvent: MutableSharedFlow<List<HomeViewEvent>> = SharedFlowEvents()
    val viewEvent: SharedFlow<List<HomeViewEvent>> = _viewEvent.asSharedFlow()

    var currentTime = 0L

    var isBleDisconnected: Boolean? = null

    /**
     * Loads the home data by device serial number or device id
     */
    private fun getHomeData(sgSnOrDevId: String? = null) {
        viewModelScope.launch {
            // A null or empty id ends the coroutine without a request and without any event, so no
            // dialog is dismissed on this path.
            if (sgSnOrDevId.isNullOrEmpty()) return@launch
            // The refresh endpoint with a device id is used only when this is a refresh and the
            // last loaded device was a new version; otherwise the full info is loaded by serial
            // number.
            if (isFromRefresh && isNewDev) refreshHomeData(sgSnOrDevId) else homeDeviceInfo(sgSnOrDevId)
        }
    }

    // Home Data Status Flow
    internal val _homeStatusFlow: MutableStateFlow<HomeDataStatusBean> =
        MutableStateFlow(HomeDataStatusBean())

    /**
     * Refresh data by api
     */
    internal val _refreshHomeStatusFlow: MutableStateFlow<RefreshHomeDataStatusBean> =
        MutableStateFlow(RefreshHomeDataStatusBean())
    val refreshHomeStatusFlow = _refreshHomeStatusFlow.asStateFlow()

    private fun refreshHomeData(devId: String) {
        LogUtil.d("refreshHomeData--devId:" + devId)
        viewModelScope.launch {
            // A success only replaces the refresh flow; _homeStatusFlow is left as it is, and no
            // DismissDialog is sent.
            deviceRepository.refreshHomeDeviceInfo(hashMapOf("devId" to devId)).apply {
                onSuccess {
                    _refreshHomeStatusFlow.emit(it)
                }
                onFailure {
                    // The exception message is shown if present; otherwise the localized
                    // unknown-error text is used. The same pattern is repeated in every failure
                    // branch below.
                    _viewEvent.setEvent(
                        HomeViewEvent.DismissDialog,
                        HomeViewEvent.ShowToast(
                            it.message ?: BaseApplication.context.getString(
                                R.string.unknown_error
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Updated from version and payloadVersion on each successful homeDeviceInfo; together with
     * isFromRefresh it decides the next load path.
     */
    var isNewDev = false
    var isFromRefresh = false

    /**
     * Device Info
     */
    internal fun homeDeviceInfo(sgSn: String) {
        LogUtil.d("homeDeviceInfo--sgSn:" + sgSn)
        viewModelScope.launch {
            // Today's date is formatted as year-month-day with four, two and two digits and sent
            // with the serial number. This local value shadows the currentTime field.
            val currentTime = System.currentTimeMillis().toDateString("yyyy-MM-dd")
            deviceRepository.homeDeviceInfo(sgSn, currentTime).apply {
                onSuccess {
                    // Set before the bean is emitted, so a later refresh sees the version of the
                    // device loaded here.
                    isNewDev = DeviceVersionUtils.getInstance()
                        .isNewVersion(it.version, it.payloadVersion)
                    LogUtil.d("homeDeviceInfo--isNewVersion:" + isNewDev + ",bean:" + it)
                    var bean = it
                    // The online flag comes from the cached device list, not from the response. A
                    // device missing from that list gives null, which fails the "1" check and is
                    // treated as offline.
                    val status =
                        _homeDeviceListFlow.value.firstOrNull { item -> item.sgSn == sgSn }?.isOnline
                    // An offline device shows no live values
                    if ("1" != status) {
                        // For example, isOnline "0" or null zeroes every live value below and sets
                        // gridFreq to null. backUpType follows the same 1-or-2 rule as
                        // resetHomeData.
                        bean = bean.copy(
                            gridOrMicToAcPinPower = 0.0,
                            pvConnectToAcPinPower = 0.0,
                            bakBatConnectToAcPinPower = 0.0,
                            loadConnectAcPinPower = 0.0,
                            pvTotalPower = 0.0,
                            bakBatSoc = 0.0,
                            gridVolt = 0.0,
                            inOutputCurrent = 0.0,
                            gridFreq = null,
                            pvComponentPower = 0.0,
                            bakBatCurrent = 0.0,
                            bakBatVolt = 0.0,
                            backUpType = if (it.backUpType == 1) 1 else 2,
                            backupEnabled = 0,
                            btryEChgForbid = 0,
                            btryEDisChgForbid = 0,
                            extActSupPConnPVComponent = 0.0,
                            extActSupQOutPVComponent = 0.0,
                            extActSupPConnPVBtry = 0.0,
                            extActSupQOutPVBtry = 0.0,
                        )
                    }
                    // The status is emitted before the dialog is dismissed, so the new values are
                    // in place when the dialog closes.
                    _homeStatusFlow.emit(bean)
                    _viewEvent.setEvent(HomeViewEvent.DismissDialog)
                }
                onFailure {
                    _viewEvent.setEvent(
                        HomeViewEvent.DismissDialog,
                        HomeViewEvent.ShowToast(
                            it.message ?: BaseApplication.context.getString(
                                R.string.unknown_error
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Weather Info
     */
    private val _homeWeatherFlow: MutableStateFlow<HomeWeatherBean> =
        MutableStateFlow(HomeWeatherBean())

    /**
     * Runs user base, then the default device serial, then weather, then home data. Each failed
     * step ends the chain after DismissDialog plus a toast.
     */
    internal fun homeWeatherInfo() {
        viewModelScope.launch {
            val userBean = userRepository.base().getOrElse {
                _viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(
                        it.message ?: BaseApplication.context.getString(
                            R.string.unknown_error
                        )
                    )
                )
                return@launch
            }
            val defDevSgSn = userBean.defDevSgSn
            // When no default device is set, only the dialog is dismissed, with no toast and no
            // further loading.
            if (defDevSgSn.isNullOrEmpty()) {
                _viewEvent.setEvent(HomeViewEvent.DismissDialog)
                return@launch
            }
            val weatherBean = deviceRepository.homeDeviceInfoWeather(defDevSgSn).getOrElse {
                _viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(
                        it.message ?: BaseApplication.context.getString(
                            R.string.unknown_error
                        )
                    )
                )
                return@launch
            }

            _homeWeatherFlow.emit(weatherBean)
            // If isFromRefresh is true and isNewDev is still true from the last load, the default
            // device id is passed; otherwise the serial number is passed.
            loadHomeData(if (isFromRefresh && isNewDev) userBean.defDevId else userBean.defDevSgSn)
        }
    }

    /**
     * homeDeviceInfo reads this list to decide whether a device is online. uiState below rebuilds
     * HomeState whenever any of the three flows changes and starts from an empty HomeState.
     */
    internal val _homeDeviceListFlow: MutableStateFlow<List<HomeDeviceBean>> =
        MutableStateFlow(mutableListOf())

    /**
     * Home page UI state
     */
    val uiState = combine(
        _homeStatusFlow, _homeWeatherFlow, _homeDeviceListFlow
    ) { homeStatus, homeWeather, homeDeviceList ->
        HomeState(homeStatus, homeWeather, homeDeviceList)
    }.stateIn(
        scope = viewModelScope,
        started = whileUiSubscribed,
        initialValue = HomeState()
    )

    /**
     * switch different device id
     */
    private val _switchDeviceFlow = MutableSharedFlow<Boolean>()
    /**
     * The flow has no replay or buffer, so emit waits for current collectors, and a result emitted
     * with no collector is lost.
     */
    val switchDeviceFlow = _switchDeviceFlow.asSharedFlow()
    fun switchDevice(deviceId: String) {
        viewModelScope.launch {
            deviceRepository.switchDevice(deviceId).apply {
                onSuccess {
                    // Emits the Boolean returned by the repository; success and failure both leave
                    // the home flows unchanged.
                    _switchDeviceFlow.emit(it)
                }
                onFailure {
                    _viewEvent.setEvent(
                        HomeViewEvent.DismissDialog,
                        HomeViewEvent.ShowToast(
                            it.message ?: BaseApplication.context.getString(
                                R.string.unknown_error
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Raw register value to power; values within -50..50 count as 0
     */
    internal fun Double?.toPower(): Int {
        // Stays 0 for a null input and for readings inside the dead band.
        var power = 0
        if (this != null) {
            // toInt truncates toward zero before the range check, so 50.9 becomes 50 and gives 0,
            // while 120.9 becomes 120.
            val value = this.toInt()
            // The range is inclusive at both ends, so exactly -50 and 50 also give 0.
            if (value !in -50..50) {
                // Values of 32768 and above are shifted down by 65536, for example 40000 gives
                // 40000 - 65536 = -25536.
                power = if (value >= 32768) value - 65536 else value
            }
        }
        // Values from 51 to 32767 are returned unchanged, and 65535 comes back as -1.
        return power
    }
}
