/*
 * Checks the Warning screen reached from Settings for an installer's device, whose alerts are
 * seeded into the server's device state. Type "1" alerts are expected in the first tab's fragment
 * and type "2" alerts in the second. The first test seeds 101 faults and expects a first page of
 * 100, checks a row's title, serial and solution dialog, and gets the rest after triggering
 * load-more. The second test recreates the activity before reading. Both end with
 * secondTabShowsBatteryLow, and shown counts an adapter's items rather than drawn rows.
 */
package com.velrelix.epcube.settings2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.velrelix.epcube.R
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.recreate
import com.velrelix.epcube.ui.activity.warning.WarningActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.click

/**
 * An installer opens Settings → Warning and sees the default device's alerts, page by page and tab by tab; a row shows its solution.
 * Recreated as on rotation, the screen still shows each tab's own alerts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class WarningTest {

    /**
     * Reads the adapter's data size, so items loaded but scrolled out of view still count.
     */
    private fun View.shown() = (findViewById<RecyclerView>(R.id.rv_list)!!.adapter as BaseQuickAdapter<*, *>).data.size

    @Test
    fun alertsOfTheDefaultDevice() {
        // Seeds 101 type "1" alerts (one full one, then "Fault 2" to "Fault 101") and one type "2"
        // alert; only the first has a solution and a time.
        val home = settings("ivy@example.com", "1") { u ->
            server.addDevice("SG77", u).state["alerts"] = listOf(mapOf("type" to "1", "sgSn" to "SG77", "enContent" to "Grid over-voltage",
                "enSolution" to "Check the grid voltage", "fromCreateTime" to "2026-12-01 10:00")) +
                (2..101).map { mapOf("type" to "1", "sgSn" to "SG77", "enContent" to "Fault $it") } +
                mapOf("type" to "2", "sgSn" to "SG77", "enContent" to "Battery low")
        }
        home.click(R.id.tv_device_warning)
        val warning = follow(WarningActivity::class.java)
        // fragments[0] is the first tab's page, the one listing type "1" alerts.
        val faults = warning.supportFragmentManager.fragments[0].requireView()
        val list = faults.findViewById<RecyclerView>(R.id.rv_list)!!
        // Of the 101 faults only a first page of 100 is expected.
        waitFor("the first page") { faults.shown() == 100 }

        // The first row laid out is the full alert seeded first.
        val row = rows(list).first()
        assertEquals("Grid over-voltage", row.text(R.id.tv_title))
        assertEquals(warning.getString(R.string.text_sn).format("SG77"), row.text(R.id.tv_sn))
        row.performClick()
        // Tapping the row shows a dialog whose content is the alert's enSolution text.
        assertEquals("Check the grid voltage", ShadowDialog.getLatestDialog().window!!.decorView.text(R.id.tv_ui_content))

        // a pull-up at the end of the list: the refresh layout hands it to the screen's load-more listener
        val refresh = faults.findViewById<SmartRefreshLayout>(R.id.srl_refresh)!!
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(refresh) as OnLoadMoreListener).onLoadMore(refresh)
        // The listener from SmartRefreshLayout's private field is called directly instead of
        // simulating a gesture; 100 plus the one remaining fault gives 101.
        waitFor("the second page") { faults.shown() == 101 }
        secondTabShowsBatteryLow(warning)
    }

    @Test
    fun eachTabKeepsItsAlertsWhenTheScreenIsRecreated() {
        val home = settings("iris@example.com", "1") { u ->
            server.addDevice("SG78", u).state["alerts"] = listOf(mapOf("type" to "1", "sgSn" to "SG78", "enContent" to "Grid over-voltage"),
                mapOf("type" to "2", "sgSn" to "SG78", "enContent" to "Battery low"))
        }
        home.click(R.id.tv_device_warning)
        // The screen is recreated before any check, so the fragments read below belong to the new
        // instance.
        val warning = recreate(open(WarningActivity::class.java, nextStarted()))
        val faults = warning.supportFragmentManager.fragments[0].requireView()
        // Only one type "1" alert is seeded here.
        waitFor("the faults") { faults.shown() == 1 }
        assertEquals("Grid over-voltage", rows(faults.findViewById(R.id.rv_list)!!).single().text(R.id.tv_title))
        secondTabShowsBatteryLow(warning)
    }

    /** Taps [warning]'s second tab, which shows the one "Battery low" alert. */
    private fun secondTabShowsBatteryLow(warning: WarningActivity) {
        (warning.findViewById<ViewGroup>(R.id.ctl_top)!!.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // The tab is tapped through the first child of ctl_top, which holds the tab views;
        // fragments[1] is the second tab's page.
        val warnings = warning.supportFragmentManager.fragments[1].requireView()
        waitFor("the other tab") { warnings.shown() == 1 }
        assertEquals("Battery low", rows(warnings.findViewById(R.id.rv_list)!!).single().text(R.id.tv_title))
    }
}
