/*
 * Shows per-node energy statistics passed in through the intent as one of three charts, and lets
 * the user toggle which quantities appear. initView runs initData, which either builds the stacked
 * usage bar chart through initBarData2 and stops, or stores the selected type numbers and node
 * list and calls initChartView. initChartView filters and tints the type icons, then builds one
 * data set per type with getTypeName and getTypeValue. It hands them to initLineChart when
 * scopeType is not "0" and to initBarChart when it is, and both end in setMargin, which places the
 * axis unit labels. Icon clicks go through setType, which edits typeList and redraws, and the
 * close button returns typeList as the activity result.
 */
package com.velrelix.epcube.ui.activity.data

import com.brilevik.base.base.BaseActivity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.setTintColor
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.DataStatisticsBean
import com.velrelix.epcube.data.netbean.NodeVo
import com.velrelix.epcube.databinding.ActivityDataBinding
import com.velrelix.epcube.ui.view.LineMarkerView
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The activity is its own click listener, and every registered view id is routed through onClick.
 * The fields below are shared state: initData fills them once, setType replaces typeList, and
 * every redraw reads all of them.
 */
@AndroidEntryPoint(BaseActivity::class)
class DataActivity : Hilt_DataActivity<ActivityDataBinding>(), View.OnClickListener {

    /**
     * Selected type numbers, named by getTypeName: 1 and 2 are grid from and to, 3 solar, 4
     * generator, 5 EV, 6 non-backup, 7 backup load and 8 SOC. setType stores it sorted, and it is
     * sent back as the activity result.
     */
    var typeList: List<Int> = emptyList()
    /**
     * One element per x position, with the list index used as x. Each element's nodeName becomes
     * the x-axis label and its nodeVo supplies the y values.
     */
    var dataList: List<DataStatisticsBean> = emptyList()
    /**
     * True when the intent asks for the usage chart; it also stops onClick from returning a
     * result.
     */
    var isUsage = false
    /**
     * Filled from the "scopeType" extra through a string template, so a missing extra becomes the
     * text "null". "1" selects power values in kW plus an SOC line, "0" selects a grouped energy
     * bar chart, and any other value, "null" included, selects an energy line chart without SOC.
     */
    var scopeType = ""

    /**
     * Maps a type number to a color resource id. The line and bar builders pick the key by
     * matching a data set's label: key 8 is the fallback for unmatched labels and key 9 is used
     * for the SOC line. Because the values are resource ids, they go through
     * ContextCompat.getColor before use.
     */
    var colorMap = HashMap<Int, Int>().apply {
        put(1, R.color.color_0075ff)
        put(2, R.color.color_ff9f69)
        put(3, R.color.color_5cc49f)
        put(4, R.color.color_6c47ff)
        put(5, R.color.color_cf5195)
        put(6, R.color.color_fe5a5a)
        put(7, R.color.color_ab1500)
        put(8, R.color.color_0075ff)
        put(9, R.color.color_5fff6f)
    }

    /**
     * Reads every extra once. In usage mode it shows only bcData2 and returns early, so the type
     * list, icon visibility and tints are never set up. typeList then stays empty, which makes
     * setType return at once.
     */
    private fun initData() {
        mBindingView.include.tvCenter.text = intent.getStringExtra("title")
        scopeType = "${intent.getStringExtra("scopeType")}"
        LogUtil.d("DataActivity--scopeType:${scopeType}")
        // This local list shadows the field and is copied into it only in the branch that uses it.
        val dataList = intent.getParcelableArrayListExtra<DataStatisticsBean>("data")
        LogUtil.d("DataActivity--data:${dataList?.size}")
        isUsage = intent.getBooleanExtra("isUsage", false)
        if (isUsage) {
            mBindingView.bcData2.visibility = VISIBLE
            mBindingView.bcData.visibility = GONE
            mBindingView.lcData.visibility = GONE
            mBindingView.clFlow.visibility = GONE
            dataList?.let {
                this.dataList = it
                val bcvEntries: MutableList<BarEntry> = ArrayList() //单个数据
                val gridToEntries: MutableList<BarEntry> = ArrayList()               //附加数据
                LogUtil.d("initBarData2--list size:" + this.dataList.size)
                val values = this.dataList.mapIndexed { index, item ->
                    val nodeVo = item.nodeVo ?: NodeVo()
                    // Two stacked values per node: grid-from percent first, solar percent second.
                    // Their positions match the two colors and two stack labels in initBarData2.
                    // Missing values give 0.
                    bcvEntries.add(
                        BarEntry(
                            index.toFloat(),
                            floatArrayOf(
                                nodeVo.gridElectricityFromPercent ?: 0f,
                                nodeVo.solarElectricityPercent ?: 0f
                            )
                        )
                    )
                    // Second data set: the energy sent to the grid, one plain bar per node, drawn
                    // later against the right axis.
                    gridToEntries.add(
                        BarEntry(
                            index.toFloat(),
                            nodeVo.gridElectricityTo ?: 0f
                        )
                    )
                }
                // Names come in the same order as the entries, so x index i is labelled with the
                // name of node i.
                val dateList = this.dataList.map {
                    it.nodeName ?: ""
                }
                initBarData2(bcvEntries, gridToEntries, dateList)
            }

            // Skips the type-driven chart setup below, which needs the "type" extra that usage
            // mode does not read.
            return
        }
        val type = intent.getIntegerArrayListExtra("type")
        type?.forEach { t ->
            LogUtil.d("DataActivity--type:${t}")
        }
        // Each icon is shown unless its extra is false.
        mBindingView.sivGrid.isVisible = intent.getBooleanExtra("isShowGrid", true)
        mBindingView.sivSolar.isVisible = intent.getBooleanExtra("isShowSolar", true)
        mBindingView.sivGenerator.isVisible = intent.getBooleanExtra("isShowGenerator", true)
        mBindingView.sivEv.isVisible = intent.getBooleanExtra("isShowEv", true)
        mBindingView.sivBackUp.isVisible = intent.getBooleanExtra("isShowBackup", true)
        mBindingView.sivBackUpLoad.isVisible = intent.getBooleanExtra("isShowBackUpLoad", true)
        // Both extras must be present. Otherwise no chart is built and the fields keep their empty
        // defaults.
        if (type != null && dataList != null) {
            typeList = type
            this.dataList = dataList
            initChartView(typeList, this.dataList)
        }
    }

    /**
     * Builds the chart from the intent, then routes the title, the close button and every type
     * icon to onClick.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initData()
        setOnClickListener(
            this,
            R.id.iv_right,
            R.id.tv_center,
            R.id.siv_grid,
            R.id.siv_solar,
            R.id.siv_generator,
            R.id.siv_ev,
            R.id.siv_back_up,
            R.id.siv_back_up_load,
            R.id.siv_soc
        )

        // Runs after initData, so this replaces the visibility read from the "isShowGenerator"
        // extra.
        mBindingView.sivGenerator.isVisible = BaseApplication.isNA()
    }

    /**
     * Works on a copy, so the region filters and the removal of 8 below never change typeList.
     * Example: typeList [1,2,3,8] with scopeType "0" and isNA() true draws bars for 1, 2 and 3
     * only.
     */
    private fun initChartView(type: List<Int>, dataList: List<DataStatisticsBean>) {
        val tempList = type.toMutableList()
        // Generator data is kept only when isNA() is true, and EV data is dropped when isJP() is
        // true.
        if (!BaseApplication.isNA() && tempList.contains(4)) {
            tempList.remove(4)
        }
        if (BaseApplication.isJP() && tempList.contains(5)) {
            tempList.remove(5)
        }
        LogUtil.d("scopeType:${scopeType},iscontains:${tempList.contains(8)}")
        // A green tint marks a type as selected and grey marks it as off. Grid counts as selected
        // when either 1 or 2 is present.
        mBindingView.sivGrid.setTintColor(
            if (tempList.contains(1) || tempList.contains(2)) R.color.color_8cdfa5 else R.color.color_666666
        )
        mBindingView.sivSolar.setTintColor(
            if (tempList.contains(3)) R.color.color_8cdfa5 else R.color.color_666666
        )
        mBindingView.sivGenerator.setTintColor(
            if (tempList.contains(4)) R.color.color_8cdfa5 else R.color.color_666666
        )
        // The EV icon swaps its image instead of changing its tint.
        if (tempList.contains(5)) {
            mBindingView.sivEv.setImageResource(R.drawable.icon_data_ev_online)
        } else {
            mBindingView.sivEv.setImageResource(R.drawable.icon_date_ec_ev)
        }
        mBindingView.sivBackUp.setTintColor(
            if (tempList.contains(6)) R.color.color_8cdfa5 else R.color.color_666666
        )
        mBindingView.sivBackUpLoad.setTintColor(
            if (tempList.contains(7)) R.color.color_8cdfa5 else R.color.color_666666
        )


        // The SOC icon is shown only for scopeType "1", which is also the only scope where onClick
        // passes 8 to setType.
        if (scopeType == "1") {
            mBindingView.sivSoc.visibility = VISIBLE
            mBindingView.sivSoc.setTintColor(
                if (!tempList.contains(8)) R.color.color_666666 else R.color.color_8cdfa5
            )
        } else {
            mBindingView.sivSoc.visibility = GONE
        }

        // Every scope except "0" is drawn as a line chart. The bar chart is hidden with INVISIBLE,
        // so it keeps its space in the layout.
        if (scopeType != "0") {
            mBindingView.bcData.visibility = INVISIBLE
            mBindingView.lcData.visibility = VISIBLE
            val lineList: MutableList<LineDataSet> = ArrayList()
            var socLine: LineDataSet? = null
            // getTypeValue gives SOC a value only for scopeType "1", so type 8 is dropped from
            // every other scope.
            if (scopeType != "1") {
                if (tempList.contains(8)) {
                    tempList.remove(8)
                    tempList.sorted()
                }
            }
            tempList.forEach { t ->
                val label = getTypeName(t, if (t == 2) 1 else 0)
                var values: List<Entry> = dataList.mapIndexed { index, bean ->
                    val node = bean.nodeVo ?: NodeVo()
                    Entry(
                        index.toFloat(),
                        getTypeValue(t, node, if (t == 2) 1 else 0)
                    )
                }
                var vList = values.toMutableList()
                val set1 = LineDataSet(vList, label)
                // With scopeType "1", types 1 and 2 both read gridPower and share one label, so
                // type 2 is skipped to avoid a duplicate line. In that scope type 8 goes to
                // socLine on the right axis instead of lineList. Every other scope keeps every
                // set.
                if (scopeType != "1" && t == 2) {
                    lineList.add(set1)
                } else if (scopeType != "1" && t != 2) {
                    lineList.add(set1)
                } else if (scopeType == "1" && t != 2 && t != 8) {
                    lineList.add(set1)
                } else if (scopeType == "1" && t == 8) {
                    set1.axisDependency = YAxis.AxisDependency.RIGHT
                    socLine = set1
                }
            }
            LogUtil.d("lineList size:${lineList.size},socLine is null:${socLine == null}")
            initLineChart(lineList, socLine)
        } else {
            // Only scopeType "0" reaches this branch.
            mBindingView.bcData.visibility = VISIBLE
            mBindingView.lcData.visibility = INVISIBLE
            val barList: MutableList<BarDataSet> = mutableListOf()
            if (tempList.contains(8)) {
                tempList.remove(8)
                tempList.sorted()
            }
            // Because scopeType is "0" here, every remaining type becomes its own bar set, and
            // type 2 reads gridElectricityTo.
            tempList.forEach { t ->
                var values: List<BarEntry> = dataList.mapIndexed { index, bean ->
                    val node = bean.nodeVo ?: NodeVo()
                    BarEntry(
                        index.toFloat(),
                        getTypeValue(t, node, if (t == 2) 1 else 0)
                    )
                }
                var vList = values.toMutableList()
                val set1 = BarDataSet(vList, getTypeName(t, if (t == 2) 1 else 0))
                if (scopeType != "1" && t == 2) {
                    barList.add(set1)
                } else if (scopeType != "1" && t != 2) {
                    barList.add(set1)
                } else if (scopeType == "1" && t != 2) {
                    barList.add(set1)
                }
            }
            initBarChart(barList)
        }
    }


    /**
     * The returned label is also the key initLineChart and initBarChart use to pick a color, so
     * changing these mappings changes colors too. With scopeType "1", types 1 and 2 both return
     * home_grid, which matches no color case and falls back to colorMap[8].
     */
    private fun getTypeName(type: Int, grid: Int = 0): String {
        return when (type) {
            1 -> {
                if (scopeType != "1") {
                    if (grid == 0) getString(R.string.data_lable_form_grid) else getString(R.string.data_lable_to_grid)
                } else {
                    getString(R.string.home_grid)
                }
            }

            2 -> if (scopeType != "1") {
                if (grid == 0) getString(R.string.data_lable_form_grid) else getString(R.string.data_lable_to_grid)
            } else {
                getString(R.string.home_grid)
            }

            3 -> getString(R.string.home_solar)
            4 -> getString(R.string.home_generator)
            5 -> getString(R.string.home_ev)
            6 -> getString(R.string.home_non_back_up)
            7 -> getString(if (BaseApplication.isNA()) R.string.home_back_up_load else R.string.home_loads)
            8 -> getString(R.string.text_soc)
            else -> getString(R.string.home_grid)
        }
    }

    /**
     * Picks the power field for scopeType "1" and the energy field for any other scope. For
     * energy, grid 0 selects from-grid and grid 1 selects to-grid. A null field becomes 0, so a
     * node without data plots as zero rather than a gap. Unknown types fall back to the grid
     * fields.
     */
    private fun getTypeValue(type: Int, nodeVo: NodeVo, grid: Int = 0): Float {
        return (when (type) {
            1, 2 -> {
                if (scopeType == "1") {
                    nodeVo.gridPower
                } else if (grid == 0) {
                    nodeVo.gridElectricityFrom
                } else {
                    nodeVo.gridElectricityTo
                }
            }

            3 -> {
                if (scopeType == "1") nodeVo.solarPower else nodeVo.solarElectricity
            }

            4 -> {
                if (scopeType == "1") nodeVo.generatorPower else nodeVo.generatorElectricity
            }

            5 -> {
                if (scopeType == "1") nodeVo.evPower else nodeVo.evElectricity
            }

            6 -> {
                if (scopeType == "1") nodeVo.nonBackUpPower else nodeVo.nonBackUpElectricity
            }

            7 -> {
                if (scopeType == "1") nodeVo.backUpPower else nodeVo.backUpElectricity
            }

            8 -> {
                if (scopeType == "1") (nodeVo.batterySoc ?: 0f) else 0f
            }

            else -> {
                if (scopeType == "1") nodeVo.gridPower else nodeVo.gridElectricity
            }
        } ?: 0.0).toFloat()
    }


    /**
     * Builds the line chart from the type sets plus an optional SOC set on the right axis. Sets
     * are styled here rather than where they are created, so their colors depend only on their
     * labels. Data is attached after both axes are set up, and the left range is then widened from
     * the labels the chart computed.
     */
    private fun initLineChart(set: List<LineDataSet>, socSet: LineDataSet? = null) {
        val dateList = dataList.map {
            it.nodeName ?: ""
        }
        mBindingView.lcData.setNoDataText(getString(R.string.no_chart_data))
        mBindingView.lcData.setNoDataTextColor(ContextCompat.getColor(this, R.color.color_f7b500))
        // Clears any highlight left from the previous draw, since setType rebuilds on the same
        // chart.
        mBindingView.lcData.highlightValue(null)
        // A scope that is not a number, such as "null", reaches the marker as 0.
        val view = LineMarkerView(this, scopeType.toIntOrNull() ?: 0)
        view.chartView = mBindingView.lcData
        mBindingView.lcData.marker = view
        mBindingView.lcData.description = Description().apply {
            text = ""
        }
        mBindingView.lcData.setGridBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_0c0c0c
            )
        )
        mBindingView.lcData.setTouchEnabled(true)
        mBindingView.lcData.setDrawGridBackground(false)
        mBindingView.lcData.setDoubleTapToZoomEnabled(false)
        mBindingView.lcData.setDragYEnabled(false)
        mBindingView.lcData.setScaleYEnabled(false)
        mBindingView.lcData.setDragXEnabled(true)
        mBindingView.lcData.setScaleXEnabled(true)
        mBindingView.lcData.setHighlightPerDragEnabled(true)
        mBindingView.lcData.setExtraLeftOffset(15f)
        mBindingView.lcData.setExtraRightOffset(15f)
        mBindingView.lcData.setExtraBottomOffset(6f)
        mBindingView.lcData.setExtraTopOffset(15f)
        // Resets any zoom or drag left from an earlier draw.
        mBindingView.lcData.fitScreen()
        val lineDataSets: MutableList<LineDataSet> = ArrayList()
        lineDataSets.addAll(set)
        var haveSoc = false
        if (socSet != null) {
            haveSoc = true
            lineDataSets.add(socSet)
            socSet.apply {
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                isHighlightEnabled = true
                setLineWidth(2f)
                setDrawValues(false)
                setDrawCircles(false)
                setCircleHoleColor(ContextCompat.getColor(this@DataActivity, R.color.color_8cdfa5))
                setCircleColor(ContextCompat.getColor(this@DataActivity, R.color.color_8cdfa5))
                setDrawFilled(true)
                // SOC always takes key 9 of colorMap.
                val cr = colorMap[9] ?: ContextCompat.getColor(this@DataActivity, R.color.color_8cdfa5)
                highLightColor = ContextCompat.getColor(this@DataActivity, cr)
                color = ContextCompat.getColor(this@DataActivity, cr)
                fillColor = ContextCompat.getColor(this@DataActivity, cr)
                valueFormatter = IndexAxisValueFormatter(dateList)
            }
        }
        LogUtil.d("haveSoc:$haveSoc")
        val legend = mBindingView.lcData.legend
        val xAxis = mBindingView.lcData.xAxis
        val rightAxis = mBindingView.lcData.axisRight
        val leftAxis = mBindingView.lcData.axisLeft

        legend.form = Legend.LegendForm.CIRCLE
        legend.formSize = 4f
        legend.isWordWrapEnabled = true
        legend.xOffset = -8f
        legend.yOffset = 5f
        legend.textColor = ContextCompat.getColor(this, R.color.color_999999)
        legend.textSize = 11f
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.isEnabled = true

        set.forEach { dataSet ->
            dataSet.apply {
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                isHighlightEnabled = true
                setLineWidth(2f)
                setDrawValues(false)
                setDrawCircles(false)
                setCircleHoleColor(ContextCompat.getColor(this@DataActivity, R.color.color_8cdfa5))
                setCircleColor(ContextCompat.getColor(this@DataActivity, R.color.color_8cdfa5))
                setDrawFilled(true)
                // Picks the color by the label that getTypeName gave, so a label that matches no
                // case gets key 8.
                val cr = when (label) {
                    getString(R.string.data_lable_form_grid) -> colorMap[1]
                    getString(R.string.data_lable_to_grid) -> colorMap[2]
                    getString(R.string.home_solar) -> colorMap[3]
                    getString(R.string.home_generator) -> colorMap[4]
                    getString(R.string.home_ev) -> colorMap[5]
                    getString(R.string.home_non_back_up) -> colorMap[6]
                    getString(R.string.home_back_up_load), getString(
                        R.string.home_loads
                    ) -> colorMap[7]

                    getString(R.string.text_soc) -> colorMap[9]
                    else -> colorMap[8]
                } ?: ContextCompat.getColor(this@DataActivity, R.color.color_8cdfa5)
                highLightColor = ContextCompat.getColor(this@DataActivity, cr)
                color = ContextCompat.getColor(this@DataActivity, cr)
                fillColor = ContextCompat.getColor(this@DataActivity, cr)
                valueFormatter = IndexAxisValueFormatter(dateList)
            }
        }
        xAxis.apply {
            isEnabled = true
            setDrawAxisLine(true)
            setDrawGridLines(true)
            setDrawLabels(true)
            // A granularity of 1 keeps labels on whole indexes, each of which maps to one node
            // name.
            granularity = 1f
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 12f
            textColor = ContextCompat.getColor(this@DataActivity, R.color.white)
            axisLineColor = ContextCompat.getColor(this@DataActivity, R.color.color_8cdfa5)
            setLabelCount(6)
            valueFormatter = IndexAxisValueFormatter(dateList)
        }
        rightAxis.apply {
            // The right axis appears only with SOC and is fixed at 0 to 100 because SOC is a
            // percentage.
            isEnabled = haveSoc
            if (isEnabled) {
                socSet!!.apply {
                    val minY = yMin
                    val maxY = yMax
                    axisMinimum = 0f
                    axisMaximum = 100f
                    if (minY == maxY) {
                        if (axisMaximum == 0f) {
                            axisMaximum = 1f
                            axisMinimum = 0f
                        } else if (axisMaximum > 0) {
                            axisMinimum = 0f
                        } else {
                            axisMaximum = 0f
                        }
                    }
                }
                setLabelCount(6)
                axisLineColor = Color.alpha(0)
                setDrawZeroLine(true)
                setDrawAxisLine(true)
                setDrawGridLines(false)
                textSize = 12f
                textColor = ContextCompat.getColor(this@DataActivity, R.color.white)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // SOC labels are shown as whole numbers.
                        return value.toInt().toString()
                    }
                }
            }

        }
        // The left range comes from the type sets only, because SOC sits on the right axis. The
        // padding is 40% of |max| + |min|, added away from zero. For data from 0 to 10 the extra
        // is 4 and the axis runs 0 to 14; for data from -5 to 10 the extra is 6 and it runs -11 to
        // 16.
        var minValue = set.minByOrNull { it.yMin }?.yMin ?: 0f
        var maxValue = set.maxOfOrNull { it.yMax } ?: 0f
        val extraWidth = (kotlin.math.abs(maxValue) + kotlin.math.abs(minValue)) * 0.4f
        leftAxis.apply {
            axisMinimum = if (minValue >= 0) 0f else minValue - extraWidth
            axisMaximum = if (maxValue > 0) maxValue + extraWidth else 0f
            // Both ends meet only when every value is 0 or there are no sets. The axis is then
            // forced to 0 to 1 so it has a nonzero span.
            if (axisMaximum == axisMinimum) {
                if (axisMaximum == 0f) {
                    axisMaximum = 1f
                    axisMinimum = 0f
                } else if (axisMaximum > 0) {
                    axisMinimum = 0f
                } else {
                    axisMaximum = 0f
                }
            }
            setLabelCount(6)
            setDrawZeroLine(true)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            textSize = 12f
            textColor = ContextCompat.getColor(this@DataActivity, R.color.white)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Uses the number of decimals the axis computed from its label step, so every
                    // label has the same precision.
                    return "%.${leftAxis.mDecimals}f".format(value)
                }
            }
        }

        // If every set is empty, the chart gets null data and shows the no-data text set above.
        val entryLines = lineDataSets.maxByOrNull { it.entryCount }?.entryCount ?: 0
        if (entryLines == 0) {
            mBindingView.lcData.setData(null)
        } else {
            val data = LineData(lineDataSets.toList())
            mBindingView.lcData.setData(data)
        }

        // mEntries holds the left-axis label values the chart computed when the data was set, and
        // the copy keeps them before the zeroing below. If the lowest label lies above the
        // smallest value, the minimum is lowered by one label step, the gap between the first two
        // labels. The maximum is raised the same way. Example: labels 0, 5, 10, 15 with a largest
        // value of 17 raise the axis maximum by 5.
        if (leftAxis.mEntries.size > 1) {
            var minV = set.minByOrNull { it.yMin }?.yMin ?: 0f
            var maxV = set.maxOfOrNull { it.yMax } ?: 0f
            val entries = leftAxis.mEntries.copyOf()
            // Labels outside the data's min to max are set to 0 in the live array. This happens
            // only when the data spans a range and its minimum is not 0.
            if (maxV != minV && minV != 0f) {
                leftAxis.mEntries.forEachIndexed { index, f ->
                    if (!(minV <= f && f <= maxV)) {
                        leftAxis.mEntries[index] = 0f
                    }
                }
            }
            if (entries.first() > minV) {
                val rem = leftAxis.mAxisMinimum
                leftAxis.axisMinimum =
                    rem - Math.abs(entries.first() - entries[1])
            }
            if (entries.last() < maxV) {
                val rem = leftAxis.mAxisMaximum
                leftAxis.axisMaximum =
                    rem + Math.abs(entries.first() - entries[1])
            }
        }

        // Recomputes the axes with the new limits, then scrolls back to the first node.
        mBindingView.lcData.notifyDataSetChanged()
        mBindingView.lcData.moveViewToX(0f)
        mBindingView.lcData.invalidate()
        // Clears a "%" left from an earlier draw that had SOC, because setMargin writes the right
        // label only when SOC is present.
        if (!haveSoc) {
            mBindingView.tvYRight.text = ""
        }
        // Unit labels are placed only when the chart has data. Otherwise both are blanked.
        if (mBindingView.lcData.lineData != null) {
            setMargin(true, haveSoc, scopeType.toIntOrNull() ?: 0)
        } else {
            mBindingView.tvYLeft.text = ""
            mBindingView.tvYRight.text = ""
        }
    }

    /**
     * Bar counterpart of initLineChart, used only for scopeType "0". It has no SOC set and no
     * right axis, and with more than one set it groups the bars side by side for each node.
     */
    private fun initBarChart(set: List<BarDataSet>) {

        val dateList = dataList.map {
            it.nodeName ?: ""
        }
        mBindingView.bcData.setNoDataText(getString(R.string.no_chart_data))
        mBindingView.bcData.setNoDataTextColor(ContextCompat.getColor(this, R.color.color_f7b500))
        mBindingView.bcData.highlightValue(null)
        val view = LineMarkerView(this, scopeType.toIntOrNull() ?: 0)
        view.chartView = mBindingView.bcData
        mBindingView.bcData.marker = view
        mBindingView.bcData.description = Description().apply {
            text = ""
        }
        mBindingView.bcData.setGridBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_0c0c0c
            )
        )

        mBindingView.bcData.setTouchEnabled(true)
        mBindingView.bcData.setDrawGridBackground(false)
        mBindingView.bcData.setDoubleTapToZoomEnabled(false)
        mBindingView.bcData.setDragYEnabled(false)
        mBindingView.bcData.setScaleYEnabled(false)
        mBindingView.bcData.setDragXEnabled(true)
        mBindingView.bcData.setScaleXEnabled(true)
        mBindingView.bcData.setExtraLeftOffset(15f)
        mBindingView.bcData.setExtraRightOffset(15f)
        mBindingView.bcData.setExtraBottomOffset(6f)
        mBindingView.bcData.setExtraTopOffset(15f)
        mBindingView.bcData.fitScreen()
        val barDataSets: MutableList<IBarDataSet> = ArrayList()
        barDataSets.addAll(set)
        val legend = mBindingView.bcData.legend
        val xAxis = mBindingView.bcData.xAxis
        val rightAxis = mBindingView.bcData.axisRight
        val leftAxis = mBindingView.bcData.axisLeft

        legend.form = Legend.LegendForm.CIRCLE
        legend.formSize = 4f
        legend.xOffset = -8f
        legend.yOffset = 5f
        legend.textColor = ContextCompat.getColor(this, R.color.color_999999)
        legend.textSize = 11f
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.isEnabled = true
        legend.isWordWrapEnabled = true

        set.forEach { dataSet ->
            dataSet.apply {
                setDrawValues(false)
                setColor(ContextCompat.getColor(this@DataActivity, R.color.color_f7b500))
                isHighlightEnabled = true
                highLightAlpha = 255
                // Uses the same label-to-color matching as the line chart, without the SOC case.
                val cr = when (label) {
                    getString(R.string.data_lable_form_grid) -> colorMap[1]
                    getString(R.string.data_lable_to_grid) -> colorMap[2]
                    getString(R.string.home_solar) -> colorMap[3]
                    getString(R.string.home_generator) -> colorMap[4]
                    getString(R.string.home_ev) -> colorMap[5]
                    getString(R.string.home_non_back_up) -> colorMap[6]
                    getString(R.string.home_back_up_load), getString(
                        R.string.home_loads
                    ) -> colorMap[7]

                    else -> colorMap[8]
                } ?: ContextCompat.getColor(this@DataActivity, R.color.color_8cdfa5)
                highLightColor = ContextCompat.getColor(this@DataActivity, cr)
                color = ContextCompat.getColor(this@DataActivity, cr)
            }
        }
        xAxis.apply {
            isEnabled = true
            setDrawAxisLine(true)
            setDrawGridLines(true)
            setDrawLabels(true)
            granularity = 1f
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 12f
            textColor = ContextCompat.getColor(this@DataActivity, R.color.white)
            valueFormatter = IndexAxisValueFormatter(dateList)
            labelCount = 5
            // A single set draws bars centred on each index, so the axis starts at -0.5 to show
            // the first bar whole. Grouped bars start at x = 0, the fromX given to groupBars
            // below, and each group spans one unit, so the labels are centred under the groups.
            if (set.size <= 1) {
                axisMinimum = -0.5f
                setCenterAxisLabels(false)
            } else {
                axisMinimum = 0f
                setCenterAxisLabels(true)
            }
        }
        rightAxis.isEnabled = false
        var minValue = set.minByOrNull { it.yMin }?.yMin ?: 0f
        var maxValue = set.maxOfOrNull { it.yMax } ?: 0f
        val extraWidth = (kotlin.math.abs(maxValue) + kotlin.math.abs(minValue)) * 0.4f
        leftAxis.apply {
            axisMinimum = if (minValue >= 0) 0f else minValue - extraWidth
            axisMaximum = if (maxValue > 0) maxValue + extraWidth else 0f
            if (axisMaximum == axisMinimum) {
                if (axisMaximum == 0f) {
                    axisMaximum = 1f
                    axisMinimum = 0f
                } else if (axisMaximum > 0) {
                    axisMinimum = 0f
                } else {
                    axisMaximum = 0f
                }
            }
            setDrawAxisLine(false)
            setDrawZeroLine(true)
            setDrawGridLines(false)
            textSize = 12f
            textColor = ContextCompat.getColor(this@DataActivity, R.color.white)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return "%.${leftAxis.mDecimals}f".format(value)
                }
            }
        }

        // If every set is empty, the chart gets null data and shows the no-data text.
        val entryCount = set.maxByOrNull { it.entryCount }?.entryCount ?: 0
        if (entryCount == 0) {
            mBindingView.bcData.setData(null)
        } else {
            val data = BarData(barDataSets)   // 创建 BarData对象, 把 BarDataSet 赋值进去
            mBindingView.bcData.setData(data)
            // groupBars works on the data already attached, so it must follow setData. Bar width
            // and group space make one group fill exactly one x unit: with 3 sets each bar is 0.7
            // / 3 ≈ 0.233 wide, and 3 × 0.233 + 0.3 = 1, which keeps group i under label i. A bar
            // space of 0 makes the bars in a group touch.
            if (set.size > 1) {
                val barWidth = 0.7f / set.size
                data.barWidth = barWidth
                val groupSpace = 1 - 0.7f
                mBindingView.bcData.groupBars(0f, groupSpace, 0f)
            } else {
                data.barWidth = 0.7f
            }
        }

        // Same label-based widening of the left range as in initLineChart.
        if (leftAxis.mEntries.size > 1) {
            var minV = set.minByOrNull { it.yMin }?.yMin ?: 0f
            var maxV = set.maxOfOrNull { it.yMax } ?: 0f
            val entries = leftAxis.mEntries.copyOf()
            if (maxV != minV && minV != 0f) {
                leftAxis.mEntries.forEachIndexed { index, f ->
                    if (!(minV <= f && f <= maxV)) {
                        leftAxis.mEntries[index] = 0f
                    }
                }
            }
            if (entries.first() > minV) {
                val rem = leftAxis.mAxisMinimum
                leftAxis.axisMinimum =
                    rem - Math.abs(entries.first() - entries[1])
            }
            if (entries.last() < maxV) {
                val rem = leftAxis.mAxisMaximum
                leftAxis.axisMaximum =
                    rem + Math.abs(entries.first() - entries[1])
            }
        }

        mBindingView.bcData.notifyDataSetChanged()
        // Stops the user from zooming in to fewer than 5 x units.
        mBindingView.bcData.setVisibleXRangeMinimum(5f);
        mBindingView.bcData.invalidate()

        // Bar mode has no right-axis unit, and setMargin is called with haveSoc false, so the
        // label is cleared here.
        mBindingView.tvYRight.text = ""
        if (mBindingView.bcData.barData != null) {
            setMargin(false, false, scopeType.toIntOrNull() ?: 0)
        } else {
            mBindingView.tvYLeft.text = ""
        }
    }

    /**
     * Places tvYLeft and tvYRight above the axes and sets their unit text. markerType 1, the power
     * scope, gives "kW" and any other value gives "kWh"; "%" appears on the right only with SOC.
     * The top margin is a third of the legend's height, and each side margin is the axis xOffset
     * plus the chart's extra offset. Example: an xOffset of 5 with the extra offset of 15 gives a
     * left margin of 20.
     */
    private fun setMargin(isLine: Boolean, haveSoc: Boolean, markerType: Int) {
        lifecycleScope.launch {
            // Aligns the axis unit labels with the axes drawn by the chart
            val chart = if (isLine) mBindingView.lcData else mBindingView.bcData
            val top = chart.legend.mNeededHeight.toInt() / 3
            val left = chart.axisLeft.xOffset.toInt() + chart.extraLeftOffset.toInt()
            val right = chart.axisRight.xOffset.toInt() + chart.extraRightOffset.toInt()
            (mBindingView.tvYLeft.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.topMargin = top
                lp.leftMargin = left
                // Assigning the params back makes the view lay out again with the new margins.
                mBindingView.tvYLeft.layoutParams = lp
            }
            mBindingView.tvYLeft.text = if (markerType == 1) "kW" else "kWh"
            if (haveSoc) {
                (mBindingView.tvYRight.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                    lp.topMargin = top
                    lp.rightMargin = right
                    mBindingView.tvYRight.layoutParams = lp
                }
                mBindingView.tvYRight.text = "%"
            }
        }
    }

    /**
     * Icon ids each toggle one type through setType. The title clears the highlight on both
     * charts, which closes an open marker.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_right -> {
                // Outside usage mode the current selection is returned so the caller can keep it;
                // in usage mode the activity just closes.
                if (!isUsage) {
                    val intent = Intent()
                    // Copied into an ArrayList because putIntegerArrayListExtra takes an
                    // ArrayList.
                    intent.putIntegerArrayListExtra("type", ArrayList(typeList))
                    setResult(RESULT_OK, intent)
                }
                finish()
            }

            // The grid icon stands for both 1 and 2, which setType toggles together.
            R.id.siv_grid -> {
                setType(1)
            }

            R.id.siv_solar -> {
                setType(3)
            }

            R.id.siv_generator -> {
                setType(4)
            }

            R.id.siv_ev -> {
                setType(5)
            }

            R.id.siv_back_up -> {
                setType(6)
            }

            R.id.siv_back_up_load -> {
                setType(7)
            }

            // Type 8 can be toggled only where the SOC icon is shown.
            R.id.siv_soc -> {
                if (scopeType == "1") {
                    setType(8)
                }
            }

            R.id.tv_center -> {
                mBindingView.lcData.highlightValue(null)
                mBindingView.bcData.highlightValue(null)
            }

            else -> {
                // Any other id falls back to the grid toggle.
                setType(1)
            }
        }
    }

    /**
     * Toggles one type in a copy of typeList and redraws. Type 1 stands for the grid pair: if
     * either 1 or 2 is present both are removed, otherwise both are added, so [1,2,3] becomes [3]
     * and then [1,2,3] again. Other types flip alone, so [1,2] with 5 becomes [1,2,5]. An empty
     * typeList, as in usage mode, makes the call return without redrawing.
     */
    fun setType(type: Int) {
        lifecycleScope.launch {
            val selectType = typeList.toMutableList()
            if (selectType.isEmpty()) return@launch
            if (type == 1) {
                if (selectType.contains(1) || selectType.contains(2)) {
                    selectType.remove(1)
                    selectType.remove(2)
                } else {
                    selectType.add(1)
                    selectType.add(2)
                }
                typeList = selectType.sorted()
            } else if (selectType.contains(type)) {
                selectType.remove(type)
                typeList = selectType.sorted()
            } else {
                selectType.add(type)
                typeList = selectType.sorted()
            }
            // Redraws from the unfiltered typeList, so types hidden by region or scope are
            // filtered out again inside initChartView.
            initChartView(typeList, dataList)
        }
    }


    /**
     * Builds the usage chart. For each node it draws a stacked bar of two percentages on the left
     * axis, grouped beside a to-grid energy bar on the right axis. Entries arrive from initData
     * with x equal to the node index, and date supplies the matching x labels.
     */
    private fun initBarData2(values: List<BarEntry>, gridToValues: List<BarEntry>, date: List<String>) {
        val bcvDataSet = BarDataSet(values, "")
        bcvDataSet.setColors(
            *intArrayOf(
                ContextCompat.getColor(this, R.color.color_fe5a5a),
                ContextCompat.getColor(this, R.color.color_8cdfa5)
            )
        )
        // The stack labels follow the same order as the two colors above, so the first stack value
        // is drawn in the first color under the first label.
        bcvDataSet.setStackLabels(
            arrayOf(
                getString(R.string.home_loads),
                "PV"
            )
        )
        val gridToDataSet = BarDataSet(
            gridToValues,
            getString(R.string.data_lable_to_grid)
        )
        gridToDataSet.setColors(
            *intArrayOf(ContextCompat.getColor(this, R.color.color_ff9f69))
        )
        // The right axis gives the energy bars their own scale, separate from the percentages.
        gridToDataSet.axisDependency = YAxis.AxisDependency.RIGHT

        val dataSets: MutableList<IBarDataSet> = ArrayList()
        dataSets.addAll(listOf(bcvDataSet, gridToDataSet))

        mBindingView.bcData2.setNoDataText(getString(R.string.no_chart_data))
        mBindingView.bcData2.setNoDataTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_f7b500
            )
        )

        // Both sets hold one entry per node, so the largest count is the node count.
        val entryCount = dataSets.maxByOrNull { it.entryCount }?.entryCount ?: 0
        LogUtil.d("initBarData2--entryCount:${entryCount},map:${date.size}")
        if (entryCount == 0) {
            mBindingView.bcData2.setData(null)
        } else {
            val data = BarData(dataSets)   // 创建 BarData对象, 把 BarDataSet 赋值进去
            mBindingView.bcData2.setData(data)
            // With two sets each bar is 0.35 wide and the group space is 0.3. Starting at -0.15,
            // half the group space, makes group i cover i - 0.15 to i + 0.85.
            if (dataSets.size > 1) {
                val barWidth = 0.7f / dataSets.size
                data.barWidth = barWidth
                val groupSpace = 1 - 0.7f
                mBindingView.bcData2.groupBars(0f - groupSpace / 2, groupSpace, 0f)
            } else {
                data.barWidth = 0.7f
            }
        }
        val view = LineMarkerView(this, scopeType.toIntOrNull() ?: 0)
        view.chartView = mBindingView.bcData2
        mBindingView.bcData2.marker = view
        mBindingView.bcData2.highlightValue(null)
        mBindingView.bcData2.setTouchEnabled(true)
        mBindingView.bcData2.setDrawGridBackground(false)
        mBindingView.bcData2.setDoubleTapToZoomEnabled(false)
        mBindingView.bcData2.setDragYEnabled(false)
        mBindingView.bcData2.setScaleYEnabled(false)
        mBindingView.bcData2.setDragXEnabled(true)
        mBindingView.bcData2.setScaleXEnabled(true)
        mBindingView.bcData2.setExtraLeftOffset(15f)
        mBindingView.bcData2.setExtraRightOffset(15f)
        mBindingView.bcData2.setExtraBottomOffset(6f)
        mBindingView.bcData2.setExtraTopOffset(15f)
        mBindingView.bcData2.fitScreen()
        val legend = mBindingView.bcData2.legend
        legend.form = Legend.LegendForm.LINE
        legend.xOffset = -15f
        legend.yOffset = 5f
        legend.textColor = ContextCompat.getColor(this, R.color.color_999999)
        legend.textSize = 10f
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.isEnabled = true
        legend.isWordWrapEnabled = true
        legend.maxSizePercent = 1.1f
        dataSets.forEach { dataSet ->
            dataSet.apply {
                setDrawValues(false)
                isHighlightEnabled = true
            }
        }
        val rightAxis = mBindingView.bcData2.axisRight
        // The right axis spans exactly the smallest to largest to-grid value, with no padding.
        rightAxis.axisMinimum = gridToDataSet.yMin
        rightAxis.axisMaximum = gridToDataSet.yMax

        val leftAxis = mBindingView.bcData2.axisLeft
        leftAxis.axisMinimum = 0f // this replaces setStartAtZero(true)
        // The percent axis is fixed at 0 to 105, leaving headroom above a full 100% stack.
        leftAxis.axisMaximum = 105f

        val xAxis = mBindingView.bcData2.xAxis
        xAxis.apply {
            isEnabled = true
            setDrawGridLines(true)
            setDrawAxisLine(true)
            setDrawLabels(true)
            granularity = 1f
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 10f
            textColor = ContextCompat.getColor(this@DataActivity, R.color.white)
            valueFormatter = IndexAxisValueFormatter(date)
            axisMinimum = 0f
        }

        // Five labels on the left axis, not forced to exact positions.
        mBindingView.bcData2.getAxisLeft().setLabelCount(5, false)
        mBindingView.bcData2.getAxisLeft().setDrawAxisLine(true)
        mBindingView.bcData2.getAxisLeft().setDrawZeroLine(true)
        mBindingView.bcData2.getAxisLeft().setDrawGridLines(false)
        mBindingView.bcData2.getAxisLeft()
            .setTextColor(ContextCompat.getColor(this, R.color.white)) // left y-axis
        mBindingView.bcData2.getAxisRight().setDrawAxisLine(true)
        mBindingView.bcData2.getAxisRight().setDrawZeroLine(true)
        mBindingView.bcData2.getAxisRight().setDrawGridLines(false)
        mBindingView.bcData2.getAxisRight()
            .setTextColor(ContextCompat.getColor(this, R.color.white)) // right y-axis
        mBindingView.bcData2.getDescription().setEnabled(false)

        mBindingView.bcData2.notifyDataSetChanged()
        mBindingView.bcData2.setVisibleXRangeMinimum(5f);
        // Pads the x range by half a bar width so the outer bars are not cut off.
        mBindingView.bcData2.setFitBars(true)
        mBindingView.bcData2.invalidate()
        // Places the unit labels as setMargin does, but inline and with "%" on the left and "kWh"
        // on the right.
        if (mBindingView.bcData2.barData != null) {
            // The top margin is a third of the legend's height, and each side margin is the axis
            // xOffset plus the extra side offset.
            val yOffset = (mBindingView.bcData2.legend.mNeededHeight / 3).toInt()
            val xOffset =
                mBindingView.bcData2.axisLeft.xOffset.toInt() + mBindingView.bcData2.extraLeftOffset.toInt()
            val rightOffset =
                mBindingView.bcData2.axisRight.xOffset.toInt() + mBindingView.bcData2.extraRightOffset.toInt()
            if (mBindingView.tvYLeft.layoutParams is ViewGroup.MarginLayoutParams) {
                val lp =
                    mBindingView.tvYLeft.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = yOffset
                lp.leftMargin = xOffset
                mBindingView.tvYLeft.layoutParams = lp
                mBindingView.tvYLeft.text = "%"
                LogUtil.d("y2--set---mTop:$yOffset,mLeft:$xOffset")
            }
            if (mBindingView.tvYRight.layoutParams is ViewGroup.MarginLayoutParams) {
                val lp =
                    mBindingView.tvYRight.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = yOffset
                lp.rightMargin = rightOffset
                mBindingView.tvYRight.layoutParams = lp
                mBindingView.tvYRight.text = "kWh"
                LogUtil.d("y2--set---mTop:$yOffset,mRight:$rightOffset")
            }
        } else {
            mBindingView.tvYLeft.text = ""
            mBindingView.tvYRight.text = ""
        }
    }
}
