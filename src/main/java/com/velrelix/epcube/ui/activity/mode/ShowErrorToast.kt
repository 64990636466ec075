/*
 * Turns a flow error into a toast event: call on the collector returns a pair, and only its second
 * element is posted on _viewEvent as the message.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 显示错误提示
 *
 * @param collector 当前数据流的收集器
 * @param it 异常信息
 */
internal suspend fun JPChangedViewModel.showErrorToast(collector: FlowCollector<ModeStateBean>, it: Throwable) {
    val pair = collector.call(it)
    _viewEvent.setEvent(ViewEvent.ShowToast(pair.second))
}
