/*
 * Shows the loading dialog by posting ShowDialog to the view model's events; GetModeDataJob calls
 * it from onStart.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

internal class GetModeDataStart(private var viewModel: JPChangedViewModel) {
    suspend operator fun invoke() {
        setEvent(viewModel._viewEvent, ViewEvent.ShowDialog)
    }
}
