/*
 * Opens the forecast from Home's weather icon. It checks how hourly entries from the server become
 * today's header, today's hourly list, and one row for each later day.
 */
package com.velrelix.epcube.home

import android.app.Activity
import com.velrelix.epcube.R
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.weather.WeatherForecastActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.ui.adapter.WeatherDayDegreeBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import com.velrelix.epcube.account.text

/** The weather icon on Home opens the forecast of the device's place: today's hours (each with its own icon), then a row per further day. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class WeatherForecastTest {

    /**
     * Builds one hourly entry. dt_txt is the day's ISO date plus the hour, and dt_utc is the day's
     * start in epoch seconds plus h times 3600. Max and min are temp plus 2 and temp minus 3, so
     * 61.4 gives 63.4 and 58.4.
     */
    private fun hour(day: Calendar, h: Int, temp: Float, icon: String) = mapOf("dt_txt" to "%tF %02d:00:00".format(day, h),
        "dt_utc" to "${day.timeInMillis / 1000 + h * 3600}", "main" to mapOf("temp" to temp, "temp_max" to temp + 2, "temp_min" to temp - 3),
        "weather" to listOf(mapOf("icon" to icon, "description" to "light rain")))

    @Test
    fun showsTodayByTheHourAndTheNextDays() {
        // clear() drops the current time, so the calendar stands at midnight of 1 June 2026, a
        // Monday, in the default zone.
        val monday = Calendar.getInstance().apply { clear(); set(2026, Calendar.JUNE, 1) }
        val tuesday = (monday.clone() as Calendar).apply { add(Calendar.DATE, 1) }
        // linkedMapOf keeps Monday before Tuesday. Each key is that day's start in milliseconds,
        // written as a string.
        val forecast = linkedMapOf("${monday.timeInMillis}" to listOf(hour(monday, 9, 61.4f, "10d"), hour(monday, 15, 70.6f, "04d")),
            "${tuesday.timeInMillis}" to listOf(hour(tuesday, 12, 80f, "01d")))
        val home = ownerHome("h3@example.com", "SG300" to mapOf("weather" to mapOf("list" to forecast),
            "homeDeviceInfoWeather" to mapOf("icon" to "10d")))
        waitForDefaultDevice()

        home.homeTab.findViewById<android.view.View>(R.id.iv_sun)!!.performClick()
        val started = nextStarted()!!
        assertEquals(WeatherForecastActivity::class.java.name, started.component?.className)
        val screen: Activity = Robolectric.buildActivity(WeatherForecastActivity::class.java, started).setup().get()

        waitFor("the forecast") { screen.window.decorView.text(R.id.tv_week) == "Monday" }
        val view = screen.window.decorView
        // The header values trace to the 15:00 entry, rounded: 70.6 to 71, 67.6 to 68 and 72.6 to
        // 73. The two week degrees span the whole day instead: the lowest min, 58.4, and the
        // highest max, 72.6.
        assertEquals("71", view.text(R.id.tv_degree))
        assertEquals("68°~73°\nlight rain", view.text(R.id.tv_content))
        assertEquals("58°", view.text(R.id.tv_week_degree_one))
        assertEquals("73°", view.text(R.id.tv_week_degree_two))
        @Suppress("UNCHECKED_CAST")
        val hours = (view.findViewById<RecyclerView>(R.id.rv_day_list)!!.adapter as BaseQuickAdapter<WeatherDayDegreeBean, *>).data
        assertEquals(listOf("09:00" to R.drawable.ic_10d, "15:00" to R.drawable.ic_04d), hours.map { it.time to it.icon })
        // Today is shown by the hour, so only Tuesday gets a row.
        assertEquals(1, view.rows(R.id.rv_week_list))
    }
}
