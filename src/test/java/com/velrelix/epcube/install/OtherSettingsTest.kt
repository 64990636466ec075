/*
 * After linking, register 0x600 is set to 1, which the screen shows as control mode 2. The test
 * picks the first popup entry, types register 0700 with value 9 and submits. It then checks the
 * saved form and both registers on the device.
 */
package com.velrelix.epcube.install

import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.type
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.debug.OtherActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** The control mode is read from the device; a new one (plus a custom register) is written and saved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class OtherSettingsTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun controlModeIsReadWrittenAndSaved() {
        val (_, device) = installer("SG1701")
        connectBle(device!!.rtuSn)
        SimulatedDevice.setRegister(0x600, 1)
        val other = open(OtherActivity::class.java)
        // Register value 1 shows as control_mode_2 and, after the pick, value 0 as control_mode_1,
        // so the shown mode is the register value plus one.
        waitFor("the device's mode") { other.text(R.id.tv_load_mode) == other.getString(R.string.control_mode_2) }

        other.click(R.id.tv_load_mode)
        pickFromPopup(0)
        assertEquals(other.getString(R.string.control_mode_1), other.text(R.id.tv_load_mode))
        // The register field is taken as hex: 0700 writes register 0x700, as the last assertion
        // shows.
        other.type(R.id.et_register, "0700")
        other.type(R.id.et_value, "9")
        other.click(R.id.btn_submit)

        waitFor("the saved mode") { debugConfig(device) != null }
        // formType 5 with controlMode 0 from the first popup row.
        assertEquals(listOf("5", "0"), listOf("formType", "controlMode").map { debugConfig(device)!!.get(it).asString })
        assertEquals(0, SimulatedDevice.getRegister(0x600))
        assertEquals(9, SimulatedDevice.getRegister(0x700))
    }
}
