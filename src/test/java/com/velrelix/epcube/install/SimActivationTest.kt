package com.velrelix.epcube.install

import android.content.Intent
import android.view.View
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.velrelix.epcube.account.text
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/**
 * Job I15 (NA): the SIM page reads SN and ICCID from the device and unlocks activation. The SIM service is an
 * outside host with no stand-in, so activation ends in the error toast and the status stays unknown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SimActivationTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun readsSnAndIccidThenTriesActivation() {
        val (_, device) = installer("SG1501")
        connectBle(device!!.rtuSn)
        SimulatedDevice.setStatus("SN", "SG1501")
        SimulatedDevice.setStatus("ICCID", "8901260000000000001")
        val intent = Intent(BaseApplication.context, NewConfigActivity::class.java).putExtra("CONFIG_TYPE", 3)
        val card = open(NewConfigActivity::class.java, intent)
        assertFalse(card.findViewById<View>(R.id.btn_activation)!!.isEnabled)
        assertFalse(card.visible(R.id.btn_next))

        card.click(R.id.btn_query)
        waitFor("SN and ICCID") { card.text(R.id.tv_sn_iccid) == "SN:\tSG1501\nICCID:\t8901260000000000001" }
        waitFor("activation unlocked") { card.findViewById<View>(R.id.btn_activation)!!.isEnabled }

        val before = ShadowToast.getLatestToast()
        card.click(R.id.btn_activation)
        waitFor("the outcome") { ShadowToast.getLatestToast() !== before }
        assertEquals(card.getString(R.string.card_status).format("--"), card.text(R.id.tv_status))
    }
}
