/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat in the
 * default locale and time zone, finds a weekday name, and checks text against a pattern. No
 * formatter is kept between calls; each function builds its own.
 */
package com.brilevik.base.ext

import android.os.Build
import androidx.annotation.RequiresApi
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 字符串转时间戳
 *
 * @param format pattern
 * @return Long
 */
fun String.toDateMills(format: String = "yyyy-MM-dd HH:mm:ss"): Long {
    // Unparseable text throws ParseException to the caller; 0L is returned only when parse yields
    // null.
    return SimpleDateFormat(format, Locale.getDefault()).parse(this)?.time ?: 0L
}

fun String.toDate(format: String = "yyyy-MM-dd HH:mm:ss"): Date {
    return SimpleDateFormat(format, Locale.getDefault()).parse(this) ?: Date()
}

fun Long.toDateString(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(
        Date(
            this
        )
    )
}

/**
 * 时间戳转文件名称格式
 *
 * 不转化“:”
 *
 * @param format pattern
 * @return String
 */
fun Long.toDateString2(format: String = "yyyy-MM-dd-HH-mm-ss"): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(
        Date(
            this
        )
    )
}

/**
 * The Int is read as milliseconds, so 1000 formats as one second past the epoch.
 */
fun Int.toDateString(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(
        Date(
            this.toLong()
        )
    )
}

fun Date.getWeek(weekDay: Array<String>): String {
    val cd = Calendar.getInstance()
    cd.time = this
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekDay needs seven names starting
    // at Sunday; Monday gives index 1.
    val day = cd[Calendar.DAY_OF_WEEK] - 1
    return weekDay[if (day < 0) 0 else day]
}


/**
 * yyyy-MM-dd HH:mm:ss
 * 是否为正确的日期
 * 如1990-02-02 00:00:00
 *
 * @param format String 例如：yyyy/MM/dd,yyyy/MM/dd tt hh:mm:ss
 * @return Boolean 如果通过该验证，说明是日期格式
 */
@RequiresApi(Build.VERSION_CODES.O)
fun String.isValid(format: String = "yyyy-MM-dd HH:mm:ss", locale: Locale = Locale.CHINA): Boolean {
    return try {
        DateTimeFormatter.ofPattern(format, locale).parse(this)
        true
    } catch (e: Exception) {
        false
    }
}
