/*
 * Sealed set of one-off home view events; the objects carry no data, and ShowToast carries its
 * message.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

/**
 * 视图事件，如弹窗等
 */
sealed class HomeViewEvent {
    data class ShowToast(val message: String) : HomeViewEvent()
    object ShowDialog : HomeViewEvent()
    object DismissDialog : HomeViewEvent()
    object ShowBleDialog : HomeViewEvent()
}
