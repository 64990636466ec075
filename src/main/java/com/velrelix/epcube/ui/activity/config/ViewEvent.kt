/*
 * Events a screen sends to its UI: toasts, a dialog show/dismiss pair, and a server-message toast
 * with flags.
 */
package com.velrelix.epcube.ui.activity.config

sealed class ViewEvent {
    data class ShowToast(val message: String) : ViewEvent()
    object ShowDialog : ViewEvent()
    object DismissDialog : ViewEvent()
    data class ShowToastServiceMessage(val message: String?, val inDismiss: Boolean, val isCheckDevVerifySnFalse: Boolean) : ViewEvent()
}
