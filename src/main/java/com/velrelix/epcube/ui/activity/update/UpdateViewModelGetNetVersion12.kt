/*
 * Sends one ShowDialog event on _viewEvent so the screen shows a dialog before the version data is
 * requested.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求数据前显示弹窗
 * @param collector FlowCollector<UpdateBean?>
 */
private suspend fun UpdateViewModel.getNetVersion12(collector: FlowCollector<UpdateBean?>) {
    setEvent(_viewEvent, *arrayOf(ViewEvent.ShowDialog))
}
