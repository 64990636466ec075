/*
 * Checks two refusals. Connect ends its scan with a not-found toast when no cube advertises the
 * current device. In the EU locale, adding a device is refused when any sub-device SN is not 21
 * characters long. Each test waits on a toast instead of a fixed delay and then checks that
 * nothing was linked or claimed.
 */
package com.velrelix.epcube.device

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.config.JPAddDeviceActivity
import com.velrelix.epcube.utils.ble.BluetoothUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** Rules of the device list and of adding a device: no cube in range ends the scan with a message; in the EU every sub-device SN must have 21 characters. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeviceRulesTest {

    @After
    fun close() { BaseApplication.localeIndex = 0; closeAll() }

    @Test
    fun connectWithNoCubeInRangeSaysNotFound() {
        // No SimulatedDevice.setName here, so no cube advertises "EPCUBE-SG121" and the scan can
        // only fail.
        ownerWith("d1r@example.com", "SG121")
        val screen = open(DeviceConfigActivity::class.java)
        // ownerWith names each device "Device " plus its SN, so this text means the current device
        // has loaded.
        waitFor("the current device") { screen.text(R.id.tv_name) == "Device SG121" }
        screen.findViewById<View>(R.id.btn_disconnect)!!.performClick()
        waitFor("the scan to end") { toast() == screen.getString(R.string.device_not_found) }
        assertNull(BluetoothUtils.connectDevice)
        assertEquals(screen.getString(R.string.connect), screen.text(R.id.btn_disconnect))
    }

    @Test
    fun euRejectsSubDeviceSnsOfTheWrongLength() {
        ownerWith("d3r@example.com")
        // The device is created with no owner, so a successful add would set its ownerId. The last
        // assertion relies on that.
        val device = server.addDevice("SG801", null)
        BaseApplication.localeIndex = 1
        val screen = open(JPAddDeviceActivity::class.java)
        screen.findViewById<EditText>(R.id.et_device_name)!!.setText("Cube")
        screen.findViewById<EditText>(R.id.et_device_id)!!.setText("SG801")
        val rows = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        // A second row at position 1 means at least two SN rows exist to fill.
        waitFor("the SN rows") { rows.findViewHolderForAdapterPosition(1) != null }
        // Row 0 gets 21 characters, which passes. Row 1 gets "SHORT" with 5 characters, so one bad
        // row is enough to refuse the whole form.
        listOf("H".repeat(21), "SHORT").forEachIndexed { i, sn ->
            rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<EditText>(R.id.et_device_id)!!.setText(sn)
        }
        screen.findViewById<View>(R.id.btn_next)!!.performClick()
        waitFor("the refusal") { toast() == screen.getString(R.string.sn_length_invalid) }
        assertNull(device.ownerId)
    }
}
