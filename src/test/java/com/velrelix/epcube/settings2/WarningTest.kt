package com.velrelix.epcube.settings2

import androidx.recyclerview.widget.RecyclerView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.warning.WarningActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.click

/** Job M1: an installer opens Settings → Warning and sees the default device's alerts; a row shows its solution. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class WarningTest {

    @Test
    fun alertsOfTheDefaultDevice() {
        val home = settings("ivy@example.com", "1") { u ->
            server.addDevice("SG77", u).state["alerts"] = listOf(mapOf("type" to "1", "sgSn" to "SG77", "enContent" to "Grid over-voltage",
                "enSolution" to "Check the grid voltage", "fromCreateTime" to "2026-12-01 10:00"))
        }
        home.click(R.id.tv_device_warning)
        val warning = follow(WarningActivity::class.java)
        val list = warning.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        waitFor("the alerts") { rows(list).isNotEmpty() }

        val row = rows(list).single()
        assertEquals("Grid over-voltage", row.text(R.id.tv_title))
        assertEquals(warning.getString(R.string.text_sn).format("SG77"), row.text(R.id.tv_sn))
        row.performClick()
        assertEquals("Check the grid voltage", ShadowDialog.getLatestDialog().window!!.decorView.text(R.id.tv_ui_content))
    }
}
