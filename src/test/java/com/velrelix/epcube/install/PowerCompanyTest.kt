/*
 * Seeds the fake server with one company and its certificate file, links the device and seeds
 * three registers. It reaches the power company screen through the DebugActivity menu and opens
 * the Intent that menu started. Once the screen shows the device's values and the company, the
 * test types an ID and a new switch time and submits. It waits for the power station dialog's
 * success title, then checks the registers and the statuses the simulated device received.
 */
package com.velrelix.epcube.install

import android.os.Looper
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.device.closeAll
import com.velrelix.epcube.device.open
import com.velrelix.epcube.ui.activity.debug.DebugActivity
import com.velrelix.epcube.ui.activity.debug.PowerCompanyActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** JP: the power company screen shows the device's limit, switch time and switch; submit writes them, and the device takes the certificate, time sync and company ID and links to the power station. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class PowerCompanyTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun deviceIsLinkedToThePowerCompany() {
        val (_, device) = installer("SG1001")
        BaseApplication.localeIndex = 2
        // The company row's caFileKey names this file, so the certificate is found under that key.
        server.files["utility-a.pem"] = "-----BEGIN CERTIFICATE-----".toByteArray()
        server.tables["companyList"] = listOf(mapOf("id" to "1", "companyName" to "Utility A", "caFileKey" to "utility-a.pem",
            "serverUrl" to "https://power.example/api", "timeSyncUrl" to "ntp.power.example"))
        connectBle(device!!.rtuSn)
        mapOf(0x65F to 2, 0x668 to 3000, 0x669 to 420).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        val menu = open(DebugActivity::class.java).findViewById<RecyclerView>(R.id.rv_list)!!
        // The menu row is found by its title text, so menu order does not matter.
        menu.getChildAt(menu.texts(R.id.tv_title).indexOf(menu.context.getString(R.string.debug_power_company))).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStarted gives the Intent the menu click started, and open runs the screen with it.
        val company = open(PowerCompanyActivity::class.java, nextStarted()!!)
        waitFor("the device's values and the companies") { company.text(R.id.et_upper_limit) == "3000" && company.text(R.id.tv_power_company_name) == "Utility A" }
        // Register 0x669 holds 420 and the field shows 7, that is, the register divided by 60;
        // typing 6 below writes 360.
        assertEquals("7", company.text(R.id.et_change_time))
        assertTrue(company.findViewById<CompoundButton>(R.id.sw_status)!!.isChecked)

        company.findViewById<EditText>(R.id.et_power_id)!!.setText("JP-0001")
        company.findViewById<EditText>(R.id.et_change_time)!!.setText("6")
        company.click(R.id.btn_submit)
        // The dialog must exist as soon as submit returns, or the !! fails the test.
        val dialog = company.powerStationDialog!!
        waitFor("the power station link") { dialog.findViewById<TextView>(R.id.tv_ui_title)!!.text == company.getString(R.string.dialog_set_power_success_title) }
        // 0x65F keeps 2 and 0x668 keeps 3000, while 0x669 becomes 6 × 60 = 360.
        assertEquals(listOf(2, 3000, 360), listOf(0x65F, 0x668, 0x669).map { SimulatedDevice.getRegister(it) })
        assertEquals("JP-0001", SimulatedDevice.getStatus("ID"))
        // The TimeSyn status is a JSONObject whose Time field carries the company's timeSyncUrl.
        assertEquals("ntp.power.example", (SimulatedDevice.getStatus("TimeSyn") as JSONObject).getString("Time"))
    }
}
