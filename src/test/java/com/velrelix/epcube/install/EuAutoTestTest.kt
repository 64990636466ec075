/*
 * Covers the EU auto test reached from the grid page. Register values on the simulated device set
 * the firmware, the row limits and the self-test results. Start check fills every row, and the
 * report link carries the first row's figures as URL-encoded JSON. Edited limits go back to
 * registers in the device's units of 0.023 V and 0.02 s.
 */
package com.velrelix.epcube.install

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.device.closeAll
import com.velrelix.epcube.device.dialogWith
import com.velrelix.epcube.device.open
import com.velrelix.epcube.ui.activity.debug.grid.eu.EUAutoTestActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import com.velrelix.epcube.ui.activity.web.Web2PdfActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** EU, standard 9: the auto test shows the device's firmware and limits; Start check runs the self-test through every row, and the report opens with the results; edited limits are written as typed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EuAutoTestTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun selfTestFillsRowsAndReport() {
        val (_, device) = installer("SG0701")
        BaseApplication.localeIndex = 1
        // In the register map that follows, 11500 and 10 give the first row's limits: 264.5V
        // (11500 × 0.023) and 0.20s (10 × 0.02). 2530, 2640 and 18 become that row's results:
        // 253.0V, 264.0V and 0.18s. The eight registers from 0x7302, four apart, are one per row
        // across both lists.
        connectBle(device!!.rtuSn)
        (mapOf(1575 to 9, 0x510 to 1, 0x3000 to 5, 0x3001 to 1, 0x626 to 2300, 0x7107 to 11500, 0x7108 to 10) +
            (0 until 8).associate { 0x7302 + 4 * it to 2 } + mapOf(0x7303 to 2530, 0x7304 to 2640, 0x7305 to 18))
            .forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        val grid = open(NewConfigActivity::class.java, Intent(BaseApplication.context, NewConfigActivity::class.java).putExtra("CONFIG_TYPE", 0))
        waitFor("the device's grid standard") { grid.text(R.id.tv_grid_standard_state) == grid.getString(R.string.grid_standard_2_eu) }
        // The click only records the auto test's launch; open then builds the screen from that
        // intent.
        grid.click(R.id.layout_puerto_rico)
        val test = open(EUAutoTestActivity::class.java, nextStarted()!!)
        val rows1 = test.findViewById<RecyclerView>(R.id.rv_item_list1)!!
        val rows2 = test.findViewById<RecyclerView>(R.id.rv_item_list2)!!
        waitFor("the device's firmware and limits") { test.text(R.id.tv_version).contains("V001.05") && rows1.texts(R.id.tv_text1).firstOrNull() == "264.5V" }
        // childCount counts only laid-out rows, so the w360dp-h640dp screen in @Config must fit
        // all four rows of each list.
        assertEquals(listOf(4, 4), listOf(rows1.childCount, rows2.childCount))

        test.click(R.id.btn_start_check)
        // A filled last row alone does not end the wait. The start button showing again is what
        // marks the run as over.
        waitFor("the last row's result") { rows2.texts(R.id.tv_text6).last().isNotEmpty() }
        waitFor("the check to end") { test.visible(R.id.btn_start_check) }
        assertEquals(1, SimulatedDevice.getRegister(0x7300))
        assertEquals(listOf("253.0V", "264.0V", "0.18s"), listOf(R.id.tv_text4, R.id.tv_text5, R.id.tv_text6).map { rows1.texts(it)[0] })

        test.click(R.id.iv_end_icon)
        val report = nextStarted()!!
        assertEquals(Web2PdfActivity::class.java.name, report.component!!.className)
        val url = report.getStringExtra("url")!!
        // Uri.decode is needed because the JSON is URL-encoded in the query. The array is the
        // first row: its two limits, pass, then the three read results.
        assertTrue(url, url.startsWith("file:///android_asset/auto_test_pdf_preview.html?json=") &&
            listOf("[\"264.5V\",\"0.20s\",\"pass\",\"253.0V\",\"264.0V\",\"0.18s\"]", "\"firmware_version\":\"V001.05\"").all { it in Uri.decode(url) })
        // The preview page itself must read the firmware_version key that the link supplies.
        assertTrue(test.assets.open("auto_test_pdf_preview.html").reader().readText().contains("firmware_version"))
        // The report's back arrow closes the report alone; the run goes on on the auto test screen.
        val page = open(Web2PdfActivity::class.java, report)
        page.click(R.id.iv_left)
        assertTrue(page.isFinishing)

        // Limits typed in steps of the device's units are stored as typed (262.2 V = 11400 · 0.023, 0.58 s = 29 · 0.02).
        rows1.getChildAt(0).click(R.id.ll_grid_edit)
        val edit = dialogWith(R.id.et_limit2)
        edit.findViewById<EditText>(R.id.et_limit1)!!.setText("262.2")
        edit.findViewById<EditText>(R.id.et_limit2)!!.setText("0.58")
        edit.click(R.id.tv_ok)
        // The write is asynchronous. The time register moving off its old 10 marks it as done.
        waitFor("the limits written") { SimulatedDevice.getRegister(0x7108) != 10 }
        assertEquals(listOf(11400, 29), listOf(SimulatedDevice.getRegister(0x7107), SimulatedDevice.getRegister(0x7108)))
    }
}
