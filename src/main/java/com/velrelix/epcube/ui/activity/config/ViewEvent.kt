package com.velrelix.epcube.ui.activity.config

/**
 * One-off UI commands. The dialog events carry no data, so they are singletons.
 */
sealed class ViewEvent {
    data class ShowToast(val message: String) : ViewEvent()
    object ShowDialog : ViewEvent()
    object DismissDialog : ViewEvent()

    companion object {
        /** The server's message as a toast; the flags are not read by any observer. */
        @Suppress("FunctionName", "UNUSED_PARAMETER")
        fun ShowToastServiceMessage(message: String?, inDismiss: Boolean, isCheckDevVerifySnFalse: Boolean): ViewEvent =
            ShowToast(message ?: "")
    }
}
