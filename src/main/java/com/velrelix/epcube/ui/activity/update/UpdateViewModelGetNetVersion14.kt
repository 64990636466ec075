/*
 * Closes the dialog when the version request ends by sending DismissDialog on _viewEvent, pairing
 * with the ShowDialog sent before the request.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求数据结果结束
 * @param collector FlowCollector<UpdateBean?>
 */
private suspend fun UpdateViewModel.getNetVersion14(collector: FlowCollector<UpdateBean?>, e: Throwable) {
    setEvent(_viewEvent, *arrayOf(ViewEvent.DismissDialog))
}
