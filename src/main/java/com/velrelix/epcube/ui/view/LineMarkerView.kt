/*
 * Shows a chart marker that, when a point is highlighted, builds rows of text and color and shows
 * them in a RecyclerView. The first row is the x-axis label with a period prefix picked by type.
 * Then each data set adds one row, colored by matching its label against localized strings. An
 * unlabeled stacked bar set instead adds one percentage row per stack label. Values get two
 * decimals with a kW or kWh unit, or a whole-number percent for the SOC set.
 */
package com.velrelix.epcube.ui.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.MarkBean
import com.velrelix.epcube.ui.adapter.MarkAdapter
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.utils.MPPointF
import java.math.BigDecimal

/**
 * type picks the prefix string and the unit: 1 gives kW, any other value gives kWh, and values
 * outside 0..3 fall back to the year prefix.
 */
class LineMarkerView(context: Context, val type: Int) :
    MarkerView(context, R.layout.line_mark_view) {

    /**
     * Throws if the inflated layout has no rv_list; the init block forces this lookup at
     * construction.
     */
    private val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_list)!! }

    val mutableList = mutableListOf<MarkBean>()
    private val mAdapter by lazy { MarkAdapter() }

    /**
     * Keys are fixed slots: 8 is the fallback for unmatched labels, 9 is for SOC, and 6 and 10 are
     * for stack segments.
     */
    var colorMap = hashMapOf(
        Pair(1, R.color.color_0075ff),
        Pair(2, R.color.color_ff9f69),
        Pair(3, R.color.color_5cc49f),
        Pair(4, R.color.color_6c47ff),
        Pair(5, R.color.color_cf5195),
        Pair(6, R.color.color_fe5a5a),
        Pair(7, R.color.color_ab1500),
        Pair(8, R.color.color_0075ff),
        Pair(9, R.color.color_5fff6f),
        Pair(10, R.color.color_8cdfa5)
    )

    /**
     * Resolved on first use only, so a formatter set on the axis later is not seen.
     */
    private val xLabelList: ValueFormatter by lazy { chartView.xAxis.valueFormatter }


    override  fun refreshContent(e: Entry, highlight: Highlight) {
        super.refreshContent(e, highlight)
        try {
            mutableList.clear()
            val list = arrayListOf<MarkBean>()
            val hourOrMonth = when (type) {
                0 -> "${context.getString(R.string.data_of_year)}:"
                1 -> "${context.getString(R.string.text_time)}:"
                2 -> "${context.getString(R.string.data_of_day)}:"
                3 -> "${context.getString(R.string.data_of_month)}:"
                else -> "${context.getString(R.string.data_of_year)}:"
            }
            // x is truncated before formatting, so a highlight at x 3.7 asks the formatter for
            // label 3.0.
            list.add(
                MarkBean(
                    "$hourOrMonth ${xLabelList.getFormattedValue(e.x.toInt().toFloat())}",
                    R.color.transparent
                )
            )

            val lineDataSet = chartView.data.dataSets
            for (i in lineDataSet) {
                // The truncated x is used as an entry index. An out-of-range index throws, and the
                // catch below then skips setList, so the adapter keeps showing the previous rows.
                val entries = i.getEntryForIndex(e.x.toInt())
                val color: Int?
                val percent: Boolean = when (i.label) {
                    context.getString(R.string.data_lable_form_grid) -> {
                        color = colorMap[1]
                        false
                    }

                    context.getString(R.string.data_lable_to_grid) -> {
                        color = colorMap[2]
                        false
                    }

                    context.getString(R.string.home_solar) -> {
                        color = colorMap[3]
                        false
                    }

                    context.getString(R.string.home_generator) -> {
                        color = colorMap[4]
                        false
                    }

                    context.getString(R.string.home_ev) -> {
                        color = colorMap[5]
                        false
                    }

                    context.getString(R.string.home_non_back_up) -> {
                        color = colorMap[6]
                        false
                    }

                    context.getString(R.string.home_back_up_load),
                    context.getString(R.string.home_back_up_load) -> {
                        color = colorMap[7]
                        false
                    }

                    context.getString(R.string.text_soc) -> {
                        color = colorMap[9]
                        true
                    }

                    else -> {
                        color = colorMap[8]
                        false
                    }
                }
                // An unlabeled stacked bar set lists each stack segment as a percentage
                if( i.label.isEmpty() && i is BarDataSet && i.isStacked){
                    // A non-BarEntry falls back to two zeros. Rows are added only when the segment
                    // count equals stackSize; otherwise the set adds nothing. For example, yVals
                    // [40.6, 59.4] with two labels gives "label: 40%" and "label: 59%".
                    val floatArrayOf = if (entries is BarEntry) entries.yVals else floatArrayOf(0f,0f)
                    var index = 0
                    if(floatArrayOf.size==i.stackSize){
                        i.stackLabels.forEach {
                            list.add(
                               MarkBean( it.toString()+": "+floatArrayOf[index].toInt()+"%",  (if (it== context.getString(R.string.home_loads)) colorMap[6] else colorMap[10]) ?: 0)
                            )
                            index++
                        }
                    }
                    // Skips the generic value row for a stacked set.
                    continue
                }
                // For example, 3.456 becomes "3.46" through concat, while SOC 87.9 becomes "87"
                // because toInt truncates.
                val value = if (!percent) {
                    entries.y?.let { concat(it) } ?: ""
                } else {
                    entries.y?.toInt()?.toString() ?: ""
                }
                val unit = if (!percent) {
                    if (type == 1) "kW" else "kWh"
                } else {
                    "%"
                }
                // A null color is passed as 0.
                list.add(MarkBean("${i.label}: $value$unit", color ?: 0))
            }
            mAdapter.setList(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.refreshContent(e, highlight)
    }

    private fun concat(money: Float): String {
        // The float is widened to double first, then rounded half-up to two places. toPlainString
        // keeps the result free of an exponent, so 1.236 gives "1.24".
        val bigDecimal = BigDecimal(money.toDouble())
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
    }

    init {
        mRecyclerView.adapter = mAdapter
    }

    override fun getOffset(): MPPointF {
        // Shifts the marker left by half its width and up by its full height, so it sits centered
        // above the touched point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
