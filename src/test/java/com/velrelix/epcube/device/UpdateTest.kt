package com.velrelix.epcube.device

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.update.UpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** Job F1: the owner sees the firmware version, turns auto-update on, checks for an update and starts it; over Bluetooth the cube gives the version and keeps the setting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UpdateTest {

    @After
    fun close() = closeAll()

    @Test
    fun showsVersionTogglesAutoUpdateAndUpgrades() {
        val (device) = ownerWith("f1@example.com", "SG501")
        device.state["firmware"] = mapOf("firmwareVersion" to "1.0.0", "aotuUpdateFirmware" to "0", "hasNewVersion" to "0",
            "tips" to "1.1.0 is available", "currentVerNum" to "1.0.0", "newVerNum" to "1.1.0", "upgradeTaskId" to "T1")
        val screen = open(UpdateActivity::class.java)
        waitFor("the version") { screen.text(R.id.tv_current_version) == screen.getString(R.string.text_firmware_version, "1.0.0") }

        screen.findViewById<CompoundButton>(R.id.sw_ota)!!.performClick()
        waitFor("the saved setting") { (device.state["firmware"] as Map<*, *>)["aotuUpdateFirmware"] == "1" }
        waitFor("the reply") { toast() == screen.getString(R.string.request_success) }

        screen.findViewById<View>(R.id.btn_check_update)!!.performClick()
        val dialog = dialogWith(R.id.tv_ok)
        assertEquals("1.1.0 is available", dialog.findViewById<TextView>(R.id.tv_ui_content)!!.text.toString())
        dialog.findViewById<View>(R.id.tv_ok)!!.performClick()
        waitFor("the upgrade to start") { toast() == screen.getString(R.string.text_upgrading) }
    }

    @Test
    fun overBluetoothReadsTheCubeAndKeepsAutoUpdate() {
        val (device) = ownerWith("f1b@example.com", "SG502")
        SimulatedDevice.setRegister(0x503, 0x0102)
        SimulatedDevice.setRegister(0x504, 0x0304)
        linkDevice(device.rtuSn)
        val screen = open(UpdateActivity::class.java)
        waitFor("the cube's version") { screen.text(R.id.tv_current_version) == screen.getString(R.string.text_firmware_version, "01020304") }

        screen.click(R.id.sw_ota)
        waitFor("the saved setting") { (device.state["firmware"] as Map<*, *>?)?.get("aotuUpdateFirmware") == "1" }
        assertEquals(1, SimulatedDevice.getRegister(0x628))
    }
}
