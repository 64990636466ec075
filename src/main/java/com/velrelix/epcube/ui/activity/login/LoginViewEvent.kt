/*
 * Sealed events, so a `when` over them can be exhaustive: toasts with an Int or String message,
 * and dialog show or dismiss.
 */
package com.velrelix.epcube.ui.activity.login

sealed class LoginViewEvent {
    data class ShowToast(val message: Int) : LoginViewEvent()

    data class NetShowToast(val message: String) : LoginViewEvent()

    object ShowDialog : LoginViewEvent()

    object DismissDialog : LoginViewEvent()
}
