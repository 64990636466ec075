/*
 * Checks the NA inverter configuration page against a simulated Bluetooth device. Register values
 * set before the page opens decide what it shows. Submit is checked both on the device's registers
 * and on the configuration saved on the server.
 */
package com.velrelix.epcube.install

import android.content.Intent
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** NA: the inverter page shows the device's battery count; submit runs the sequence write and saves count and PV voltages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class BatteryInverterTest {

    /**
     * JUnit runs closeAll after every test, failed ones included.
     */
    @After
    fun tearDown() = closeAll()

    @Test
    fun batteryCountAndPvVoltagesAreWrittenAndSaved() {
        val (_, device) = installer("SG1201")
        connectBle(device!!.rtuSn)
        // 0x634's 3 is the count the page is expected to show and save. 300 and 330 are the first
        // and last of the four PV voltages that are expected to be saved.
        mapOf(0x620 to 1, 0x634 to 3, 0x629 to 300, 0x62A to 310, 0x62B to 320, 0x62C to 330, 0x652 to 2)
            .forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        // CONFIG_TYPE 2 selects the page this test checks within NewConfigActivity.
        val intent = Intent(BaseApplication.context, NewConfigActivity::class.java).putExtra("CONFIG_TYPE", 2)
        val page = open(NewConfigActivity::class.java, intent)
        waitFor("the battery count") { page.text(R.id.tv_ress) == "3" }
        assertEquals(page.getString(R.string.forget_submit), page.text(R.id.btn_next))

        page.click(R.id.btn_next)
        waitFor("the saved configuration") { debugConfig(device) != null }
        assertEquals(listOf("3", "3", "300", "330"), listOf("formType", "qtyOfHybrid1Battery", "hybrid1PV1Voltage", "hybrid1PV4Voltage")
            .map { debugConfig(device)!!.get(it).asString })
        // 0x651 is never set above, so the 1 it holds now was written by submit.
        assertEquals(1, SimulatedDevice.getRegister(0x651))
    }
}
