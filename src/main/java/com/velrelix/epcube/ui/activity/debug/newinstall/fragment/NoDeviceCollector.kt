/*
 * Handles each no-device pair: a true second value shows a warning dialog about adding a device,
 * and otherwise a first value of 1 calls the fragment's configEvent.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.velrelix.epcube.R
import com.velrelix.epcube.ui.dialog.CommonDialog
import kotlinx.coroutines.flow.FlowCollector

class NoDeviceCollector(
    private val fragment: InstallRecordFragment
) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {
        value.let {
            if (it.second) {
                val tips = fragment.requireContext().let { context ->
                    CommonDialog.Builder(context)
                        .setTitle(R.string.warning_tips)
                        .setMessage(R.string.add_device_tips)
                        .create()
                }
                tips.show()
            } else if (it.first == 1) {
                fragment.configEvent()
            }
        }
    }
}
