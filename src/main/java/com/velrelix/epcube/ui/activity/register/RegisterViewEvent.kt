/*
 * One-off register screen events: toasts from a string resource id or from network text, plus
 * showing and dismissing a dialog.
 */
package com.velrelix.epcube.ui.activity.register

sealed class RegisterViewEvent {
    data class SendCode(val s: Int) : RegisterViewEvent()

    data class ShowToast(val message: Int) : RegisterViewEvent()

    data class NetShowToast(val message: String) : RegisterViewEvent()

    object ShowDialog : RegisterViewEvent()

    object DismissDialog : RegisterViewEvent()

}
