/*
 * One-off screen events: a code-send signal carrying an Int, toasts from a resource id or plain
 * text, and showing or dismissing a dialog.
 */
package com.velrelix.epcube.ui.activity.user

sealed class UpdatePassword2ViewEvent {
    data class SendCode(val s: Int) : UpdatePassword2ViewEvent()
    data class ShowToast(val message: Int) : UpdatePassword2ViewEvent()
    data class NetShowToast(val message: String) : UpdatePassword2ViewEvent()

    object ShowDialog : UpdatePassword2ViewEvent()
    object DismissDialog : UpdatePassword2ViewEvent()
}
