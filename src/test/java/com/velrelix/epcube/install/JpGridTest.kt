/*
 * Links the device, seeds the frequency, breaker current and one more register, opens the JP grid
 * screen and waits for the read values. It then picks the second frequency option from the popup
 * and submits. Finally it checks the saved form and that register 0x64E now holds 60.
 */
package com.velrelix.epcube.install

import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.jp.JPDebugGridActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** JP: grid frequency and breaker current are read from the device; a new frequency is written and saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class JpGridTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun frequencyIsReadChangedAndSaved() {
        val (_, device) = installer("SG0801")
        BaseApplication.localeIndex = 2
        connectBle(device!!.rtuSn)
        mapOf(0x64E to 50, 0x664 to 30, 0x510 to 1).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        val grid = open(JPDebugGridActivity::class.java)
        // The current is the wait condition; the frequency, read from register 0x64E, is asserted
        // once the current shows.
        waitFor("the device's settings") { grid.text(R.id.tv_grid_electric) == "30 A" }
        assertEquals("50 Hz", grid.text(R.id.tv_grid_frequency))

        grid.click(R.id.tv_grid_frequency)
        // Row index 1 of the popup is the 60 Hz option, as the next assertion confirms.
        pickFromPopup(1)
        assertEquals(grid.getString(R.string.grid_frequency_60), grid.text(R.id.tv_grid_frequency))
        grid.click(R.id.btn_submit)
        waitFor("the saved settings") { debugConfig(device) != null }
        // formType 1 with the new gridFrequency 60 and the unchanged airSwitchCurrent 30.
        assertEquals(listOf("1", "60", "30"), listOf("formType", "gridFrequency", "airSwitchCurrent").map { debugConfig(device)!!.get(it).asString })
        assertEquals(60, SimulatedDevice.getRegister(0x64E))
    }
}
