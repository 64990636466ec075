/*
 * Steps a selected date by one day, month or year, builds the localized label shown for it, and
 * shows or hides the previous and next arrows. getDateStr and getMonthStr return a DataBean whose
 * dash-separated numeric string is what hideLeftOrRight parses later. hideLeftOrRight keeps
 * navigation between four years back and today. Labels come from getDataStr, which reads month
 * names from app resources and picks a layout from BaseApplication's region checks. getDstTou
 * returns a title followed by the day number of the last Sunday on or before the 31st of a month.
 */
package com.velrelix.epcube.utils

import android.view.View
import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 日期类
 */
object DataUtils {

    /**
     * 获取加减一天的日期
     */
    fun getDateStr(year: Int, month: Int, day: Int, isPlus: Boolean): DataBean? {
        // Local copies let the rolled-over values replace the parameters before the label and bean
        // are built.
        var year = year
        var month = month
        var day = day
        /**1.加减之前的原日期*/
        val assemblyDataStr = "$year-${month.toDoubleString()}-${day.toDoubleString()}"
        // The same pattern parses the input and formats the result, so dateStr comes out as
        // yyyy-MM-dd.
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            /**2.把原日期转为Date*/
            val originDateTime = format.parse(assemblyDataStr)
            /**Moves one calendar day, which a daylight-saving change makes 23 or 25 hours long*/
            val setDate = Calendar.getInstance().apply { time = originDateTime!!; add(Calendar.DAY_OF_MONTH, if (isPlus) 1 else -1) }.timeInMillis
            /**3.由经过加减天数的Long转为Date，此时Date是我们要得到的加减一天后的日期*/
            val date = Date(setDate)
            /**4.把3中的Date转为String*/
            val dateStr = format.format(date)
            // Splitting the result back out lets a rollover change all three fields, e.g.
            // 2024-01-31 plus one gives 2024, 2, 1.
            if (dateStr.contains("-")) {
                val strArray = dateStr.split("-")
                if (strArray.size >= 3) {
                    /**最终得出的加减一天相关时间*/
                    year = strArray[0].toInt()
                    month = strArray[1].toInt()
                    day = strArray[2].toInt()
                }
            }
            // Type 0 selects the day label; note the day, month, year argument order.
            val calDataStr = getDataStr(0, day, month, year)
            // The numeric dateStr fills calDataStr and the localized label fills USDateStr.
            return DataBean(year, month, day, dateStr,calDataStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            LogUtil.d("DataUtils--getDateStr:$e")
        }
        // Reached only after a ParseException, which has already been logged.
        return null
    }

    /**
     * 获取加减一月的日期
     */
    fun getMonthStr(year: Int, month: Int, isPlus: Boolean): DataBean? {
        var year = year
        var month = month
        // Wraps across the year boundary: December plus one becomes January of the next year, and
        // January minus one becomes December of the previous year.
        if (isPlus) {
            month += 1
            if (month > 12) {
                month = 1
                year += 1
            }
        } else {
            month -= 1
            if (month < 1) {
                month = 12
                year -= 1
            }
        }
        try {
            /**最终得出的加减一月相关时间*/
            val dateStr = "$year-${month.toDoubleString()}"
            val calDataStr = getDataStr(1, 0, month, year)
            // The day is stored as 0 and dateStr holds only year and month, which is the form
            // scope "2" in hideLeftOrRight expects.
            return DataBean(year, month, 0, dateStr,calDataStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            LogUtil.d("DataUtils--getMonthStr:$e")
        }
        return null
    }

    /**
     * 获取加减一年的日期
     */
    fun getYearStr(year: Int, isPlus: Boolean): Int? {
        LogUtil.d("DataUtils--year:$year , isPlus:$isPlus")
        // Never returns null despite the nullable return type.
        return if (isPlus) year + 1 else year - 1
    }

    /**
     * 日期的显示文本
     * @param type 0-日，1-月
     * @param day 日
     * @param month 月
     * @param year 年
     */
    fun getDataStr(type: Int, day: Int, month: Int, year: Int): String {
        // Month names come from a string array resource, so month 1 reads entry 0.
        val monthShow = BaseApplication.context.resources.getStringArray(R.array.month)
        val index = month - 1
        // A month outside 1 to the array's size yields an empty label.
        if (index >= 0 && index < monthShow.size) {
            val str = monthShow[index]
            return when (type) {
                // For day 5 of 2024, this gives "2024.<name>.5" for JP, "5 <name> 2024" for EU,
                // and "<name> 5 2024" otherwise.
                0 -> if (BaseApplication.isJP()){ "${year}.$str.$day" }else if(BaseApplication.isEU()){"${day} $str ${year}"} else "$str ${day} ${year}"
                1 -> if (BaseApplication.isJP()) { "${year}.${str}" } else "${str} ${year}"
                else -> ""
            }
        }
        return ""
    }


    /**
     * 根据当前日期隐藏左右切换按钮
     * @param scopeType 1-日，2-月，3-年
     */
    fun hideLeftOrRight(scopeType: String, calDataStr: String, ivLeft: View, ivRight: View) {
        try {
            val scopeCalender = Calendar.getInstance()
            val scopeYear = scopeCalender[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so 1 is added to match the 1 to 12 months in
            // calDataStr.
            val scopeMonth = scopeCalender[Calendar.MONTH] + 1
            val scopeDay = scopeCalender[Calendar.DAY_OF_MONTH]
            when(scopeType) {
                "1" -> {
                    /**日类型*/
                    val strArray = calDataStr.split("-")
                    // With no "-" or fewer than three parts, all stay 0, which hides the left
                    // arrow and shows the right one.
                    var year = 0
                    var month = 0
                    var day = 0
                    if (calDataStr.contains("-")) {
                        if (strArray.size >= 3) {
                            year = strArray[0].toInt()
                            month = strArray[1].toInt()
                            day = strArray[2].toInt()
                        }
                    }
                    // Each part is compared on its own: with today 2025-06-15, 2021-06-10 hides
                    // the left arrow but 2021-07-01 does not, since 7 > 6.
                    ivLeft.visibility = if (year <= scopeYear - 4 && month <= scopeMonth && day <= scopeDay) View.INVISIBLE else View.VISIBLE
                    // The right arrow hides when year, month and day are each at or past today's,
                    // e.g. today itself.
                    ivRight.visibility = if (year >= scopeYear  && month >= scopeMonth && day >= scopeDay) View.INVISIBLE else View.VISIBLE
                }
                "2" -> {
                    /**月类型*/
                    val strArray = calDataStr.split("-")
                    var year = 0
                    var month = 0
                    if (calDataStr.contains("-")) {
                        if (strArray.size >= 2) {
                            year = strArray[0].toInt()
                            month = strArray[1].toInt()
                        }
                    }
                    ivLeft.visibility = if (year <= scopeYear - 4 && month <= scopeMonth) View.INVISIBLE else View.VISIBLE
                    ivRight.visibility = if (year >= scopeYear  && month >= scopeMonth) View.INVISIBLE else View.VISIBLE
                }
                "3" -> {
                    /**年类型*/
                    val year = calDataStr.toInt()
                    // Scope "3" expects a bare year: with 2025 as the current year, 2021 hides the
                    // left arrow and 2025 hides the right one.
                    ivLeft.visibility = if (year <= scopeYear - 4 ) View.INVISIBLE else View.VISIBLE
                    ivRight.visibility = if (year >= scopeYear ) View.INVISIBLE else View.VISIBLE
                }
                else -> {
                    // An unknown scope type hides both arrows.
                    ivLeft.visibility = View.INVISIBLE
                    ivRight.visibility = View.INVISIBLE
                }
            }
        }catch (e: NumberFormatException) {
            // Every parse runs before any visibility is set, so a bad string leaves both arrows as
            // they were.
            e.printStackTrace()
            LogUtil.d("hideLeftOrRight e:$e")
        }
    }

    fun getDstTou(month: Int, title: String): String {
        val cal = Calendar.getInstance()
        // Calendar months are zero-based here, and the day is set on the current date's year.
        cal[Calendar.MONTH] = month
        cal[Calendar.DAY_OF_MONTH] = 31
        // Maps DAY_OF_WEEK (Sunday 1 to Saturday 7) to 0 to 6, so Sunday becomes 0.
        val wd = getWeekInt(cal[Calendar.DAY_OF_WEEK])
        val s = StringBuilder()
        // If the 31st falls on a Wednesday (4 maps to 3), 31 - 3 = 28, the last Sunday on or
        // before the 31st.
        s.append(title).append(31 - wd)
        return s.toString()
    }

    /**
     * Returns week minus one, while 0 maps to 7.
     */
    private fun getWeekInt(week: Int): Int {
        return if (week == 0) {
            7
        } else {
            week - 1
        }
    }

}
