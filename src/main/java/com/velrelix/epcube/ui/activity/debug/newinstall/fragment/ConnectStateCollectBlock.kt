/*
 * Reacts to each value of the shared Bluetooth connection state by updating the install fragment.
 * Any value other than the two handled here is ignored. collectConnectState suspends until the
 * flow completes or the calling coroutine is cancelled.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import androidx.lifecycle.Lifecycle

import com.velrelix.epcube.R
import com.velrelix.epcube.utils.ble.BluetoothUtils

/**
 * Collector for [BluetoothUtils.connectState].
 *
 * - 1: toast + kick off [com.velrelix.epcube.ui.activity.debug.viewmodel.RessViewModel.getRessNumber].
 * - 2: only while RESUMED, toast and dismiss the wait dialog.
 */
internal class ConnectStateCollectBlock(private val fragment: InstallRessFragment) {
    suspend fun collectConnectState() {
        BluetoothUtils.connectState.collect { state ->
            when (state) {
                1 -> {
                    fragment.toast(R.string.request_success)
                    fragment.mViewModel.getRessNumber()
                }

                2 -> {
                    // A disconnect that arrives while the fragment is not resumed is dropped, not
                    // deferred, so the dialog stays up.
                    if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        fragment.toast(R.string.ble_disconnect)
                        fragment.waitDialog.dismiss()
                    }
                }
            }
        }
    }
}
