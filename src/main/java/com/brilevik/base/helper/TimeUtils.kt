/*
 * Turns durations given as numeric strings into clock-style text or rounded minute counts, checks
 * date strings against a pattern, and lists every day between two dates. The two duration
 * formatters first normalise the input into milliseconds, choosing the conversion by the given
 * unit, and then split that total into fields. formatDuration takes whole seconds instead. The
 * date helpers each build a fresh SimpleDateFormat for every call, so they keep no state between
 * calls.
 */
package com.brilevik.base.helper

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {
    /*** 格式化时间字符串 */
    fun formatTime(timeString: String?, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): String {
        // A null string counts as zero, so formatTime gives "00:00".
        val timeText = timeString ?: "0"
        val timeMillis = when (timeUnit) {
            TimeUnit.DAYS -> (timeText.toDouble() * (1000 * 60 * 60 * 24)).toLong()
            TimeUnit.HOURS -> (timeText.toDouble() * (1000 * 60 * 60)).toLong()
            TimeUnit.MINUTES -> (timeText.toDouble() * (1000 * 60)).toLong()
            TimeUnit.SECONDS -> (timeText.toDouble() * 1000).toLong()
            else -> timeUnit.toMillis(java.lang.Long.parseLong(timeText))
        }
        val day = timeMillis / (1000 * 60 * 60 * 24)
        // Total hours, not wrapped at 24: 90061000 ms gives hours=25, minute=1, sec=1, so the
        // result is "25:01:01".
        val hours = timeMillis / (1000 * 60 * 60)
        val minute = (timeMillis - day * (1000 * 60 * 60 * 24)) % (1000 * 60 * 60) / (1000 * 60)
        val sec = (timeMillis - hours * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000

        // The hour field appears only when at least one full hour exists; otherwise the output is
        // mm:ss.
        return if (hours > 0) {
            (if (hours < 10) "0$hours" else hours).toString() + ":" + (if (minute < 10) "0$minute" else minute) + ":" + (if (sec < 10) "0$sec" else sec)
        } else {
            (if (minute < 10) "0$minute" else minute).toString() + ":" + (if (sec < 10) "0$sec" else sec)
        }
    }

    /*** 转换为分钟数，不足一分钟的部分四舍五入 */
    fun formatTimeForMin(timeString: String?, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): String {
        val timeText = timeString ?: "0"
        val timeMillis = when (timeUnit) {
            TimeUnit.DAYS -> (timeText.toDouble() * (1000 * 60 * 60 * 24)).toLong()
            TimeUnit.HOURS -> (timeText.toDouble() * (1000 * 60 * 60)).toLong()
            TimeUnit.MINUTES -> (timeText.toDouble() * (1000 * 60)).toLong()
            TimeUnit.SECONDS -> (timeText.toDouble() * 1000).toLong()
            else -> timeUnit.toMillis(java.lang.Long.parseLong(timeText))
        }
        val minute = timeMillis / (1000 * 60)
        val seconds = timeMillis % (1000 * 60)
        // Remainders of half a minute or more round up: 90000 ms gives minute=1 and seconds=30000,
        // so the result is "2 minutes".
        return if (seconds >= 1000 * 30) {
            "${minute + 1} minutes"
        } else {
            "$minute minutes"
        }
    }

    /*** 判断日期格式 */
    fun isValidDate(str: String, pattern: String): Boolean {
        var convertSuccess = true
        val format = SimpleDateFormat(pattern, Locale.CHINA)
        try {
            // Strict parsing rejects field values out of range, such as a day past the month's
            // end, instead of rolling them over.
            format.isLenient = false
            format.parse(str)
        } catch (e: ParseException) {
            convertSuccess = false
        }
        return convertSuccess
    }


    /**
     * 将时长长整型转成时间格式
     */
    fun formatDuration(duration: String): String {
        // The input is whole seconds: 3725 gives hour=1, min=62-60=2 and sec=5, so the result is
        // "01:02:05".
        val seconds = java.lang.Long.parseLong(duration)
        val hour = (seconds / (60 * 60)).toInt()
        val min = ((seconds / 60) - (hour * 60)).toInt()
        val sec = (seconds % 60).toInt()
        return (if (hour < 10) "0$hour" else hour.toString()) + ":" +
                (if (min < 10) "0$min" else min.toString()) + ":" +
                if (sec < 10) "0$sec" else sec.toString()
    }

    //使用while未超过结束日期的方法，返回两个日期内所有日期的List
    fun getDays(startTime: String, endTime: String): List<String> {
        // 返回的日期集合
        val days = ArrayList<String>()
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            val start = dateFormat.parse(startTime)
            val end = dateFormat.parse(endTime)
            val tempStart = Calendar.getInstance()
            tempStart.time = start
            val tempEnd = Calendar.getInstance()
            tempEnd.time = end
            // Moving the bound one day past the end makes the loop include the end date itself; if
            // start is after end, the list stays empty.
            tempEnd.add(Calendar.DATE,1)//结束日期加1
            while (tempStart.before(tempEnd)) {
                days.add(dateFormat.format(tempStart.time))
                tempStart.add(Calendar.DAY_OF_YEAR, 1)
            }
        } catch (e: ParseException) {
            // On a parse failure the method returns an empty list, because both dates are parsed
            // before anything is added.
            e.printStackTrace()
        }
        return days
    }
}
