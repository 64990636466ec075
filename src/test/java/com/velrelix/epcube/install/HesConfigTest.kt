/*
 * Drives the HES config screen against a simulated device and the fake server. Registers are
 * seeded before the screen opens, and the test waits until the screen has read them. It then
 * clears one register and submits, checking that the shown values are written back to the device
 * and saved as the device's debug config on the server.
 */
package com.velrelix.epcube.install

import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.HESConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** EU: the HES page shows the device's clock, E-stop and battery count; submit writes them back and saves them on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class HesConfigTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun showsDeviceValuesAndSavesThem() {
        val (_, device) = installer("SG1301")
        BaseApplication.localeIndex = 1
        connectBle(device!!.rtuSn)
        // Seeded after connectBle, because it resets the simulated device; six consecutive
        // registers from 0x611 hold the clock fields in order, which the screen shows as
        // 2026-05-06 07:08:09.
        listOf(2026, 5, 6, 7, 8, 9).forEachIndexed { i, v -> SimulatedDevice.setRegister(0x611 + i, v) }
        SimulatedDevice.setRegister(0x64F, 1)
        SimulatedDevice.setRegister(0x634, 3)
        val hes = open(HESConfigActivity::class.java)

        // The battery count is the wait condition; the clock and E-stop are asserted only once it
        // shows.
        waitFor("the device's values") { hes.text(R.id.tv_ress) == "3" }
        assertEquals("2026-05-06 07:08:09", hes.text(R.id.tv_select_time))
        assertEquals(hes.getString(R.string.e_stop_enabled), hes.text(R.id.tv_eStop))
        assertFalse(hes.visible(R.id.rv_list))

        // Clearing the E-stop register first makes the final check prove that submit wrote the
        // screen's value 1 back, not that the register was left as it was.
        SimulatedDevice.setRegister(0x64F, 0)
        hes.click(R.id.btn_submit)
        // The saved config of this screen carries formType 3; waiting for it also waits for the
        // upload to finish before the fields are read.
        waitFor("the saved battery count") { debugConfig(device)?.get("formType")?.asString == "3" }
        assertEquals(3, debugConfig(device)!!.get("qtyOfHybrid1Battery").asInt)
        assertEquals(1, SimulatedDevice.getRegister(0x64F))
    }
}
