/*
 * Exercises the smart-box configuration in lite mode. Registers seeded on the simulated device
 * must appear on the page reached from the debug menu. Next must write them back and save the
 * battery count and PV voltages to the server config with formType 3. lite is switched on after
 * the installer exists and before the connection, and tearDown resets it because it is an
 * application-wide flag that would otherwise carry into later tests.
 */
package com.velrelix.epcube.install

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.DebugActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** Lite: the debug menu's smart-box entry shows the device's values; submit writes them and saves count and PV voltages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SmartBoxTest {

    @After
    fun tearDown() {
        BaseApplication.lite = false
        closeAll()
    }

    @Test
    fun smartBoxValuesAreWrittenAndSaved() {
        val (_, device) = installer("SG1401")
        BaseApplication.lite = true
        // mapIndexed puts 2026, 5, 6, 7, 8, 9 into 0x611 to 0x616, which the page shows as
        // 2026-05-06 07:08:09. 0x634 holds the count 4, and 0x629 to 0x62C hold the voltages 200
        // to 230.
        connectBle(device!!.rtuSn)
        (listOf(2026, 5, 6, 7, 8, 9).mapIndexed { i, v -> 0x611 + i to v } + listOf(0x634 to 4, 0x629 to 200, 0x62A to 210, 0x62B to 220, 0x62C to 230))
            .forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        val menu = open(DebugActivity::class.java).findViewById<RecyclerView>(R.id.rv_list)!!
        menu.getChildAt(menu.texts(R.id.tv_title).indexOf(BaseApplication.context.getString(R.string.text_smart_box_config))).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val box = open(NewConfigActivity::class.java, nextStarted()!!)
        waitFor("the device's values") { box.text(R.id.tv_ress) == "4" }
        assertEquals("2026-05-06 07:08:09", box.text(R.id.tv_select_time))

        // 0x629 is zeroed after the page has read it. The register ends at 200 again and the
        // config keeps 200, which shows that submit writes the page's values, not fresh device
        // reads.
        SimulatedDevice.setRegister(0x629, 0)
        box.click(R.id.btn_next)
        waitFor("the saved values") { debugConfig(device)?.get("formType")?.asString == "3" }
        // Only the first and last PV voltages are checked; 200 and 230 come from 0x629 and 0x62C.
        assertEquals(listOf("4", "200", "230"), listOf("qtyOfHybrid1Battery", "hybrid1PV1Voltage", "hybrid1PV4Voltage").map { debugConfig(device)!!.get(it).asString })
        assertEquals(200, SimulatedDevice.getRegister(0x629))
    }
}
