/*
 * Checks the Home tab against readings the server holds for the default device. The default locale
 * shows power, SOC, solar energy and the self-consumption rate. The JP locale (localeIndex 2)
 * shows today's sales and its own mode name. With no device, only the add-device button shows.
 * Each test waits for the SOC text, because the readings arrive after Home opens.
 */
package com.velrelix.epcube.home

import android.os.Looper
import android.view.View
import com.velrelix.epcube.R
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** Home shows the default device's live readings from the server (JP: today's sales and its own mode names), or only "add device" when there is none. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class HomeStatusTest {

    @Test
    fun showsTheDefaultDevicesLiveStatus() {
        // Worked values: batterySoc 80 shows as "(80%)". gridPower -250.0 is shown with the
        // to-grid text as "2.50", and solarPower 320.0 as "3.20 kW", so power values are divided
        // by 100. solarElectricity 4.5 keeps its value as "4.50 kWh".
        val reading = mapOf("status" to "1", "systemStatus" to 0, "gridPower" to -250.0, "solarPower" to 320.0,
            "batterySoc" to 80, "selfHelpRate" to 85, "solarElectricity" to 4.5, "backUpType" to 0)
        val home = ownerHome("h1@example.com", "SG100" to mapOf("homeDeviceInfo" to reading,
            "homeDeviceInfoWeather" to mapOf("icon" to "10d")))
        val tab = home.homeTab

        // The SOC text is the first sign the readings have been applied, so the other assertions
        // follow this wait.
        waitFor("the readings") { tab.text(R.id.tv_center_text2) == "(80%)" }
        assertEquals("Device SG100", tab.text(R.id.tv_right))
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.gp_all)!!.visibility)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.ll_empty)!!.visibility)
        assertEquals(false, tab.findViewById<View>(R.id.btn_add_device)!!.isShown)
        // The negative grid power selects the to-grid text, and the shown number has no sign.
        assertEquals(home.getString(R.string.home_to_grid, "2.50"), tab.text(R.id.tv_view_grid))
        assertEquals("3.20 kW", tab.text(R.id.tv_ac_solar))
        assertEquals("4.50 kWh", tab.text(R.id.tv_solar))
        // selfHelpRate 85 fills the rate template as "85".
        assertEquals(home.getString(R.string.home_sc_mode_independence_rate, "85"), tab.text(R.id.tv_device_mode_text))
    }

    @Test
    fun jpShowsTodaysSalesAndItsOwnModeName() {
        // Index 2 is the JP locale. It is put back to 0 at the end, after the assertions.
        BaseApplication.localeIndex = 2
        val reading = mapOf("status" to "1", "systemStatus" to 0, "batterySoc" to 60, "dailyElectricitySales" to 3.2, "workStatus" to "5")
        val home = ownerHome("h1j@example.com", "SG110" to mapOf("homeDeviceInfo" to reading))
        val tab = home.homeTab
        waitFor("the readings") { tab.text(R.id.tv_center_text2) == "(60%)" }
        // dailyElectricitySales 3.2 is formatted with two decimals and no space: "3.20kWh".
        assertEquals(home.getString(R.string.home_device_electricity_state, "3.20kWh"), tab.text(R.id.tv_electricity))
        // A workStatus of "5" is expected to show the selling-mode name.
        assertEquals(home.getString(R.string.text_selling_model), tab.text(R.id.tv_mode))
        BaseApplication.localeIndex = 0
    }

    @Test
    fun offersToAddADeviceWhenThereIsNone() {
        val tab = ownerHome("h1e@example.com").homeTab
        // There is no reading to wait for, so two seconds of delayed main-thread work run before
        // checking what is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(true, tab.findViewById<View>(R.id.btn_add_device)!!.isShown)
        assertEquals(false, tab.findViewById<View>(R.id.rl_center)!!.isShown)
        // The centre and mode areas stay hidden with no device, and only the add button is shown.
        assertEquals(false, tab.findViewById<View>(R.id.ll_mode)!!.isShown)
    }
}
