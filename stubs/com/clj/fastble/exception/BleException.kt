// Stand-in for FastBle's BleException, written for this project.
package com.clj.fastble.exception

import java.io.Serializable

data class BleException(val code: Int, val description: String) : Serializable {
    companion object {
        const val NO_DEVICE = 1
        const val NOT_CONNECTED = 2
    }
}
