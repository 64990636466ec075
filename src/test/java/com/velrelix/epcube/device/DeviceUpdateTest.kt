package com.velrelix.epcube.device

import android.view.View
import android.widget.TextView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.ui.activity.debug.DeviceUpdate2Activity
import com.velrelix.epcube.ui.activity.debug.DeviceUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** Job F2: an installer checks the RTU stage; the server reports it current, so the screen offers the SG stage and opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class DeviceUpdateTest {

    @After
    fun close() = closeAll()

    @Test
    fun checksTheRtuStageAndGoesOnToTheSgStage() {
        val (device) = ownerWith("f2@example.com", "SG601", type = "1")
        device.state["upgrade"] = mapOf("status" to "0", "version" to "2.0.1", "name" to "Cube", "sgSn" to "SG601")
        val screen = open(DeviceUpdateActivity::class.java)
        screen.findViewById<TextView>(R.id.btnConfig)!!.shows(screen.getString(R.string.join_sg_update))
        assertEquals("2.0.1", screen.text(R.id.tv_version_text))
        assertEquals("SN:SG601", screen.text(R.id.tv_sn_text))

        screen.findViewById<View>(R.id.btnConfig)!!.performClick()
        assertEquals(DeviceUpdate2Activity::class.java.name, nextStarted()?.component?.className)
    }
}
