/*
 * Hides the loading dialog by posting DismissDialog to the view model's event stream once a mode
 * fetch ends.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

internal class GetModeDataDone(private var viewModel: JPChangedViewModel) {
    suspend operator fun invoke() {
        setEvent(viewModel._viewEvent, ViewEvent.DismissDialog)
    }
}
