/*
 * One-off view events, such as toasts and dialogs, form a closed sealed set.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

/**
 * 视图事件，如弹窗等
 */
sealed class DataViewEvent {
    data class ShowToast(val message: String) : DataViewEvent()
    object ShowDialog : DataViewEvent()
    object DismissDialog : DataViewEvent()
    object ShowBleDialog : DataViewEvent()
    /**
     * The only event here that carries two string values.
     */
    data class ShowView(val scopeType: String, val calDataStr: String) : DataViewEvent()
}
