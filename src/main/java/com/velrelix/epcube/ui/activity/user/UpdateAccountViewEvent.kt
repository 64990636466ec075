/*
 * Closed set of screen events: a code send, a toast from an Int or a string, and dialog show or
 * dismiss.
 */
package com.velrelix.epcube.ui.activity.user

sealed class UpdateAccountViewEvent {
    data class SendCode(val s: Int) : UpdateAccountViewEvent()
    data class ShowToast(val message: Int) : UpdateAccountViewEvent()
    /**
     * Unlike ShowToast, this carries the message text itself.
     */
    data class NetShowToast(val message: String) : UpdateAccountViewEvent()
    object ShowDialog : UpdateAccountViewEvent()
    object DismissDialog : UpdateAccountViewEvent()
}
