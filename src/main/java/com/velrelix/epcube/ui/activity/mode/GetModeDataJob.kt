/*
 * Runs one fetch of a device's mode data as a cold flow. The loading dialog is shown before the
 * load starts. A thrown error becomes a toast. The dialog is dismissed when the flow finishes.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ui.activity.mode.GetModeDataDone
import com.velrelix.epcube.ui.activity.mode.GetModeDataError
import com.velrelix.epcube.ui.activity.mode.GetModeDataLoad
import com.velrelix.epcube.ui.activity.mode.GetModeDataStart
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class GetModeDataJob(private val devId: String, private var viewModel: JPChangedViewModel) {
    suspend operator fun invoke() {
        // Nothing is emitted into this flow's collector; GetModeDataLoad publishes its result
        // straight to the view model's mode state flow.
        flow<ModeStateBean> {
            GetModeDataLoad(devId, viewModel)(this)
        }.onStart {
            GetModeDataStart(viewModel)()
        }.catch { e ->
            GetModeDataError(viewModel)(this, e)
        }.onCompletion {
            // catch sits upstream of onCompletion, so this runs after both a normal load and a
            // caught error, and the dialog always closes.
            GetModeDataDone(viewModel)()
        }.collect()
    }
}
