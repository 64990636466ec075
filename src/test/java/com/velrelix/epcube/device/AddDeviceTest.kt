package com.velrelix.epcube.device

import android.view.View
import android.widget.EditText
import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.config.JPAddDeviceActivity
import com.velrelix.epcube.utils.ble.getUserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job D3: a JP owner adds a device by name and SN only; it is bound to them at once and becomes their default. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AddDeviceTest {

    @After
    fun close() { BaseApplication.localeIndex = 0; closeAll() }

    @Test
    fun jpOwnerBindsADeviceBySn() {
        ownerWith("d3@example.com")
        val device = server.addDevice("SG301", null)
        BaseApplication.localeIndex = 2
        val screen = open(JPAddDeviceActivity::class.java)
        screen.findViewById<EditText>(R.id.et_device_name)!!.setText("Cube")
        screen.findViewById<EditText>(R.id.et_device_id)!!.setText("SG301")
        screen.findViewById<View>(R.id.btn_next)!!.performClick()

        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(screen.getString(R.string.request_success), toast())
        assertEquals(server.user("d3@example.com")!!.id, device.ownerId)
        assertEquals("Cube", device.name)
        assertEquals(device.id, getUserBean()?.defDevId)
        assertTrue(BaseApplication.currentDeviceSN == "SG301")
    }
}
