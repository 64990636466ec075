package com.velrelix.epcube.device

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.type
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.requestbean.AddDeviceBean
import com.velrelix.epcube.ui.activity.config.AddDeviceActivity
import com.velrelix.epcube.ui.activity.config.AddDeviceAddressActivity
import com.velrelix.epcube.ui.activity.config.JPAddDeviceActivity
import com.velrelix.epcube.utils.ble.getUserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A JP owner adds a device by name and SN only; it is bound to them at once and becomes their default. An EU
 * installer gives the sub-device SNs, then the address, time zone and the customer's email; the device is bound to the
 * customer. The NA screen reads every SN row on a small screen.
 */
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

    /** Types [sns] into the SN rows of [screen], as far as they go. */
    private fun typeRows(screen: android.app.Activity, sns: List<String>) {
        val rows = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        waitFor("the SN rows") { rows.findViewHolderForAdapterPosition(sns.lastIndex) != null }
        sns.forEachIndexed { i, sn -> rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<EditText>(R.id.et_device_id)!!.setText(sn) }
    }

    @Test
    fun euInstallerBindsADeviceForTheCustomer() = euInstallerBindsForTheCustomer("d3", "SG302", pickStateAgain = false)

    @Test
    fun theSameStatePickedAgainKeepsTheTimeZone() = euInstallerBindsForTheCustomer("d3s", "SG305", pickStateAgain = true)

    /** An EU installer binds [sg] for a customer through the address step, picking the state once more after the time zone when [pickStateAgain]. */
    private fun euInstallerBindsForTheCustomer(name: String, sg: String, pickStateAgain: Boolean) {
        val customer = server.addUser("${name}c@example.com", "secret12")
        ownerWith("${name}i@example.com", type = "1")
        val device = server.addDevice(sg, null)
        BaseApplication.localeIndex = 1
        val screen = open(JPAddDeviceActivity::class.java)
        screen.type(R.id.et_device_name, "Cube")
        screen.type(R.id.et_device_id, sg)
        typeRows(screen, listOf("A", "B", "C").map { it.repeat(21) })
        screen.click(R.id.btn_next)
        var started: Intent? = null
        waitFor("the address step") { started = nextStarted(); started != null }

        val address = open(AddDeviceAddressActivity::class.java, started)
        address.click(R.id.tv_select_country)
        pickFromList(address, "Germany")
        address.click(R.id.tv_select_province)
        pickFromList(address, "Bavaria")
        address.click(R.id.ll_select_time_zone)
        pickFromList(address, "Central European Time")
        if (pickStateAgain) {
            address.click(R.id.tv_select_province)
            pickFromList(address, "Bavaria")
        }
        address.type(R.id.et_post_code, "80331")
        address.type(R.id.et_email, "${name}c@example.com")
        address.click(R.id.btn_confirm)
        waitFor("the bind") { device.ownerId != null }
        assertEquals(customer.id, device.ownerId)
        assertEquals("Cube", device.name)
        val bound = device.state["bind"] as JsonObject
        assertEquals(listOf("82,1290", "Europe/Berlin", listOf("A", "B", "C").joinToString(",") { it.repeat(21) }),
            listOf("addressIds", "timeZone", "snItems").map { bound[it].asString })
    }

    @Test
    fun naScreenReadsEveryRowOnASmallScreen() = naScreenHandsOnTheTypedRows("d3n@example.com", "SG303", (1..5).map { "$it".repeat(21) })

    @Test
    fun naScreenGoesOnWithTheOptionalRowsLeftBlank() = naScreenHandsOnTheTypedRows("d3o@example.com", "SG304", listOf("1", "2").map { it.repeat(21) })

    /** An NA owner types a new device [sg] with [sns] in its first rows and presses Next: the address step gets those SNs. */
    private fun naScreenHandsOnTheTypedRows(email: String, sg: String, sns: List<String>) {
        ownerWith(email, type = "1")
        server.addDevice(sg, null)
        val screen = open(AddDeviceActivity::class.java)
        screen.type(R.id.et_device_name, "Cube")
        screen.type(R.id.et_device_id, sg)
        typeRows(screen, sns)
        screen.click(R.id.btn_next)
        var started: Intent? = null
        waitFor("the address step") { started = nextStarted(); started != null }
        assertEquals(AddDeviceAddressActivity::class.java.name, started!!.component?.className)
        assertEquals(sns.joinToString(","), started!!.getParcelableExtra<AddDeviceBean>("COMMAND_SCAN_DATA")!!.snItems)
    }
}
