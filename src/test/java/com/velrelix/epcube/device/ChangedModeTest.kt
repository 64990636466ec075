package com.velrelix.epcube.device

import android.view.View
import android.widget.CompoundButton
import com.google.gson.JsonObject
import com.velrelix.epcube.R
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.mode.ChangedModeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job D4 (NA, no BLE link): the screen shows the device's mode from the server; picking backup and submitting saves it there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ChangedModeTest {

    @After
    fun close() = closeAll()

    @Test
    fun switchesToBackupOverTheNetwork() {
        val (device) = ownerWith("d4@example.com", "SG401")
        device.state["mode"] = mapOf("workStatus" to "1", "reserveSoc" to "20", "reserveBackupSoc" to "60")
        val screen = open(ChangedModeActivity::class.java)
        val self = screen.findViewById<CompoundButton>(R.id.cb_self_consumption)!!
        waitFor("the current mode") { self.isChecked }

        screen.findViewById<View>(R.id.cb_backup_mode)!!.performClick()
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        waitFor("the saved mode") { device.state["mode"] is JsonObject }
        val saved = device.state["mode"] as JsonObject
        assertEquals("3", saved["workStatus"].asString)
        assertEquals(device.id, saved["deviceId"].asString)
        waitFor("the reply") { toast() == "success" }
    }
}
