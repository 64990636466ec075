// Stand-in for FastBle's BleDevice, written for this project.
package com.clj.fastble.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A found or connected device: its advertised name and its MAC address. */
@Parcelize
data class BleDevice(val name: String?, val mac: String) : Parcelable
