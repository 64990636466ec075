/*
 * Builds the full-screen chart activity from an intent carrying a title, a scope, the requested
 * types and three data nodes. It then checks the drawn series, toggles one chip and reads the
 * result that the right-hand button sets.
 */
package com.velrelix.epcube.data

import android.app.Activity
import android.content.Intent
import com.github.mikephil.charting.charts.LineChart
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.DataStatisticsBean
import com.velrelix.epcube.data.netbean.NodeVo
import com.velrelix.epcube.ui.activity.data.DataActivity
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The full-screen chart fills the screen with the series DataFragment passes; a chip toggles one; back returns the choice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FullScreenChartTest {

    @Test
    fun dayChartTogglesSolarAndReturnsSelection() {
        // Three nodes from 00:00 to 02:00: grid 1, 2, 3 (it + 1), solar 0, 2, 4 and battery SoC
        // 50, 51, 52.
        val nodes = (0..2).map { DataStatisticsBean("0${it}:00", NodeVo(gridPower = it + 1f, solarPower = 2f * it, batterySoc = 50f + it)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), DataActivity::class.java)
            .putExtra("title", "Day").putExtra("scopeType", "1")
            .putIntegerArrayListExtra("type", arrayListOf(1, 2, 3, 8))
            .putParcelableArrayListExtra("data", ArrayList(nodes))
        val screen = Robolectric.buildActivity(DataActivity::class.java, intent).setup().get()
        val chart = screen.findViewById<LineChart>(R.id.lc_data)!!
        fun labels() = chart.lineData.dataSets.map { it.label }
        val grid = screen.getString(R.string.home_grid)
        val solar = screen.getString(R.string.home_solar)
        val soc = screen.getString(R.string.text_soc)
        assertEquals(listOf(grid, solar, soc), labels())
        val shown = Rect().also { chart.getGlobalVisibleRect(it) }
        // The chart must show more than half of the decor view's height.
        assertTrue(shown.height() > screen.window.decorView.height / 2)
        // The first series carries the grid values 1, 2 and 3 in node order.
        assertEquals(listOf(1f, 2f, 3f), chart.lineData.dataSets[0].let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y } })

        // Clicking the solar chip removes the solar series from the chart.
        screen.findViewById<android.view.View>(R.id.siv_solar)!!.performClick()
        assertEquals(listOf(grid, soc), labels())

        screen.findViewById<android.view.View>(R.id.iv_right)!!.performClick()
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The returned list is the passed one with 3 removed: [1, 2, 3, 8] becomes [1, 2, 8].
        assertEquals(listOf(1, 2, 8), result.resultIntent.getIntegerArrayListExtra("type"))
    }
}
