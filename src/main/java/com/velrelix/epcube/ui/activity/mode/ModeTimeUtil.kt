/*
 * Converts peak-period strings of the form start_end_price to and from EuPeakTimeBean lists, and
 * checks the time windows a user picks on the mode screens. Times are compared as minutes since
 * midnight using getTimeInt. getTimeRange splits a window whose end comes before its start into
 * two ranges that wrap past midnight. checkTouModeTime and checkJPModeTime each stop at the first
 * problem they find, show a toast and return false. The first also writes errorStatus on the beans
 * it checks; the second paints the offending views with an error color.
 */
package com.velrelix.epcube.ui.activity.mode

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.brilevik.base.action.ToastAction
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.adapter.EuErrorState
import com.velrelix.epcube.ui.adapter.EuPeakTimeBean

object ModeTimeUtil {

    /**
     * Parses at most the first three entries, splitting each on underscores. An entry with fewer
     * than two parts becomes a default EuPeakTimeBean, so list positions still match the input.
     * For example "07:00_11:00_0.3" gives start 07:00, end 11:00 and price 0.3, while
     * "07:00_11:00" gives an empty price. Entries past index 2 are ignored.
     */
    fun getPickTimeList(peakTime: List<String>?): MutableList<EuPeakTimeBean> {
        var resultList = mutableListOf<EuPeakTimeBean>()

        peakTime?.let {
            if (peakTime.isNotEmpty()) {
                peakTime[0].split("_").run {
                    this.takeIf { it.size >= 2 }?.run {
                        resultList.add(
                            EuPeakTimeBean(
                                this.first(),
                                this[1],
                                if (2 <= this.lastIndex) this[2] else ""
                            )
                        )
                    } ?: resultList.add(EuPeakTimeBean())
                }
                if (peakTime.size >= 2) {
                    peakTime[1].split("_").run {
                        this.takeIf { it.size >= 2 }?.run {
                            resultList.add(
                                EuPeakTimeBean(
                                    this.first(),
                                    this[1],
                                    if (2 <= this.lastIndex) this[2] else ""
                                )
                            )
                        } ?: resultList.add(EuPeakTimeBean())
                    }
                }
                if (peakTime.size >= 3) {
                    peakTime[2].split("_").run {
                        this.takeIf { it.size >= 2 }?.run {
                            resultList.add(
                                EuPeakTimeBean(
                                    this.first(),
                                    this[1],
                                    if (2 <= this.lastIndex) this[2] else ""
                                )
                            )
                        } ?: resultList.add(EuPeakTimeBean())
                    }
                }
            } else {
                // A null or empty input still yields one default bean, so the caller gets at least
                // one row.
                resultList = mutableListOf(EuPeakTimeBean())
            }
        } ?: run {
            resultList = mutableListOf(EuPeakTimeBean())
        }

        return resultList
    }

    /**
     * Rebuilds start_end_price strings from beans, the reverse of getPickTimeList. Only beans with
     * both times set are written; a bean missing either time is dropped rather than kept as a
     * placeholder.
     */
    fun getPickTimeList_2(data: List<EuPeakTimeBean>): ArrayList<String> {

        val result_1 = ArrayList<String>()
        val result_2 = ArrayList<String>()

        data.forEach {
            // Tidies a half-typed price: a lone "." becomes empty and a trailing dot is cut off,
            // so "12." is written as "12". Any other non-empty price is kept exactly as typed.
            val price = if (it.price.isEmpty()) {
                ""
            } else if (it.price.length == 1 && it.price.contains(".")) {
                ""
            } else if (it.price[it.price.length - 1] == '.') {
                it.price.substring(0, it.price.length - 1)
            } else {
                it.price
            }

            if (it.startTime.isNotEmpty() && it.endTime.isNotEmpty()) {
                // An empty price still leaves a trailing underscore, for example "07:00_11:00_".
                result_1.add("${it.startTime}_${it.endTime}_$price")
            }

            result_2.add(
                price
            )
        }

        return result_1
    }

    /**
     * 判断峰谷平时段选择
     */
    fun checkTouModeTime(
        context: Context,
        data1: List<EuPeakTimeBean>,
        data2: List<EuPeakTimeBean>,
        data3: List<EuPeakTimeBean>
    ): Boolean {
        // At least one complete window in data1 is required before anything else is checked; data2
        // and data3 may both be empty.
        val checks = ArrayList<EuPeakTimeBean>()
        checks.addAll(data1
            .filter { it.startTime.isNotEmpty() && it.endTime.isNotEmpty() }
        )

        if (checks.isEmpty()) {
            ToastAction.toast(
                context.getString(R.string.please_select_off_peak_time)
            )
            return false
        }

        //筛选出所有时间
        val filterData = ArrayList<EuPeakTimeBean>()
        // Only windows with both times set take part. All three lists are merged, so overlaps are
        // found across lists as well as within one.
        filterData.addAll(
            data1
                .filter { it.startTime.isNotEmpty() && it.endTime.isNotEmpty() }
        )
        filterData.addAll(
            data2.filter { it.startTime.isNotEmpty() && it.endTime.isNotEmpty() }
        )
        filterData.addAll(
            data3.filter { it.startTime.isNotEmpty() && it.endTime.isNotEmpty() }
        )

        //判断开始时间和结束时间是否相等
        val findEqual = filterData.filterIndexed { index, euPeakTimeBean ->
            if (euPeakTimeBean.startTime == euPeakTimeBean.endTime) {
                euPeakTimeBean.errorStatus = EuErrorState.EQUAL
                return@filterIndexed true
            }
            euPeakTimeBean.errorStatus = EuErrorState.NORMAL
            return@filterIndexed false
        }

        when {
            // Equal start and end times are reported before any overlap check, and the method then
            // reaches the final return false.
            findEqual.isNotEmpty() -> ToastAction.toast(
                context.getString(R.string.start_equal_end_time)
            )
            else -> {
                //判断时间是否重叠
                var findStart: EuPeakTimeBean? = null
                var findEnd: EuPeakTimeBean? = null
                // Compares every ordered pair of different windows. Nothing jumps to the outer@
                // label, so after an overlap is found the outer loop keeps running, but the
                // findStart check turns each later pass into a no-op.
                run outer@{
                    filterData.forEachIndexed { outerIndex, outerBean ->
                        if (findStart == null) {
                            val currentStart = getTimeInt(outerBean.startTime)
                            val currentEnd = getTimeInt(outerBean.endTime)
                            run breaking@{
                                filterData.forEachIndexed { innerIndex, innerBean ->
                                    if (outerIndex == innerIndex) {
                                        // Only the index decides self-comparison, so two identical
                                        // windows at different positions are still compared with
                                        // each other.
                                        return@forEachIndexed
                                    }
                                    if (findStart == null) {
                                        var findOverlap = false
                                        // The inner window as one minute range, or as two when it
                                        // runs past midnight.
                                        val currentRange = getTimeRange(
                                            innerBean.startTime,
                                            innerBean.endTime
                                        )
                                        LogUtil.d("比对时间:当前时间{开始时间[${outerBean.startTime}],结束时间[${outerBean.endTime}]},比对的时间{开始时间[${innerBean.startTime}],结束时间[${innerBean.endTime}]}")
                                        LogUtil.d("比对时间:当前时间{开始时间[${currentStart}],结束时间[${currentEnd}]},比对的时间{${currentRange}}")

                                        currentRange.forEach {
                                            // Ranges are inclusive, so windows that only touch
                                            // count as overlapping. Outer 12:00-18:00 (start 720)
                                            // checked against inner 07:00-12:00 (range 420..720)
                                            // matches at 720.
                                            if (currentStart <= it.last && it.first <= currentStart) {
                                                findOverlap = true
                                            }
                                        }
                                        if (findOverlap) {
                                            LogUtil.d("开始时间是否存在重叠${findOverlap}")
                                        } else {
                                            // Only the outer window's endpoints are tested. A
                                            // window that fully contains another is still caught
                                            // when the pair is visited the other way round. For
                                            // example, with 08:00-10:00 as outer, its start 480
                                            // lies inside 06:00-20:00 (360..1200).
                                            currentRange.forEach {
                                                if (currentEnd <= it.last && it.first <= currentEnd) {
                                                    findOverlap = true
                                                }
                                            }
                                            if (findOverlap) {
                                                LogUtil.d("结束时间是否存在重叠${findOverlap}")
                                            }
                                        }
                                        // The first overlapping pair is marked OVERLAP, and
                                        // return@breaking leaves the inner loop.
                                        if (findOverlap) {
                                            findStart = outerBean
                                            findEnd = innerBean
                                            findStart?.errorStatus = EuErrorState.OVERLAP
                                            findEnd?.errorStatus = EuErrorState.OVERLAP
                                            LogUtil.d(
                                                "findStart in data1:${data1.contains(findStart)},findEnd in data1:${
                                                    data1.contains(
                                                        findEnd
                                                    )
                                                }"
                                            )
                                            return@breaking
                                        } else {
                                            // A pair that does not overlap has both beans reset to
                                            // NORMAL; this can only happen before the first
                                            // overlap is found.
                                            innerBean.errorStatus = EuErrorState.NORMAL
                                            outerBean.errorStatus = EuErrorState.NORMAL
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (findStart != null && findEnd != null) {
                    // Classifies the overlap by which list holds both beans, using contains and
                    // therefore equals. Windows from two different lists give type 0, reported as
                    // an overlap between periods.
                    val type = when {
                        data1.contains(findStart) && data1.contains(findEnd) -> 1
                        data2.contains(findStart) && data2.contains(findEnd) -> 2
                        data3.contains(findStart) && data3.contains(findEnd) -> 3
                        else -> 0
                    }
                    LogUtil.d("type:${type}")
                    when (type) {
                        0 -> ToastAction.toast(
                            context.getString(R.string.two_peak_time_overlap)
                        )
                        1 -> ToastAction.toast(
                            context.getString(R.string.off_peak_time_overlap)
                        )
                        2 -> ToastAction.toast(
                            context.getString(R.string.peak_time_overlap)
                        )
                        3 -> ToastAction.toast(
                            context.getString(R.string.mid_peak_time_overlap)
                        )
                        else -> ToastAction.toast(
                            context.getString(R.string.unknown_error)
                        )
                    }
                } else {
                    // The only path that returns true: at least one data1 window, no window with
                    // equal endpoints, and no overlap.
                    return true
                }
            }
        }

        return false
    }

    /**
     * Checks that a charging window (startTime..endTime) lies inside a low-price window
     * (lowStartTime..lowEndTime). Checks run in a fixed order and stop at the first failure, which
     * shows a toast, paints the matching views with the error color and returns false. This method
     * only ever sets the error color; it never restores a view's normal background.
     */
    fun checkJPModeTime(
        context: Context,
        startTime: String,
        endTime: String,
        lowStartTime: String,
        lowEndTime: String,
        startView: View,
        endView: View,
        lowStartView: View,
        lowEndView: View
    ): Boolean {
        // Resolved once and reused for every view marked as invalid.
        val colorError = ContextCompat.getColor(context, R.color.color_ae0000)

        when {
            // The empty and equal checks run first for the charging window, then the same four for
            // the low-price window, so each call reports only one problem.
            startTime.isEmpty() && endTime.isEmpty() -> {
                ToastAction.toast(
                    context.getString(R.string.text_selset_charging_time)
                )
                startView.setBackgroundColor(colorError)
                endView.setBackgroundColor(colorError)
                return false
            }
            startTime.isEmpty() -> {
                ToastAction.toast(
                    context.getString(R.string.text_selset_start_time)
                )
                startView.setBackgroundColor(colorError)
                return false
            }
            endTime.isEmpty() -> {
                ToastAction.toast(
                    context.getString(R.string.text_selset_end_time)
                )
                endView.setBackgroundColor(colorError)
                return false
            }
            startTime == endTime -> {
                ToastAction.toast(
                    context.getString(R.string.start_equal_end_time)
                )
                startView.setBackgroundColor(colorError)
                endView.setBackgroundColor(colorError)
                return false
            }
            lowStartTime.isEmpty() && lowEndTime.isEmpty() -> {
                ToastAction.toast(
                    context.getString(R.string.text_selset_charging_time)
                )
                lowStartView.setBackgroundColor(colorError)
                lowEndView.setBackgroundColor(colorError)
                return false
            }
            lowStartTime.isEmpty() -> {
                ToastAction.toast(
                    context.getString(R.string.text_selset_start_time)
                )
                lowStartView.setBackgroundColor(colorError)
                return false
            }
            lowEndTime.isEmpty() -> {
                ToastAction.toast(
                    context.getString(R.string.text_selset_end_time)
                )
                lowEndView.setBackgroundColor(colorError)
                return false
            }
            lowStartTime == lowEndTime -> {
                ToastAction.toast(
                    context.getString(R.string.start_equal_end_time)
                )
                lowStartView.setBackgroundColor(colorError)
                lowEndView.setBackgroundColor(colorError)
                return false
            }
            else -> {
                // Minutes since midnight; for example 01:30 is 90.
                val start = ModeTimeUtil.getTimeInt(startTime)
                val end = ModeTimeUtil.getTimeInt(endTime)

                // The low-price window as one range, or two when it wraps; 23:00-07:00 gives
                // 1380..1439 and 0..420.
                val currentRange = getTimeRange(
                    lowStartTime,
                    lowEndTime
                )

                var findStart = false
                currentRange.forEach {
                    if (start <= it.last && it.first <= start) {
                        findStart = true
                    }
                }

                var findEnd = false
                currentRange.forEach {
                    if (end <= it.last && it.first <= end) {
                        findEnd = true
                    }
                }
                when {
                    // When only one endpoint lies inside the low window, the toast names that
                    // endpoint; when neither does, the whole window is reported as out of range.
                    findStart || findEnd -> {
                        when {
                            !findStart -> {
                                ToastAction.toast(
                                    context.getString(R.string.text_start_time_out_range)
                                )
                                startView.setBackgroundColor(colorError)
                                return false
                            }
                            !findEnd -> {
                                ToastAction.toast(
                                    context.getString(R.string.text_end_time_out_range)
                                )
                                endView.setBackgroundColor(colorError)
                                return false
                            }
                            else -> {
                                // Both endpoints are inside; the charging window must also run in
                                // the same direction as the low-price window from its start.
                                val lowStart = ModeTimeUtil.getTimeInt(lowStartTime)
                                // Kotlin's % keeps the sign of the dividend, so adding 1440 and
                                // taking % again maps each offset from lowStart into 0..1439. With
                                // low 23:00-07:00 and charging 01:00-05:00 the offsets are 120 and
                                // 360, which passes. Charging 05:00-01:00 gives 360 and 120 and
                                // fails, since it would run through the hours outside the low
                                // window.
                                if (((start - lowStart) % 1440 + 1440) % 1440 >
                                    ((end - lowStart) % 1440 + 1440) % 1440
                                ) {
                                    ToastAction.toast(
                                        context.getString(R.string.text_charging_time_out_range)
                                    )
                                    startView.setBackgroundColor(colorError)
                                    endView.setBackgroundColor(colorError)
                                    return false
                                }
                                return true
                            }
                        }
                    }
                    else -> {
                        ToastAction.toast(
                            context.getString(R.string.text_charging_time_out_range)
                        )
                        startView.setBackgroundColor(
                            colorError
                        )
                        endView.setBackgroundColor(
                            colorError
                        )
                        return false
                    }
                }
            }
        }
    }


    /**
     * Falls back to 23:00-07:00 when the string is null or has fewer than two underscore-separated
     * parts. A third part, when present, becomes the price.
     */
    fun getLowTime(lowElectricityPriceTime: String?): EuPeakTimeBean {
        var lowTime = EuPeakTimeBean("23:00", "07:00")

        lowElectricityPriceTime?.let {
            it.split("_").run {
                this.takeIf { it.size >= 2 }?.run {
                    lowTime = EuPeakTimeBean(
                        this.first(),
                        this[1],
                        if (2 <= this.lastIndex) this[2] else ""
                    )
                }
            }
        }
        return lowTime
    }

    /**
     * Inside the nested apply blocks, this is the end minute. The local end declared in the
     * wrapping branch holds 23:59 (1439) and shadows the outer one. So 22:00-06:00 gives
     * 1320..1439 and 0..360, while 08:00-12:00 gives the single range 480..720.
     */
    private fun getTimeRange(startTime: String, endTime: String): List<IntRange> {
        getTimeInt(startTime).apply {
            val start = this
            getTimeInt(endTime).apply {
                val end = this
                return if (end < start) {
                    val beginning = getTimeInt("00:00")
                    val end = getTimeInt("23:59")
                    listOf(
                        IntRange(
                            start,
                            end
                        ), IntRange(
                            beginning,
                            this
                        )
                    )
                } else {
                    listOf(
                        IntRange(
                            start,
                            end
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads the hour before the first colon and the minutes after the last, returning
     * hour*60+minute, so "07:30" is 450. A string with no colon gives 0, and a non-numeric part
     * makes toInt throw NumberFormatException.
     */
    private fun getTimeInt(time: String): Int {
        val sIndex = time.lastIndexOf(":")
        if (time.contains(":")) {
            val hour = time.substring(0, time.indexOf(":")).toInt()
            time.substring(sIndex.plus(1), time.length).apply {
                return (hour * 60) + this.toInt()
            }
        }

        return 0
    }
}
