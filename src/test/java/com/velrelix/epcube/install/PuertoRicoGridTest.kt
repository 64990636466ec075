/*
 * Gives the device an address on the fake server, links it and seeds the grid registers. It then
 * opens NewConfigActivity with CONFIG_TYPE 0 and waits for grid standard 7. From there it follows
 * each started Intent by opening it: the Puerto Rico group list, then the soft start ramp group,
 * where ES_DELAY is edited and submitted. Back on the list, the end icon starts Web2PdfActivity,
 * whose url carries the report JSON with the new value and the address. The local row helper finds
 * a list row by the text of one of its views.
 */
package com.velrelix.epcube.install

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.tap
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.device.closeAll
import com.velrelix.epcube.device.open
import com.velrelix.epcube.ui.activity.debug.DebugGridActivity
import com.velrelix.epcube.ui.activity.debug.grid.DebugGridConfigActivity
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigSectionAdapter
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import com.velrelix.epcube.ui.activity.web.Web2PdfActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** NA, standard 7: the Puerto Rico groups show the device's values; a changed group is written to the device and comes back to the list, and the report opens with it and the device's address. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class PuertoRicoGridTest {

    @After
    fun tearDown() = closeAll()

    /** The row whose [id] view reads [text]. */
    private fun RecyclerView.row(id: Int, text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(id)?.text.toString() == text }

    @Test
    fun changedGroupIsWrittenAndReported() {
        val (_, device) = installer("SG0601")
        device!!.state["address"] = mapOf("address" to "1 Calle Sol, San Juan", "zipCode" to "00901")
        connectBle(device.rtuSn)
        // Seeded after connectBle, which resets the simulated device; 1575 is written in decimal
        // and is register 0x627.
        mapOf(0x625 to 0, 1575 to 7, 0x510 to 1, 0x7105 to 120, 0x7106 to 5000).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        val grid = open(NewConfigActivity::class.java, Intent(BaseApplication.context, NewConfigActivity::class.java).putExtra("CONFIG_TYPE", 0))
        waitFor("the device's grid standard") { grid.text(R.id.tv_grid_standard_state) == grid.getString(R.string.grid_standard_7) }
        grid.click(R.id.layout_puerto_rico)
        val groups = open(DebugGridActivity::class.java, nextStarted()!!)
        val sections = groups.findViewById<RecyclerView>(R.id.rv_list)!!
        val title = groups.getString(R.string.title_soft_start_ramp)
        fun softStart() = (sections.adapter as GridConfigSectionAdapter).beanList.first { it.name == title }
        // The group's two items read 120.0 and 50.0, matching registers 0x7105 = 120 and 0x7106 =
        // 5000 divided by 100.
        waitFor("the groups read from the device") { softStart().allItems.map { it.value } == listOf(120.0, 50.0) }

        // Tapping the group's title starts its edit screen, which is opened from the started
        // Intent.
        sections.row(R.id.tv_title, title).tap(R.id.tv_title)
        val group = open(DebugGridConfigActivity::class.java, nextStarted()!!)
        val items = group.findViewById<RecyclerView>(R.id.rv_list)!!
        val delay = items.row(R.id.tv_title, "ES_DELAY").findViewById<EditText>(R.id.et_value)!!
        assertEquals("120", delay.text.toString())
        delay.setText("200")
        group.click(R.id.btn_submit)
        // The first wait proves the device got the new value; the second proves the list screen,
        // still open, refreshed its group to 200.0.
        waitFor("the written group") { SimulatedDevice.getRegister(0x7105) == 200 }
        waitFor("the group back in the list") { softStart().allItems[0].value == 200.0 }

        groups.click(R.id.iv_end_icon)
        // report is a var set inside the condition, so the Intent the wait found is still at hand
        // after it.
        var report: Intent? = null
        waitFor("the report") { report = nextStarted(); report != null }
        assertEquals(Web2PdfActivity::class.java.name, report!!.component!!.className)
        val url = report!!.getStringExtra("url")!!
        // The url is the bundled report page with the data as a json query parameter; it must
        // carry the edited ES_DELAY, the address's zip code and the device's SG serial.
        assertTrue(url, url.startsWith("file:///android_asset/grid_config_report.html?json=") &&
            listOf("{\"name\":\"ES_DELAY\",\"value\":\"200\"", "\"zipCode\":\"00901\"", "\"sgSn\":\"SG0601\"").all { it in url })
        val page = open(Web2PdfActivity::class.java, report)
        // The report screen loads exactly that url into its WebView.
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        // Reading the asset checks that the report page is bundled and mentions grid_config_list.
        assertTrue(page.assets.open("grid_config_report.html").reader().readText().contains("grid_config_list"))
    }
}
