/*
 * Groups the runtime permission names that are requested together for location, Bluetooth and
 * camera.
 */
package com.brilevik.base.helper

import android.Manifest

object Permission {
    object Group {
        val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val BLUETOOTH = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val CAMERA = arrayOf(Manifest.permission.CAMERA)
    }
}
