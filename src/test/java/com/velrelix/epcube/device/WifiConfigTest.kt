/*
 * Sets up a linked cube that reports one network and accepts the credentials for another. The test
 * enters those credentials through the add dialog and checks that the cube, the screen and a
 * success toast all agree the cube joined the new network. The cube's status map is both the
 * starting state the screen reads and the place the test checks the result.
 */
package com.velrelix.epcube.device

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.config.WifiConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** With the cube linked, the user types a network and its password; the cube joins it and the screen says so. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WifiConfigTest {

    @After
    fun close() = closeAll()

    @Test
    fun sendsTheNetworkOverBleAndShowsItConnected() {
        val (device) = ownerWith("d2@example.com", "SG111")
        // The cube starts on network "Old", reported as disconnected.
        SimulatedDevice.setStatus("SSID", "Old")
        SimulatedDevice.setStatus("wifi", "disconnected")
        // The credentials the simulated cube will accept; the dialog must send exactly these.
        SimulatedDevice.setNetwork("Home", "pass1234")
        linkDevice(device.rtuSn)
        val screen = open(WifiConfigActivity::class.java)
        // tv_sn shows the cube's current SSID, not a serial number.
        screen.findViewById<TextView>(R.id.tv_sn)!!.shows("Old")
        // contains is used because the state text wraps the status word in more words.
        assertTrue(screen.text(R.id.tv_state).contains(screen.getString(R.string.disconnected)))

        screen.findViewById<View>(R.id.tv_add)!!.performClick()
        val dialog = dialogWith(R.id.tv_ok)
        dialog.findViewById<EditText>(R.id.et_wifi_name)!!.setText("Home")
        dialog.findViewById<EditText>(R.id.et_password)!!.setText("pass1234")
        dialog.findViewById<View>(R.id.tv_ok)!!.performClick()

        // The toast only tells that the request finished; the next lines check what the cube and
        // the screen now hold.
        waitFor("the result") { toast() == screen.getString(R.string.request_success) }
        // The cube's own status now names the new network.
        assertEquals("Home", SimulatedDevice.getStatus("SSID"))
        assertEquals("Home", screen.text(R.id.tv_sn))
        assertTrue(screen.text(R.id.tv_state).contains(screen.getString(R.string.connected)))
    }
}
