/*
 * Saves each reported grid firmware version on the activity and shows it in tvVersion, passing
 * both the raw version and the formatted firmware-version string to the activity's setTitle.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import com.velrelix.epcube.R
import kotlinx.coroutines.flow.FlowCollector

internal class ResultGridVersionCollector(private val activity: EUAutoTestActivity) :
    FlowCollector<String> {

    override suspend fun emit(version: String) {
        activity.version = version
        activity.mBindingView.tvVersion.text =
            activity.setTitle(version, String.format(activity.getString(
                R.string.text_firmware_version
            ), version))
    }
}
