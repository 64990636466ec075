/*
 * Holds the state for a data screen: a set of selected chart types, plus device figures loaded for
 * a chosen date and scope. getDataSix first reads the user's default device from UserRepository.
 * With that device's id it then calls two DeviceRepository queries and a home-status query in
 * turn, writing each result into its own StateFlow. uiState merges the home status with the
 * electricity figures, while dataStatisticsEvent pairs the graph list with its date. One-off UI
 * actions such as dialogs, toasts and view switches go out through viewEvent.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.toDateString
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.DataSixBean
import com.velrelix.epcube.data.netbean.DataStatisticsBean
import com.velrelix.epcube.data.netbean.HomeDataStatusBean
import com.velrelix.epcube.di.domain.DeviceRepository
import com.velrelix.epcube.di.domain.UserRepository
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.whileUiSubscribed
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DataViewModel @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Read each time getDataSix runs, both as the scopeType request parameter and in the ShowView
     * event.
     */
    var scopeType = "1"
    /**
     * Maps type numbers 1 to 9 to color resources, while the selectable type list starts with 1 to
     * 8.
     */
    var colorMap = hashMapOf(
        1 to R.color.color_0075ff,
        2 to R.color.color_ff9f69,
        3 to R.color.color_5cc49f,
        4 to R.color.color_6c47ff,
        5 to R.color.color_cf5195,
        6 to R.color.color_fe5a5a,
        7 to R.color.color_ab1500,
        8 to R.color.color_0075ff,
        9 to R.color.color_5fff6f
    )

    private val _viewEvent = SharedFlowEvents<DataViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()
    private val _homeStatusFlow = MutableStateFlow(HomeDataStatusBean())
    /**
     * Starts with types 1 to 8 all selected; every emission is sorted ascending, so observers get
     * a stable order.
     */
    private val _typeEvent = MutableStateFlow(listOf(1, 2, 3, 4, 5, 6, 7, 8))
    val typeEvent = _typeEvent.asStateFlow()
    private val _dataSixEvent = MutableStateFlow(DataSixBean())
    /**
     * The first value is the query date the list belongs to, so the UI can match the list to its
     * request; it starts as an empty string and an empty list.
     */
    private val _dataStatisticsEvent = MutableStateFlow(Pair("", listOf<DataStatisticsBean>()))
    val dataStatisticsEvent = _dataStatisticsEvent.asStateFlow()
    /**
     * Starts from an empty DataState and is shared under whileUiSubscribed; a new value from
     * either source rebuilds the combined state.
     */
    val uiState = combine(_homeStatusFlow, _dataSixEvent) { bean, c ->
        DataState(bean, c)
    }.stateIn(viewModelScope, whileUiSubscribed, DataState())

    /**
     * The running load; getDataSix cancels it before starting another, so an older load stops
     * writing results once a newer one begins.
     */
    private var job: Job? = null

    // Type 1 toggles types 1 and 2 together; the selection never becomes empty
    fun setType(type: Int) {
        viewModelScope.launch {
            // Copies the current selection so that a new list can be emitted.
            val list = _typeEvent.value.toMutableList()
            if (type == 1) {
                // Example: from [1,2,3], type 1 removes both, giving [3]; from [3] it adds both,
                // giving [1,2,3]; from [1,2] removal leaves nothing, so both are put back.
                if (list.contains(1) || list.contains(2)) {
                    list.remove(1)
                    list.remove(2)
                } else {
                    list.add(1)
                    list.add(2)
                }
                if (list.isEmpty()) {
                    list.add(1)
                    list.add(2)
                }
                _typeEvent.emit(list.sorted())
            } else {
                // Example: from [4], removing 4 empties the list, so 4 is re-added and the
                // selection stays [4].
                if (list.contains(type)) {
                    list.remove(type)
                    if (list.isEmpty()) {
                        list.add(type)
                    }
                    _typeEvent.emit(list.sorted())
                } else {
                    list.add(type)
                    _typeEvent.emit(list.sorted())
                }
            }
        }
    }

    /**
     * Sorts the given list but otherwise emits it as is, without setType's pairing of 1 and 2 or
     * its non-empty rule.
     */
    fun setTypeList(types: List<Int>) {
        viewModelScope.launch {
            _typeEvent.emit(types.sorted())
        }
    }

    fun getDataSix(queryDateStr: String,isShowDialog: Boolean = false) {
        job?.cancel()
        job = viewModelScope.launch {
            // Closes any dialog left open by an earlier load and tells the view which scope and
            // date are now shown, before the optional loading dialog opens.
            _viewEvent.setEvent(DataViewEvent.DismissDialog, DataViewEvent.ShowView(scopeType,queryDateStr))
            if(isShowDialog){
                _viewEvent.setEvent(DataViewEvent.ShowDialog)
            }
            // Today's date, not queryDateStr, is what homeDeviceInfo receives.
            val date = System.currentTimeMillis().toDateString("yyyy-MM-dd")
            var devId = ""
            var sgSn = ""
            // On failure, a toast shows the error message, or the unknown-error text when there is
            // none, and the load stops; the later requests repeat this pattern.
            userRepository.base().fold(
                onSuccess = { bean ->
                    devId = bean.defDevId ?: ""
                    sgSn = bean.defDevSgSn ?: ""
                },
                onFailure = { throwable ->
                    _viewEvent.setEvent(
                        DataViewEvent.DismissDialog, DataViewEvent.ShowToast(
                            throwable.message ?: BaseApplication.context.getString(
                                R.string.unknown_error
                            )
                        )
                    )
                    return@launch
                }
            )
            // An empty id means the user has no default device, so the figures are cleared and a
            // tip to add a device is shown instead.
            if (devId.isNotEmpty()) {
                val sixMap = HashMap<String, String>()
                sixMap["devId"] = devId
                sixMap["scopeType"] = scopeType
                sixMap["queryDateStr"] = queryDateStr
                // The three requests run one after another, the first two with the same
                // parameters; a failure in any one skips the rest, while flows already updated
                // keep their new values.
                deviceRepository.queryDataElectricityV2(sixMap).fold(
                    onSuccess = { bean ->
                        _dataSixEvent.emit(bean)
                    },
                    onFailure = { throwable ->
                        _viewEvent.setEvent(
                            DataViewEvent.DismissDialog, DataViewEvent.ShowToast(
                                throwable.message ?: BaseApplication.context.getString(
                                    R.string.unknown_error
                                )
                            )
                        )
                        return@launch
                    }
                )
                deviceRepository.queryDataGraphV2(sixMap).fold(
                    onSuccess = { bean ->
                        _dataStatisticsEvent.emit(Pair(queryDateStr, bean))
                    },
                    onFailure = { throwable ->
                        _viewEvent.setEvent(
                            DataViewEvent.DismissDialog, DataViewEvent.ShowToast(
                                throwable.message ?: BaseApplication.context.getString(
                                    R.string.unknown_error
                                )
                            )
                        )
                        return@launch
                    }
                )
                deviceRepository.homeDeviceInfo(sgSn, date).fold(
                    onSuccess = { bean ->
                        _homeStatusFlow.emit(bean)
                    },
                    onFailure = { throwable ->
                        _viewEvent.setEvent(
                            DataViewEvent.DismissDialog, DataViewEvent.ShowToast(
                                throwable.message ?: BaseApplication.context.getString(
                                    R.string.unknown_error
                                )
                            )
                        )
                        return@launch
                    }
                )
            } else {
                _dataSixEvent.emit(DataSixBean())
                _dataStatisticsEvent.emit(Pair(queryDateStr,listOf()))
                _viewEvent.setEvent(
                    DataViewEvent.DismissDialog, DataViewEvent.ShowToast(
                        BaseApplication.context.getString(R.string.add_device_tips)
                    )
                )
                return@launch
            }
            // Reached only when all three requests succeed, and closes the loading dialog.
            _viewEvent.setEvent(DataViewEvent.DismissDialog)
        }
    }
}
