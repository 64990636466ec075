/*
 * Pushes a ShowDialog event into the view model's event stream so the update screen opens its
 * dialog.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

class ChangedNetCheckShowDialog(private val viewModel: UpdateViewModel){
    suspend fun run() {
        viewModel._viewEvent.setEvent(ViewEvent.ShowDialog)
    }
}
