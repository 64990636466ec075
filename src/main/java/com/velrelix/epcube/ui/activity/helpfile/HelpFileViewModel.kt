/*
 * Loads the help file list and a single help file's detail from the API and passes the results to
 * the UI through shared flows. Each request runs in viewModelScope as a flow collected once.
 * onStart posts ShowDialog. A successful response is emitted on queryFlow or detailFlow, and a
 * failed response or a thrown error posts toast events on viewEvent. These flows have no replay,
 * so collectors must already be subscribed before helpList or helpDetail is called, or the
 * emissions are lost.
 */
package com.velrelix.epcube.ui.activity.helpfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.FileDetailBean
import com.velrelix.epcube.data.netbean.HelpFileBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class HelpFileViewModel : ViewModel() {
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    /**
     * Each collected item is a list, because setEvent can post several events at once, such as
     * DismissDialog followed by ShowToast.
     */
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()

    private val _queryFlow = MutableSharedFlow<List<HelpFileBean>>()
    val queryFlow: SharedFlow<List<HelpFileBean>> = _queryFlow.asSharedFlow()

    private val _detailFlow = MutableSharedFlow<FileDetailBean>()
    val detailFlow: SharedFlow<FileDetailBean> = _detailFlow.asSharedFlow()

    fun helpList() {
        viewModelScope.launch {
            // This flow never emits a value; it only lets onStart, catch and onCompletion wrap the
            // API call, and the empty collect() simply runs it.
            flow<String> {
                val bean = Api.api().helpList()
                if (bean.isSuccess) {
                    // If a successful response has null data, !! throws, and the catch step turns
                    // that into a toast.
                    _queryFlow.emit(bean.data!!)
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(BaseApplication.context.getString(R.string.unknown_error))
                    )
                }
            }
                .onStart {
                    // onCompletion below runs on every exit, so the error path posts DismissDialog
                    // twice.
                    _viewEvent.setEvent(
                        ViewEvent.ShowDialog
                    )
                }
                .catch {
                    // The toast text is the second element of the pair that call builds from the
                    // exception.
                    val msg = call(it).second
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(msg)
                    )
                }
                .onCompletion { _viewEvent.setEvent(ViewEvent.DismissDialog) }
                .collect()
        }
    }

    /**
     * Unlike helpList, there is no onCompletion step, so DismissDialog is posted only on the
     * failure and exception paths.
     */
    fun helpDetail(id: String) {
        viewModelScope.launch {
            flow<String> {
                val bean = Api.api().helpDetail(id)
                if (bean.isSuccess) {
                    _detailFlow.emit(bean.data!!)
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(R.string.unknown_error))
                    )
                }
            }
                .onStart {
                    _viewEvent.setEvent(
                        ViewEvent.ShowDialog
                    )
                }
                .catch {
                    val msg = call(it).second
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(msg)
                    )
                }
                .collect()
        }
    }
}
