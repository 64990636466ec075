/*
 * Shows a weather forecast screen: today's current temperature, range and hourly list at the top,
 * and one row per later day below. After the views and adapters are set up, initObserver
 * subscribes to the view model's dialog and toast events and to its weather stream, and only then
 * is getWeather requested. Each weather emission is a JSON object keyed by day; its first entry
 * fills the header and the hourly adapter, and every later entry becomes one row in the week
 * adapter.
 */
package com.velrelix.epcube.ui.activity.weather

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getWeek
import com.brilevik.base.ext.toDate
import com.brilevik.base.ext.toDateString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.WeatherDetailBean
import com.velrelix.epcube.databinding.ActivityWeatherForecastBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.ui.adapter.WeatherDayAdapter
import com.velrelix.epcube.ui.adapter.WeatherDayDegreeBean
import com.velrelix.epcube.ui.adapter.WeatherWeekAdapter
import com.velrelix.epcube.ui.adapter.WeatherWeekDegreeBean
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.google.gson.reflect.TypeToken
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 *   @desc:    天气预报
 */
class WeatherForecastActivity :
    BaseActivity<ActivityWeatherForecastBinding>() {
    private val mViewModel: WeatherViewModel by viewModels()
    private val mDayAdapter: WeatherDayAdapter by lazy {
        WeatherDayAdapter()
    }

    private val mWeekAdapter: WeatherWeekAdapter by lazy {
        WeatherWeekAdapter()
    }

    /**
     * Created on first use, so the first ShowDialog or DismissDialog event builds the dialog.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        mBindingView.include.tvCenter.setText(resources.getString(R.string.weather_title))

        mBindingView.rvDayList.adapter = mDayAdapter
        mBindingView.rvWeekList.adapter = mWeekAdapter

        initObserver()

        // Observers are registered first so the result is not missed; the request starts once the
        // activity is resumed and is suspended while it is below that state.
        lifecycleScope.launchWhenResumed { mViewModel.getWeather() }
    }

    private fun initObserver() {

        // Labels for days of the week that getWeek picks from for the header and the week rows.
        val weekDay = resources.getStringArray(R.array.tou_week_day)

        //ViewModel接口返回全局观察
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.ShowBleDialog -> {}
                else -> {}
            }
        }

        // Collects for the activity's lifetime; lifecycleScope cancels it on destroy.
        lifecycleScope.launch {
            mViewModel.weatherEvent.collect {
                mBindingView.view1.visibility = View.VISIBLE
                mBindingView.view2.visibility = View.VISIBLE

                // Entry keys are day timestamps in milliseconds as strings, and values are JSON
                // arrays of forecast slots. The array is serialized and parsed again to get typed
                // beans. Order follows the object's entries, so the first entry is treated as
                // today.
                it.list?.entrySet()
                    ?.forEachIndexed { index, entry ->
                        val bean: Array<WeatherDetailBean> =
                            GsonUtils.fromJson(
                                GsonUtils.toJson(entry.value.asJsonArray),
                                TypeToken.getArray(WeatherDetailBean::class.java).type
                            )

                        // A key that is not a number falls back to 0, which is the epoch day.
                        val dayMillis = entry.key.toLongOrNull() ?: 0L
                        val dayCalendar = Calendar.getInstance()
                        dayCalendar.timeInMillis = dayMillis

                        // Expects a non-empty array here, since both the nearest search and
                        // maxOf/minOf need at least one slot.
                        if (index == 0) { //第一天

                            mBindingView.tvUnit.text = "°F"

                            val now = System.currentTimeMillis()
                            // pick the forecast entry closest to the current time
                            val nearest = bean.map {
                                LogUtil.d(it.dt_txt + ":" + (it.dt_utc?.toLongOrNull()
                                    ?: 0).times(1000).toDateString())
                                // dt_utc is in seconds, so it is scaled to milliseconds before
                                // taking the distance from now. A slot with no dt_utc counts as
                                // time 0 and is almost never the nearest.
                                it to abs(now - ((it.dt_utc?.toLongOrNull() ?: 0) * 1000))
                            }.minByOrNull { findMin -> findMin.second }!!

                            val firstBean = nearest.first
                            val main = firstBean.main
                            // Only the first weather condition of the nearest slot supplies the
                            // description.
                            val detail = firstBean.weather?.first()!!

                            val degreeInt = formatDegree(main?.temp ?: 0.0f, "")
                            val maxDegree = formatDegree(main?.temp_max ?: 0.0f, "°")
                            val minDegree = formatDegree(main?.temp_min ?: 0.0f, "°")

                            mBindingView.tvDegree.text = degreeInt
                            // The range shown under the current temperature comes from the nearest
                            // slot alone, while the two week-degree labels below use the whole
                            // day.
                            mBindingView.tvContent.text = minDegree + "~" + maxDegree + "\n" + detail.description
                            mBindingView.tvWeek.text = "${dayCalendar.time.getWeek(weekDay)}"

                            // Today's overall range across all slots, for example slot maxima 70.2
                            // and 74.6 give "75°".
                            val maxTemp = bean.maxOf { bean -> bean.main?.temp_max ?: 0.0f}
                            val minTemp = bean.minOf { bean -> bean.main?.temp_min ?: 0.0f}
                            mBindingView.tvWeekDegreeOne.text = formatDegree(minTemp, "°")
                            mBindingView.tvWeekDegreeTwo.text = formatDegree(maxTemp, "°")

                            bean.forEach { bean ->
                                val date = bean.dt_txt ?: ""
                                val temp = bean.main?.temp ?: 0.0f
                                // One hourly item per slot; the hour comes from dt_txt parsed as a
                                // date and reformatted as "HH".
                                mDayAdapter.addData(
                                    WeatherDayDegreeBean(
                                        String.format(
                                            getString(R.string.weather_hour),
                                            date.toDate().time.toDateString("HH")
                                        ),
                                        getWeatherIcon(bean.weather?.first()?.icon ?: ""),
                                        formatDegree(temp, "°")
                                    )
                                )
                            }

                        } else {

                            // A later day shows its highest and lowest slot temperatures, with the
                            // icon taken from its first slot.
                            val maxT = bean.maxOf { bean -> bean.main?.temp_max ?: 0.0f}
                            val minT = bean.minOf { bean -> bean.main?.temp_min ?: 0.0f}

                            mWeekAdapter.addData(
                                WeatherWeekDegreeBean(
                                    dayCalendar.time.getWeek(weekDay),
                                    getWeatherIcon(bean.first().weather!!.first().icon!!),
                                    formatDegree(maxT, "°"),
                                    formatDegree(minT, "°")
                                )
                            )

                        }
                    }
            }
        }

    }

    /**
     * The result comes from roundToInt, which rounds halves upward, so 71.5 gives "72" and 71.4
     * gives "71". The default unit appends "°F" and an empty unit gives the bare number.
     */
    fun formatDegree(degree: Float, unit: String = "°F") =
        DecimalFormat("#").run {
            roundingMode = RoundingMode.CEILING
            "${degree.roundToInt()}$unit"
        }

    companion object {
    /**
     * Day ("d") and night ("n") codes share one drawable. Any other code, including an empty
     * string and "01d"/"01n", falls back to ic_01d.
     */
    @DrawableRes
    fun getWeatherIcon(icon: String) =
        when (icon) {
            "02d", "02n" -> R.drawable.ic_02d
            "03d", "03n" -> R.drawable.ic_03d
            "04d", "04n" -> R.drawable.ic_04d
            "09d", "09n" -> R.drawable.ic_09d
            "10d", "10n" -> R.drawable.ic_10d
            "11d", "11n" -> R.drawable.ic_11d
            "13d", "13n" -> R.drawable.ic_13d
            "50d", "50n" -> R.drawable.ic_50d
            else -> R.drawable.ic_01d
        }
    }

}
