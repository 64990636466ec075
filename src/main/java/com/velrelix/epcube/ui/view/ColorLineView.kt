/*
 * Draws a day-long bar on which time ranges are coloured by PeakTimeType. setLines turns the start
 * and end strings of each PrePeakTimeBean into minute offsets, splits ranges that wrap past
 * midnight into two LineBeans, and requests a redraw. onDraw paints a grey track across the full
 * width, sorts lineList by start, and paints each segment scaled so that 23:59 (1439 minutes) maps
 * to the right edge.
 */
package com.velrelix.epcube.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.velrelix.epcube.R
import com.velrelix.epcube.ui.adapter.PeakTimeType
import com.velrelix.epcube.ui.adapter.PrePeakTimeBean

class ColorLineView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /**
     * length and startTime are minutes since midnight. A null type is drawn in the off-peak
     * colour.
     */
    data class LineBean(
        val length: Int,
        val startTime: Int,
        var type: PeakTimeType? = PeakTimeType.OFF_PEAK_TIME
    )

    var lineList: MutableList<LineBean> = mutableListOf()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxTime = getTimeInt("23:59")
        val paint = Paint()
        paint.strokeWidth = height.toFloat()
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context,R.color.color_434343)
        canvas?.drawLine(0f, 0f, width.toFloat(), 0f, paint)
        /**
         * unit is pixels per minute. For example, a width of 1439 px gives 1 px per minute, so a
         * segment at 08:00 (480) starts at x=480.
         */
        val unit = width / maxTime.toFloat()

        when {
            lineList.size > 1 -> {
                // Sorting in place reorders the public lineList. Where segments overlap, the one
                // that starts later is painted on top.
                lineList.sortBy { it.startTime }
            }

        }
        for (i in lineList) {
            if (i.type == PeakTimeType.OFF_PEAK_TIME) {
                paint.color =ContextCompat.getColor(context,R.color.color_8cdfa5)
            } else if (i.type == PeakTimeType.MID_PEAK_TIME) {
                paint.color =ContextCompat.getColor(context,R.color.color_ffa826)
            }   else if (i.type == PeakTimeType.PEAK_TIME) {
                paint.color =ContextCompat.getColor(context,R.color.color_d41a1a)
            }  else {
                paint.color =ContextCompat.getColor(context,R.color.color_8cdfa5)
            }
            val startX = unit * i.startTime
            val startLength = startX + unit * i.length
            canvas?.drawLine(startX, 0f, startLength, 0f, paint)
        }
    }

    /**
     * 设置颜色线条
     * @param mutableList                [PrePeakTimeBean]
     */
    fun setLines(mutableList: List<PrePeakTimeBean>) {
        // Clearing first means each call replaces all segments from earlier calls.
        lineList.clear()
        for (item in mutableList) {
            val startTimeInt = item.startTime.replace(":", "").trim().toIntOrNull() ?: 0
            val endTimeInt = item.endTime.replace(":", "").trim().toIntOrNull() ?: 0
            // The crossing test compares the HHMM digits as integers, so 08:30 gives 830. A range
            // whose end is not after its start, including equal times, is treated as crossing
            // midnight.
            if (endTimeInt > startTimeInt) {
                val startTime = getTimeInt(item.startTime)
                val endTime = getTimeInt(item.endTime)
                // Segments are appended, so earlier lines from this call are kept.
                lineList.add(
                    LineBean(
                        length = endTime-startTime,
                        startTime = startTime,
                        type = item.type
                    )
                )
            } else {
                // 跨越零点：拆分为两段
                val startTimeBefore = getTimeInt(item.startTime)
                // For 22:00 to 06:00 (2200 against 600), the two parts run from 1320 to 1439 and
                // from 0 to 360 minutes.
                val beforeEndTime = getTimeInt("23:59")
                lineList.add(
                    LineBean(
                        length = beforeEndTime - startTimeBefore,
                        startTime = startTimeBefore,
                        type = item.type
                    )
                )
                val startTimeAfter = getTimeInt("00:00")
                val endTime = getTimeInt(item.endTime)
                lineList.add(
                    LineBean(
                        length = endTime-startTimeAfter,
                        startTime = startTimeAfter,
                        type = item.type
                    )
                )
            }
        }
        postInvalidate()
    }

    /**
     * Hours come from the text before the first colon and minutes from the text after the last
     * colon. Unparsable parts count as 0 and a string without a colon gives 0, so 7:05 gives 425.
     */
    private fun getTimeInt(time: String): Int {
        return if (time.contains(":")) {
           ( time.substring(0, time.indexOf(":")).trim()
                .toIntOrNull() ?: 0) * 60 + (time.substring(
               time.lastIndexOf(":") + 1,
                time.length
            ).trim().toIntOrNull() ?: 0)
        } else 0
    }
}
