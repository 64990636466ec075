/*
 * Both tests go through openParameters, where a JP installer links to the simulated device,
 * thirteen registers from 0x7140 are seeded, and the parameter screen opens. The first test waits
 * for the read values, clears one register and submits. It then checks the server's debug config
 * and waits for the register to be rewritten. The second test edits the UVR field as text and
 * checks that the value saved and written is the typed one times 100.
 */
package com.velrelix.epcube.install

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.server.ApiServer
import com.velrelix.epcube.ui.activity.debug.grid.jp.JPDebugGridSetActivity
import com.velrelix.epcube.ui.activity.debug.grid.jp.JPGridSetAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** JP: the protection parameters are read from the device, written back on submit and saved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class JpGridParamsTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun protectionParametersAreReadWrittenAndSaved() {
        val (device, params) = openParameters("SG0901")
        val rows = params.findViewById<RecyclerView>(R.id.rv_item_list)!!.adapter as JPGridSetAdapter
        // Row 0 shows 11500 from register 0x7142 and row 10 shows 10 from 0x7140, so row order
        // does not follow register order.
        waitFor("the device's parameters") { rows.data[0].commandValue == 11500 }
        assertEquals(10, rows.data[10].commandValue)

        // Zeroing the OVR register before submit lets the last wait see it written back as 11500.
        SimulatedDevice.setRegister(0x7142, 0)
        params.click(R.id.btn_submit)
        waitFor("the saved parameters") { debugConfig(device) != null }
        // Saved values are the raw register numbers as strings: ovr 11500, uvr 8500, ofr50 5100
        // and timer 10, with formType 6 for this form.
        assertEquals(listOf("6", "11500", "8500", "5100", "10"), listOf("formType", "ovr", "uvr", "ofr50", "timer").map { debugConfig(device)!!.get(it).asString })
        waitFor("the written parameters") { SimulatedDevice.getRegister(0x7142) == 11500 }
    }

    @Test
    fun aTypedVoltageIsSentAsTyped() {
        val (device, params) = openParameters("SG0902")
        val list = params.findViewById<RecyclerView>(R.id.rv_item_list)!!
        // A lambda, so the row's EditText is looked up again at each use; it yields null while
        // position 2 has no view holder.
        val uvr = { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<EditText>(R.id.et_text) }
        // Register value 8500 is shown as 85.0, that is, divided by 100 with one decimal.
        waitFor("the device's UVR") { uvr()?.text.toString() == "85.0" }

        uvr()!!.setText("80.1")
        params.click(R.id.btn_submit)
        waitFor("the saved parameters") { debugConfig(device) != null }
        assertEquals("8010", debugConfig(device)!!.get("uvr").asString)
        // Waits for any change from 8500; the assertion below then checks it is exactly 80.1 × 100
        // = 8010.
        waitFor("the written parameters") { SimulatedDevice.getRegister(0x7143) != 8500 }
        assertEquals(8010, SimulatedDevice.getRegister(0x7143))
    }

    /** A JP installer linked to the cube of [sg], whose registers hold the protection parameters, opens their screen. */
    private fun openParameters(sg: String): Pair<ApiServer.Device, JPDebugGridSetActivity> {
        val (_, device) = installer(sg)
        BaseApplication.localeIndex = 2
        connectBle(device!!.rtuSn)
        // Seeded after connectBle, which resets the simulated device; the thirteen values fill
        // registers 0x7140 to 0x714C in order.
        listOf(10, 0, 11500, 8500, 50, 50, 5000, 5100, 4800, 6100, 5800, 50, 50).forEachIndexed { i, v -> SimulatedDevice.setRegister(0x7140 + i, v) }
        SimulatedDevice.setRegister(0x510, 1)
        return device to open(JPDebugGridSetActivity::class.java)
    }
}
