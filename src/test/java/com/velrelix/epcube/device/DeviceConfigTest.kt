/*
 * Drives the device list screen against the test server and the simulated cube. The owner's first
 * device is current. Connect links the cube whose name carries that device's RTU SN. Tapping the
 * other row and confirming makes that device the default on the server and in the stored user.
 */
package com.velrelix.epcube.device

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.getUserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** Device list shows the current device, Connect links the cube by its RTU SN, and another device can become the default. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeviceConfigTest {

    @After
    fun close() = closeAll()

    @Test
    fun connectsByRtuSnAndSwitchesTheDefaultDevice() {
        // ownerWith makes the first SN the default, so SG101 is current and SG102 is the only
        // other device.
        val (first, second) = ownerWith("d1@example.com", "SG101", "SG102")
        // Connect only finds a cube advertising "EPCUBE-" plus the current device's RTU SN.
        com.clj.fastble.SimulatedDevice.setName("EPCUBE-${first.rtuSn}")
        val screen = open(DeviceConfigActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        // The current device's SN view sits beside the list in the same parent, not inside a row.
        val current = (list.parent as ViewGroup).children.first { it.id == R.id.tv_sn } as TextView
        current.shows("SN: SG101")

        screen.findViewById<View>(R.id.btn_disconnect)!!.performClick()
        // The button reads Disconnect only once the link is up.
        waitFor("the link") { screen.text(R.id.btn_disconnect) == screen.getString(R.string.disconnect) }
        assertEquals("EPCUBE-${first.rtuSn}", BluetoothUtils.connectDevice?.name)

        // Row 0 is SG102: tapping it and confirming changes the current label to SG102.
        waitFor("the other device") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialogWith(R.id.tv_ok).findViewById<View>(R.id.tv_ok)!!.performClick()
        current.shows("SN: SG102")
        assertEquals(second.id, server.user("d1@example.com")!!.defDevId)
        assertEquals(second.id, getUserBean()?.defDevId)
        // Switching the default drops the link, so the button reads Connect again.
        assertEquals(screen.getString(R.string.connect), screen.text(R.id.btn_disconnect))
    }
}
