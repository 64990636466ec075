/*
 * Walks an installer through both firmware stages. The server's firmware table offers one version
 * for version1 (the RTU stage) and another for version2 (the SG stage). Each stage's button
 * changes its label once the stored version has caught up. The RTU screen starts the SG screen,
 * which the test opens from the recorded intent.
 */
package com.velrelix.epcube.device

import android.widget.TextView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.server
import com.velrelix.epcube.ui.activity.debug.DeviceUpdate2Activity
import com.velrelix.epcube.ui.activity.debug.DeviceUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** An installer updates the RTU stage, then goes on to the SG stage and updates it to "Finish". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeviceUpdateTest {

    @After
    fun close() = closeAll()

    @Test
    fun updatesTheRtuStageThenTheSgStage() {
        // type "1" makes the user an installer; ownerWith otherwise uses "2".
        val (device) = ownerWith("f2@example.com", "SG601", type = "1")
        device.state.putAll(mapOf("version1" to "2.0.0", "version2" to "1.0.0"))
        // Keys "1" and "2" match version1 and version2: 2.0.0 is offered 2.0.1, and 1.0.0 is
        // offered 1.1.0.
        server.tables["firmware"] = mapOf("1" to "2.0.1", "2" to "1.1.0")
        val screen = open(DeviceUpdateActivity::class.java)
        val rtu = screen.findViewById<TextView>(R.id.btnConfig)!!
        // An update is offered because the table holds a newer RTU version than the device.
        rtu.shows(screen.getString(R.string.text_updates))
        assertEquals("SN:SG601", screen.text(R.id.tv_sn_text))
        screen.click(R.id.btnConfig)
        // After the RTU update the same button leads on to the SG stage, and the server's version1
        // now equals the offered 2.0.1.
        rtu.shows(screen.getString(R.string.join_sg_update))
        assertEquals("2.0.1", device.state["version1"])

        screen.click(R.id.btnConfig)
        // nextStarted() is the intent the RTU screen fired on the second click.
        val sg = open(DeviceUpdate2Activity::class.java, nextStarted())
        val button = sg.findViewById<TextView>(R.id.btnConfig)!!
        button.shows(sg.getString(R.string.text_updates))
        sg.click(R.id.btnConfig)
        // Finish appears once version2 has been raised to 1.1.0.
        button.shows(sg.getString(R.string.finish))
        assertEquals("1.1.0", device.state["version2"])
    }
}
