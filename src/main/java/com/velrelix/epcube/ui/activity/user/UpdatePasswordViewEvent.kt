/*
 * One-off UI events for the password screen: a toast carrying an Int, a toast carrying text, and
 * showing or dismissing a dialog.
 */
package com.velrelix.epcube.ui.activity.user

sealed class UpdatePasswordViewEvent {
    data class ShowToast(val message: Int) : UpdatePasswordViewEvent()
    data class NetShowToast(val message: String) : UpdatePasswordViewEvent()
    object ShowDialog : UpdatePasswordViewEvent()
    object DismissDialog : UpdatePasswordViewEvent()
}
