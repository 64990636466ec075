/*
 * Sealed set of one-off view events, so a when over it can cover every case.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

/**
 * MVVM模式事件管理
 */
sealed class ViewEvent {
    /**
     * isSuccess is a nullable var that defaults to false.
     */
    data class ShowToast(val message: String, var isSuccess: Boolean? = false) : ViewEvent()
    object ShowDialog : ViewEvent()
    object DismissDialog : ViewEvent()
    object ShowBleDialog : ViewEvent()
}
