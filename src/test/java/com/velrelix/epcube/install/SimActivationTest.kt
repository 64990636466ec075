/*
 * Drives the card settings screen end to end against simulated parts: a SimServer holding one
 * card, a BLE connection to the installer's device, and device status values for SN and ICCID. The
 * screen opens with CONFIG_TYPE 3, and the query button fills in the SN and ICCID text, which
 * unlocks activation. Activation must set the server card's activated field and update the status
 * line, and the network query then updates the device status line. The steps depend on their
 * order, because activation stays disabled until the query has shown both values.
 */
package com.velrelix.epcube.install

import android.content.Intent
import android.view.View
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.server.SimServer
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** NA: Card settings reads SN and ICCID from the device, activates the card on the SIM service and shows its status. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SimActivationTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun cardIsReadActivatedAndQueried() {
        val (_, device) = installer("SG1501")
        val sim = SimServer().start()
        sim.addCard("SG1501", "8901260000000000001")
        // The server address is stored before the screen opens, so the screen's requests go to
        // this SimServer.
        MMKVUtil.encode("web_server", sim.url)
        connectBle(device!!.rtuSn)
        // SN and ICCID match the card registered on the server, so the activation can be checked
        // afterwards on sim.cards["SG1501"].
        SimulatedDevice.setStatus("SN", "SG1501")
        SimulatedDevice.setStatus("ICCID", "8901260000000000001")
        val intent = Intent(BaseApplication.context, NewConfigActivity::class.java).putExtra("CONFIG_TYPE", 3)
        val card = open(NewConfigActivity::class.java, intent)
        // Before any query, activation is disabled and next is hidden.
        assertFalse(card.findViewById<View>(R.id.btn_activation)!!.isEnabled)
        assertFalse(card.visible(R.id.btn_next))

        card.click(R.id.btn_query)
        // The label puts a tab after each key and a newline between the two entries.
        waitFor("SN and ICCID") { card.text(R.id.tv_sn_iccid) == "SN:\tSG1501\nICCID:\t8901260000000000001" }
        waitFor("activation unlocked") { card.findViewById<View>(R.id.btn_activation)!!.isEnabled }

        card.click(R.id.btn_activation)
        // card_status is a format string, and the expected text fills it with "success"; any other
        // status keeps waitFor polling.
        waitFor("the activation") { card.text(R.id.tv_status) == card.getString(R.string.card_status).format("success") }
        assertNotNull(sim.cards["SG1501"]!!.activated)
        card.click(R.id.btn_query_for_network)
        waitFor("the card status") { card.text(R.id.tv_device_status) == card.getString(R.string.device_status).format("success") }
    }
}
