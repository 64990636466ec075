/*
 * Exercises the firmware screen over two data sources. Over the server, the screen shows version1,
 * stores the auto-update switch, offers the table's newer version and raises version1 when the
 * upgrade starts. With a cube linked, the screen shows the version read from its registers, and
 * the switch also writes a register on the cube. Results are awaited through toasts and dialogs,
 * since each request completes asynchronously.
 */
package com.velrelix.epcube.device

import android.view.View
import android.widget.CompoundButton
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.update.UpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** The owner sees the firmware version, turns auto-update on, checks for an update and starts it; over Bluetooth the cube gives the version and keeps the setting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UpdateTest {

    @After
    fun close() = closeAll()

    @Test
    fun showsVersionTogglesAutoUpdateAndUpgrades() {
        val (device) = ownerWith("f1@example.com", "SG501")
        // 1.0.0 is below the table's 1.1.0, so a check offers an upgrade.
        device.state["version1"] = "1.0.0"
        useServer().tables["firmware"] = mapOf("1" to "1.1.0")
        val screen = open(UpdateActivity::class.java)
        waitFor("the version") { screen.text(R.id.tv_current_version) == screen.getString(R.string.text_firmware_version, "1.0.0") }

        screen.findViewById<CompoundButton>(R.id.sw_ota)!!.performClick()
        // The server stores the switch under "aotuUpdateFirmware" as "1" for on.
        waitFor("the saved setting") { device.state["aotuUpdateFirmware"] == "1" }
        waitFor("the reply") { toast() == screen.getString(R.string.request_success) }

        screen.click(R.id.btn_check_update)
        // The first dialog offers the upgrade; confirming it starts the upgrade.
        dialogWith(R.id.tv_ok).click(R.id.tv_ok)
        waitFor("the upgrade to start") { toast() == screen.getString(R.string.text_upgrading) }
        assertEquals("1.1.0", device.state["version1"])
        // A second dialog follows the upgrade and is dismissed before reopening.
        dialogWith(R.id.tv_ok).click(R.id.tv_ok)

        // Opened again: the kept choice; a check now offers no upgrade.
        val again = open(UpdateActivity::class.java)
        waitFor("the kept choice") { again.findViewById<CompoundButton>(R.id.sw_ota)!!.isChecked }
        again.click(R.id.btn_check_update)
        // With version1 now at 1.1.0, nothing newer is offered, and the dialog's button carries
        // the service_know text instead.
        assertEquals(again.getString(R.string.service_know), dialogWith(R.id.tv_ok).text(R.id.tv_ok))
    }

    @Test
    fun overBluetoothReadsTheCubeAndKeepsAutoUpdate() {
        val (device) = ownerWith("f1b@example.com", "SG502")
        // Registers are set before linking, so the cube answers the screen's first read with them.
        SimulatedDevice.setRegister(0x503, 0x0102)
        SimulatedDevice.setRegister(0x504, 0x0304)
        linkDevice(device.rtuSn)
        val screen = open(UpdateActivity::class.java)
        // The two register values are shown as four hex digits each, back to back: 0x0102 and
        // 0x0304 give "01020304".
        waitFor("the cube's version") { screen.text(R.id.tv_current_version) == screen.getString(R.string.text_firmware_version, "01020304") }

        screen.click(R.id.sw_ota)
        waitFor("the saved setting") { device.state["aotuUpdateFirmware"] == "1" }
        // Besides the server setting, the toggle writes 1 into this register on the cube.
        assertEquals(1, SimulatedDevice.getRegister(0x628))
    }
}
