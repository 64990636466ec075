/*
 * Drives the Data tab and a date helper under Robolectric. One test loads a device's energy totals
 * from the simulated server and checks how they are formatted. The other checks day stepping
 * across New York's daylight-saving days.
 */
package com.velrelix.epcube.home

import android.view.View
import com.velrelix.epcube.R
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.fragment.DataFragment
import com.velrelix.epcube.utils.DataUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone
import com.velrelix.epcube.account.text

/** The Data tab shows the default device's energy totals from the server (the device has no graph readings yet). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class StatisticsTest {

    @Test
    fun showsTheEnergyTotals() {
        // The inputs show rounding and clamping. 12.5 becomes 12.50 followed by a tab and kWh. The
        // negative to-grid total of -1.0 is expected as 0.00. A selfHelpRate of 87.5 rounds up to
        // 88%.
        val totals = mapOf("solarElectricity" to 12.5, "gridElectricityFrom" to 3.0, "gridElectricityTo" to -1.0,
            "backUpElectricity" to 7.25, "selfHelpRate" to 87.5, "treeNum" to 2.0, "coal" to 1.5)
        val home = ownerHome("s1@example.com", "SG500" to mapOf("queryDataElectricity" to totals,
            "homeDeviceInfo" to mapOf("backUpType" to 0)))
        waitForDefaultDevice()
        home.findViewById<View>(R.id.navigation_data)!!.performClick()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<DataFragment>().first().requireView()

        // The totals arrive asynchronously, so the test waits for the solar field before reading
        // the other fields once.
        waitFor("the totals") { tab.text(R.id.tv_solar) == "12.50\tkWh" }
        assertEquals("7.25\tkWh", tab.text(R.id.tv_back_up_load))
        assertEquals(home.getString(R.string.data_power_grid, "3.00"), tab.text(R.id.tv_power_grid))
        assertEquals(home.getString(R.string.data_to_grid, "0.00"), tab.text(R.id.tv_to_grid))
        assertEquals("88%", tab.text(R.id.tv_energy_independence_ratio))
    }

    /** The day arrows move one calendar day also over a daylight-saving change (New York: 8 March and 1 November 2026). */
    @Test
    fun dayArrowsCrossADaylightSavingChange() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // 8 March 2026 has 23 hours and 1 November has 25. Stepping 24 hours of milliseconds
            // from midnight would land on 2026-03-07 and 2026-11-01. The expected strings are one
            // calendar day away instead: false steps back and true steps forward.
            assertEquals("2026-03-08", DataUtils.getDateStr(2026, 3, 9, false)!!.calDataStr)
            assertEquals("2026-11-02", DataUtils.getDateStr(2026, 11, 1, true)!!.calDataStr)
        } finally {
            // The default zone is global to the JVM, so it is restored even when an assertion
            // fails.
            TimeZone.setDefault(zone)
        }
    }
}
