/*
 * One-off UI events: a text toast, an image update with a flag, and dialog show or dismiss.
 */
package com.velrelix.epcube.ui.activity.user

sealed class ViewEvent {
    data class ShowToast(val message: String) : ViewEvent()
    data class UpdateImage(val message: Boolean) : ViewEvent()
    object ShowDialog : ViewEvent()
    object DismissDialog : ViewEvent()
}
