/*
 * Handles a failed version request by passing the error to collector.call and showing the second
 * element of its result as a toast through _viewEvent.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求数据结果错误
 * @param collector FlowCollector<UpdateBean?>
 */
private suspend fun UpdateViewModel.getNetVersion13(collector: FlowCollector<UpdateBean?>, e: Throwable) {
    collector.call(e).apply {
        setEvent(_viewEvent, *arrayOf(ViewEvent.ShowToast(second)))
    }
}
