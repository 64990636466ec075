/*
 * Lets the user browse energy statistics by day, month, year or a five-year span and draws them as
 * charts. Tab taps, date pickers and the arrow buttons update _year, _month, _day and
 * mViewModel.scopeType, then request data with getDataSix. The scopeType values "1" day, "2"
 * month, "3" year and "0" span decide both the request string and which NodeVo fields get plotted.
 * initChartView turns the selected type codes and the rows into a line chart (lcData) or a grouped
 * bar chart (bcData), and outside day scope also a stacked usage chart (bcData2). Colours come
 * from mViewModel.colorMap and x labels from dataStatisticsEvent.
 */
package com.velrelix.epcube.ui.fragment

import com.brilevik.base.base.BaseFragment
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getDp
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.setTintColor
import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.ext.toSizeSpan
import com.brilevik.base.helper.DoubleClickHelper
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.DayTabEntity
import com.velrelix.epcube.data.netbean.DataStatisticsBean
import com.velrelix.epcube.data.netbean.NodeVo
import com.velrelix.epcube.databinding.FragmentDataBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.data.DataActivity
import com.velrelix.epcube.ui.activity.home.HomeViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.DataViewEvent
import com.velrelix.epcube.ui.fragment.viewmodel.DataViewModel
import com.velrelix.epcube.ui.view.LineMarkerView
import com.velrelix.epcube.ui.view.USDataPick.USDatePicker
import com.velrelix.epcube.utils.DataUtils
import com.velrelix.epcube.utils.ble.getUserBean
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.abs

/**
 * Hilt injects this fragment through the generated Hilt_DataFragment parent. The fragment is
 * itself the click listener for the icon row, the arrows, the title and the chart background, all
 * of which go to onClick.
 */
@AndroidEntryPoint(BaseFragment::class)
class DataFragment: Hilt_DataFragment<FragmentDataBinding>(), View.OnClickListener {
    /**
     * Tab entries for ctlTop, one DayTabEntity per string in R.array.data_of_time. They are filled
     * in initData and handed to setTabData in initView, so initData must run first. Tab index
     * order is relied on throughout: 0 day, 1 month, 2 year, 3 the five-year span.
     */
    private val arrayListOf = ArrayList<CustomTabEntity>()
    /**
     * An empty line data set passed to initLineChart once in initView. With no entries the chart
     * gets null data and shows its no-data text until real statistics arrive.
     */
    private val set = LineDataSet(listOf(), "Grid")
    /**
     * Built on first use. The DismissDialog event closes it whether or not it was ever shown,
     * which covers silent refreshes.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(requireContext()).setMessage(R.string.loading).create()
    }
    /**
     * Shown from onResume when the stored user has no default device id, in place of a data
     * request.
     */
    private val addDeviceDialog: BaseDialog by lazy {
        CommonDialog.Builder(requireContext()).setTitle(R.string.warning_tips)
            .setMessage(R.string.add_device_tips).create()
    }
    /**
     * Pixel width that setIconWidth divides among the icon row. The value 720 applies only until
     * initView reads the display metrics.
     */
    private var screenWidth = 720
    /**
     * The selected date, -1 until initData fills it with today. _month is 1-based (Calendar.MONTH
     * + 1), which is what the pickers and the DataUtils helpers receive.
     */
    private var _year = -1
    private var _month = -1
    private var _day = -1
    /**
     * Captured on first access, so its fields keep that moment's time. The "current year" used by
     * the tab handler, the pickers and the year list is the year at first read, not a freshly read
     * clock.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }
    /**
     * Fragment-scoped. It holds scopeType, typeEvent, dataStatisticsEvent and colorMap, which the
     * chart methods read at call time. It is internal rather than private, so other code in the
     * module can reach it.
     */
    internal val mViewModel by viewModels<DataViewModel>()
    /**
     * Activity-scoped, so it is shared with other screens of the same activity. Its currentPage
     * flag makes onResume choose between the device check and a plain refresh.
     */
    private val mHomeViewModel by activityViewModels<HomeViewModel>()

    /**
     * Sets up the tab list and today's date before the view is configured. initObserver is called
     * here and uses viewLifecycleOwner, so the fragment's view must already exist when initData
     * runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        resources.getStringArray(R.array.data_of_time).forEach {
            arrayListOf.add(DayTabEntity(it))
        }
        // Starts on today. The title uses format index 0, the same day form the day picker passes
        // to DataUtils.getDataStr.
        _year = calendar.get(Calendar.YEAR)
        _month = calendar.get(Calendar.MONTH) + 1
        _day = calendar.get(Calendar.DAY_OF_MONTH)
        initObserver()
        mBindingView.include.tvCenter.text = DataUtils.getDataStr(0,_day, _month, _year)
        // The right arrow starts hidden. Later ShowView events let DataUtils.hideLeftOrRight set
        // both arrows.
        mBindingView.include.ivRight.isInvisible = true
    }

    /**
     * Wires up the tabs, pull-to-refresh, click handlers and the empty chart. setTabData relies on
     * arrayListOf having been filled by initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        screenWidth = resources.displayMetrics.widthPixels
        mBindingView.ctlTop.setTabData(arrayListOf)
        // Positions 0 to 2 open a picker through getTimeToNet, and the scope changes only when the
        // user confirms a value. Position 3 switches straight to the span scope "0": with current
        // year Y the title becomes Y minus four, a dash and Y, and the request carries only Y.
        // Both callbacks are skipped while DoubleClickHelper reports a double click.
        mBindingView.ctlTop.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                if (!DoubleClickHelper.isOnDoubleClick()){
                    if (position != 3){
                        getTimeToNet(position)
                    }else{
                        val year = calendar.get(Calendar.YEAR)
                        mBindingView.include.tvCenter.text = "${year-4}-$year"
                        mViewModel.scopeType = "0"
                        mViewModel.getDataSix(year.toString(),true)
                    }
                }
            }

            // Uses the same logic as onTabSelect, so tapping the tab that is already selected
            // reopens its picker or reloads the span.
            override fun onTabReselect(position: Int) {
                if (!DoubleClickHelper.isOnDoubleClick()){
                    if (position != 3){
                        getTimeToNet(position)
                    }else{
                        val year = calendar.get(Calendar.YEAR)
                        mBindingView.include.tvCenter.text = "${year-4}-$year"
                        mViewModel.scopeType = "0"
                        mViewModel.getDataSix(year.toString(),true)
                    }
                }
            }
        })
        // Pull-to-refresh reloads the current scope without the wait dialog. The spinner is
        // stopped by the DismissDialog event in initObserver.
        mBindingView.srlRefresh.setOnRefreshListener {
            refreshData(false)
        }
        // Draws the empty placeholder, so lcData shows the no-data text before the first response
        // arrives.
        initLineChart(listOf(set))
        initText()
        // Every view listed here is routed to onClick below. tvEnergyIndependenceRatio has its own
        // listener instead.
        setOnClickListener(this,
            mBindingView.sivGrid,
            mBindingView.sivSolar,
            mBindingView.sivGenerator,
            mBindingView.sivEv,
            mBindingView.sivBackUp,
            mBindingView.sivBackUpLoad,
            mBindingView.sivSoc,
            mBindingView.ivDataFullScreen,
            mBindingView.ivDataFullScreen2,
            mBindingView.include.ivLeft,
            mBindingView.include.ivRight,
            mBindingView.clLayout,
            mBindingView.include.tvCenter)
        // Explains the ratio for the active tab. The index order matches the tab order, and any
        // unexpected index falls back to the day text.
        mBindingView.tvEnergyIndependenceRatio.setOnClickListener {
            val message = when(mBindingView.ctlTop.currentTab){
                0 -> getString(R.string.ratio_day_tips)
                1 -> getString(R.string.ratio_month_tips)
                2 -> getString(R.string.ratio_year_tips)
                3 -> getString(R.string.ratio_total_tips)
                else -> getString(R.string.ratio_day_tips)
            }
            CommonDialog.Builder(requireContext()).setTitle(R.string.description)
                .setConfirm(R.string.ok)
                .setMessage(message)
                .create().show()
        }
        // The ratio row and its divider are hidden when BaseApplication.isJP() is true.
        mBindingView.llRatio.isVisible = !BaseApplication.isJP()
        mBindingView.underLineRatio.isVisible = !BaseApplication.isJP()
    }


    /**
     * Shows or hides the generator, EV, backup and second-row views according to the lite style,
     * and swaps the load title. It runs on every onResume, so a changed style is picked up.
     * setIconWidth is called last because it reads these visibilities.
     */
    private fun refreshLiteView(){
        mBindingView.llGenerator.isVisible = !BaseApplication.liteStyle()
        mBindingView.sivGenerator.isVisible = !BaseApplication.liteStyle()
        mBindingView.tvNonBackUpLoadTitle.text = getString(
            if (BaseApplication.liteStyle()) R.string.home_loads
            else R.string.home_back_up_load
        )
        mBindingView.llGenerator.isVisible = !BaseApplication.liteStyle()
        mBindingView.llNonBackUpLoadJp.isVisible = BaseApplication.liteStyle()
        mBindingView.llLine2.isVisible = !BaseApplication.liteStyle()
        mBindingView.sivGenerator.isVisible = !BaseApplication.liteStyle()
        mBindingView.sivEv.isVisible = !BaseApplication.liteStyle()
        mBindingView.sivBackUp.isVisible = !BaseApplication.liteStyle()
        setIconWidth()
    }

    /**
     * Sizes the seven icon views so the visible ones share screenWidth. It starts at 7 slots and
     * drops one for each hidden SOC, backup, generator or EV icon; when none is hidden it uses 5.5
     * instead of 7. With screenWidth 1080, a hidden SOC icon gives 6 slots of 180 px each, and all
     * visible gives 1080 / 5.5 = 196 px. The same params object goes to every icon, hidden ones
     * included. Call it after any visibility change.
     */
    internal fun setIconWidth() {
        var width = 7f
        if (!mBindingView.sivSoc.isVisible) width--
        if (!mBindingView.sivBackUp.isVisible) width--
        if (!mBindingView.sivGenerator.isVisible) width--
        if (!mBindingView.sivEv.isVisible) width--
        width = if(width > 6) 5.5f else width
        val itemWidth = (screenWidth / width).toInt()
        val params = mBindingView.sivGrid.layoutParams
        params.width = itemWidth
        mBindingView.sivGrid.layoutParams = params
        mBindingView.sivSolar.layoutParams = params
        mBindingView.sivGenerator.layoutParams = params
        mBindingView.sivEv.layoutParams = params
        mBindingView.sivBackUp.layoutParams = params
        mBindingView.sivBackUpLoad.layoutParams = params
        mBindingView.sivSoc.layoutParams = params
    }

    private fun refreshData(isShowDialog: Boolean) {
        when (mViewModel.scopeType) {
            "1" -> {
                //获取日的数据
                val calDataStr =
                    _year.toString() + "-" + _month.toDoubleString() + "-" + _day.toDoubleString()
                mBindingView.include.tvCenter.text = DataUtils.getDataStr(0,_day, _month, _year)
                mViewModel.getDataSix(calDataStr, isShowDialog)
            }
            "2" -> {
                val calDataStr = _year.toString() + "-" + _month.toDoubleString()
                mBindingView.include.tvCenter.text = DataUtils.getDataStr(1,_day, _month, _year)
                mViewModel.getDataSix(calDataStr, isShowDialog)
            }
            "3" -> {
                val calDataStr = _year.toString()
                mBindingView.include.tvCenter.text = calDataStr
                mViewModel.getDataSix(calDataStr, isShowDialog)
            }
            else ->{
                val calDataStr = _year.toString()
                mBindingView.include.tvCenter.text = calDataStr
                mViewModel.getDataSix(calDataStr, isShowDialog)
            }
        }
    }

    /**
     * Steps the selected period one unit back (isPlus false) or forward using the DataUtils
     * helpers. A null result leaves the state, title and data unchanged. Only the non-null year,
     * month or day fields overwrite the stored ones. Scope "0" has no branch, so the arrows do
     * nothing in the span view.
     */
    @SuppressLint("SetTextI18n")
    private fun calData(isPlus: Boolean) {
        LogUtil.d("DataUtils--" +
                "scopeType:${mViewModel.scopeType}")
        when (mViewModel.scopeType) {
            "1" -> {
                val dateStr = DataUtils.getDateStr(_year,_month,_day,isPlus)
                if (dateStr != null) {
                    dateStr.year?.let { _year = it }
                    dateStr.month?.let { _month = it }
                    dateStr.day?.let { _day = it }
                    mBindingView.include.tvCenter.text = dateStr.USDateStr
                    mViewModel.getDataSix(dateStr.calDataStr, true)
                }
            }
            "2" -> {
                val monthStr = DataUtils.getMonthStr(_year,_month,isPlus)
                if (monthStr != null) {
                    monthStr.year?.let { _year = it }
                    monthStr.month?.let { _month = it }
                    mBindingView.include.tvCenter.text = monthStr.USDateStr
                    mViewModel.getDataSix(monthStr.calDataStr, true)
                }
            }
            "3" -> {
                val yearStr = DataUtils.getYearStr(_year,isPlus)
                if (yearStr != null) {
                    _year = yearStr
                    mBindingView.include.tvCenter.text = _year.toString()
                    mViewModel.getDataSix(_year.toString(), true)
                }
            }
        }
    }

    /**
     * Opens the picker for a tab: type 0 a year-month-day wheel, type 1 a year-month wheel, any
     * other type a year list. Nothing changes until the user confirms. On dismiss the tab
     * highlight is reset from scopeType, so cancelling returns the tabs to the scope that is still
     * loaded.
     */
    fun getTimeToNet(type: Int){
        // Date mode for the wheel. Only the values for types 0 and 1 reach setDateMode, because
        // the year tab uses the option picker instead.
        val checked = when (type) {
            0 -> 0
            1 -> 1
            2 -> -1
            3 -> 2
            else -> 0
        }
        when (type){
            0,1 -> {
                //1是日 2是月
                val picker = USDatePicker(requireActivity())
                var y = _year
                var m = _month
                var d = _day
                // The stored selection seeds the wheel only when the scope already matches the
                // tab. For example, switching from month to day scope opens the wheel on today
                // rather than on the previous selection.
                if ((type == 0 && mViewModel.scopeType != "1") || (type == 1 && mViewModel.scopeType != "2")){
                    y = calendar.get(Calendar.YEAR)
                    m = calendar.get(Calendar.MONTH) + 1
                    d = calendar.get(Calendar.DAY_OF_MONTH)
                }
                picker.setCancelable(false)
                picker.setTitle(DataUtils.getDataStr(type, d, m, y))
                picker.topLineView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_4a4a4a))
                picker.setCanceledOnTouchOutside(true)
                picker.titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff5e45))
                picker.cancelView.setText(R.string.cancel)
                picker.cancelView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                picker.okView.setText(R.string.text_ok)
                picker.okView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                picker.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_272727))
                // Confirming commits the date and the scope together. The day tab sends
                // year-month-day and the month tab sends year-month. The title uses the same
                // format index as the tab.
                picker.setOnDatePickedListener { year, month, day ->
                    _year = year
                    _month = month
                    _day = day
                    LogUtil.d("data:$year-$_month-$_day")
                    if (type == 0){
                        val s = year.toString() + "-" + month.toDoubleString() + "-" + day.toDoubleString()
                        // The scope changes only here, on confirm. The dismiss listener that
                        // follows therefore maps the new scope to its tab.
                        mViewModel.scopeType = "1"
                        mViewModel.getDataSix(s,true)
                    }else{
                        val s = year.toString() + "-" + month.toDoubleString()
                        mViewModel.scopeType = "2"
                        mViewModel.getDataSix(s,true)
                    }
                    mBindingView.include.tvCenter.text = DataUtils.getDataStr(type,day, month, year)
                    setIconWidth()
                }
                // Maps scopeType back to its tab: span to 3, day to 0, month to 1, year to 2. This
                // also runs after a confirm, by which point scopeType has already been updated.
                picker.setOnDismissListener {
                    val tab = when(mViewModel.scopeType){
                        "0" -> 3
                        "1" -> 0
                        "2" -> 1
                        "3" -> 2
                        else -> 0
                    }
                    mBindingView.ctlTop.currentTab = tab
                }
                picker.wheelLayout.setPaddingRelative(20, 10, 20, 50)
                picker.wheelLayout.monthWheelView.setCurtainCorner(4)
                picker.wheelLayout.monthWheelView.setCurtainRadius(2.getDp())
                picker.wheelLayout.yearWheelView.setCurtainCorner(5)
                picker.wheelLayout.yearWheelView.setCurtainRadius(2.getDp())
                picker.wheelLayout.setDateMode(checked)
                picker.wheelLayout.setCurvedEnabled(true)
                picker.wheelLayout.setCurvedMaxAngle(45)
                picker.wheelLayout.setItemSpace(70)
                picker.wheelLayout.setSelectedTextBold(false)
                // The allowed range runs from four years before today up to today, which matches
                // the five-year list in the year branch.
                picker.wheelLayout.setRange(DateEntity.yearOnFuture(-4), DateEntity.today())
                val wheelEntity = DateEntity()
                wheelEntity.year = y
                wheelEntity.month = m
                wheelEntity.day = d
                picker.wheelLayout.setCurtainColor(ContextCompat.getColor(requireContext(),R.color.color_3e3e40))
                picker.wheelLayout.setCurtainEnabled(true)
                picker.wheelLayout.setSelectedTextColor(ContextCompat.getColor(requireContext(),R.color.white))
                picker.wheelLayout.setDefaultValue(wheelEntity)
                // Updates the title live while the wheels turn, before the user confirms.
                picker.wheelLayout.setOnDateSelectedListener { year, month, day ->
                    picker.titleView.text = DataUtils.getDataStr(type, day, month, year)
                }
                picker.show()
            }
            else -> {
                // The year tab seeds with the stored year only when already in year scope.
                // yearList holds five consecutive years ending at the current year, Y-4 through Y.
                val year = if (mViewModel.scopeType == "3") _year else calendar.get(Calendar.YEAR)
                val picker = OptionPicker(requireActivity())
                val yearList =  (calendar.get(Calendar.YEAR)-4..calendar.get(Calendar.YEAR)).toList()
                picker.topLineView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_4a4a4a))
                picker.setTitle(year.toString())
                picker.setCancelable(false)
                picker.setCanceledOnTouchOutside(true)
                picker.setData(yearList)
                picker.setDefaultValue(year)
                picker.titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff5e45))
                picker.cancelView.setText(R.string.cancel)
                picker.cancelView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                picker.okView.setText(R.string.text_ok)
                picker.okView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                picker.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_272727))
                // The picked item is an Int taken from yearList. Unlike the day and month paths,
                // this path makes both arrows visible before the response arrives.
                picker.setOnOptionPickedListener { _, item ->
                    _year = item as Int
                    val s = item.toString()
                    mBindingView.include.tvCenter.text = s
                    mBindingView.include.ivLeft.isVisible = true
                    mBindingView.include.ivRight.isVisible = true
                    // Year scope "3" makes calData step by whole years, and makes initChartView
                    // draw a line chart of energy fields.
                    mViewModel.scopeType = "3"
                    mViewModel.getDataSix(s,true)
                    setIconWidth()
                }
                picker.setOnDismissListener {
                    val tab = when(mViewModel.scopeType){
                        "0" -> 3
                        "1" -> 0
                        "2" -> 1
                        "3" -> 2
                        else -> 0
                    }
                    mBindingView.ctlTop.currentTab = tab
                }
                picker.wheelLayout.setPaddingRelative(20, 10, 20, 50)
                picker.wheelLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_272727))
                val wheelLayout = picker.wheelLayout
                wheelLayout.setCurvedEnabled(true)
                wheelLayout.setCurvedMaxAngle(45)
                wheelLayout.setItemSpace(70)
                wheelLayout.setSelectedTextBold(false)
                wheelLayout.setSelectedTextColor(ContextCompat.getColor(requireContext(),R.color.white))
                wheelLayout.setCurtainColor(ContextCompat.getColor(requireContext(),R.color.color_3e3e40))
                wheelLayout.setCurtainEnabled(true)
                wheelLayout.setCurtainCorner(1)
                wheelLayout.setCurtainRadius(2.getDp())
                // Mirrors the focused item into the title while the list scrolls.
                wheelLayout.setOnOptionSelectedListener { index, _ ->
                    picker.titleView.text = wheelLayout.wheelView.formatItem(index)
                }
                picker.show()
            }
        }
    }

    /**
     * When the activity has flagged this page through currentPage, the fragment checks for a
     * default device. No device means the add-device dialog is shown instead of a request;
     * otherwise the data refreshes silently. The flag is then cleared, so later resumes refresh
     * with the wait dialog.
     */
    override fun onResume() {
        super.onResume()
        refreshLiteView()
        if (mHomeViewModel.currentPage){
            val userBean = getUserBean()
            // A missing user and an empty id both count as having no device.
            val bindDeviceId = userBean?.defDevId ?: ""
            if (bindDeviceId.isEmpty()) {
                addDeviceDialog.show()
            }else {
                refreshData(false)
            }
            mHomeViewModel.currentPage = false
        }else{
            refreshData(true)
        }
    }

    /**
     * Two channels feed the UI. One is the one-shot view events from viewEvent. The other is
     * DataFragmentObserver, run in a coroutine that repeatOnLifecycle starts each time the view
     * reaches RESUMED and cancels when it drops below.
     */
    private fun initObserver() {
        mViewModel.viewEvent.observeEvent(viewLifecycleOwner) {
            when (it) {
                // Also ends the pull-to-refresh spinner, which covers both dialog loads and silent
                // loads.
                DataViewEvent.DismissDialog -> {
                    mBindingView.srlRefresh.finishRefresh()
                    waitDialog.dismiss()
                }
                DataViewEvent.ShowDialog -> {
                    waitDialog.show()
                }
                is DataViewEvent.ShowToast -> {
                    LogUtil.d("message:${it.message}")
                    toast(it.message)
                }
                DataViewEvent.ShowBleDialog -> {

                }
                is DataViewEvent.ShowView -> {
                    // DataUtils decides the visibility of both arrows from the scope and the
                    // request string that was just loaded.
                    LogUtil.d("hideLeftOrRight--scopeType:${it.scopeType},calDataStr:${it.calDataStr}")
                    DataUtils.hideLeftOrRight(it.scopeType,it.calDataStr,mBindingView.include.ivLeft,mBindingView.include.ivRight)
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                DataFragmentObserver(this@DataFragment).invoke(this)
            }
        }
    }

    /**
     *填充图表数据
    type：选中的类型，安顺序处理，1关联grid，2关联to，3 solar,4 generator,5 ev,6 loads,7 backup
    dataList：数据列表
     **/
    @SuppressLint("SetTextI18n")
    internal fun initChartView(type: List<Int>, dataList: List<DataStatisticsBean>) {
        // Works on a copy, so the caller's list is left as it was. In lite style, generator (4)
        // and EV (5) are dropped from the drawing. Each remove deletes a single occurrence of the
        // value.
        val result = type.toMutableList()
        if (BaseApplication.liteStyle() && result.contains(4)){
            result.remove(4)
        }
        if (BaseApplication.liteStyle() && result.contains(5)){
            result.remove(5)
        }
        // An icon is tinted green when its type is selected and grey otherwise; the grid icon
        // counts either 1 or 2. The EV icon swaps drawables instead of being tinted.
        mBindingView.sivGrid.setTintColor(if (result.contains(1) || result.contains(2)) R.color.color_8cdfa5 else R.color.color_666666)
        mBindingView.sivSolar.setTintColor(if (result.contains(3)) R.color.color_8cdfa5 else R.color.color_666666)
        mBindingView.sivGenerator.setTintColor(if (result.contains(4)) R.color.color_8cdfa5 else R.color.color_666666)
        if (result.contains(5)){
            mBindingView.sivEv.setImageResource(R.drawable.icon_data_ev_online)
        }else{
            mBindingView.sivEv.setImageResource(R.drawable.icon_date_ec_ev)
        }
        mBindingView.sivBackUp.setTintColor(if (result.contains(6)) R.color.color_8cdfa5 else R.color.color_666666)
        mBindingView.sivBackUpLoad.setTintColor(if (result.contains(7)) R.color.color_8cdfa5 else R.color.color_666666)
        // SOC (8) applies to day scope only. In other scopes it is removed from the list and its
        // icon hidden, and setIconWidth then resizes the row.
        if (mViewModel.scopeType != "1"){
            result.remove(8)
        }
        mBindingView.sivSoc.isVisible = mViewModel.scopeType == "1"
        if (mBindingView.sivSoc.isVisible){
            mBindingView.sivSoc.setTintColor(if (result.contains(8)) R.color.color_8cdfa5 else R.color.color_666666)
        }
        setIconWidth()

        // 非全部年份时使用折线图
        if (mViewModel.scopeType != "0"){
            // Every scope except "0" uses the line chart. Each type yields one series with one
            // Entry per row at x equal to the row index; a missing nodeVo is read as all-null and
            // plots 0. In day scope, type 2 gets no series and SOC becomes socSet on the right
            // axis. In other scopes every remaining type is drawn.
            mBindingView.bcData.isInvisible = true
            mBindingView.lcData.isVisible = true
            val array = ArrayList<LineDataSet>()
            var lineDataSetFor8: LineDataSet? = null
            result.forEach {
                val label = getTypeName(it, if (it == 2) 1 else 0)
                val list = mutableListOf<Entry>()
                dataList.forEachIndexed{ index, bean ->
                    val x = index.toFloat()
                    val value = bean.nodeVo ?: NodeVo()
                    val y = getTypeValue(it, value,if (it == 2) 1 else 0)
                    val entry = Entry(x, y)
                    list.add(entry)
                }
                // The series label also serves as the colour key in initLineChart, so it must
                // match a getTypeName string.
                val lineDataSet = LineDataSet(list, label)
                when{
                    mViewModel.scopeType != "1" && it == 2 -> {
                        array.add(lineDataSet)
                    }
                    mViewModel.scopeType != "1" && it != 2 -> {
                        array.add(lineDataSet)
                    }
                    mViewModel.scopeType == "1" && it != 2 && it != 8 -> {
                        array.add(lineDataSet)
                    }
                    mViewModel.scopeType == "1" && it == 8 -> {
                        // The right axis keeps the SOC percent apart from the kW series on the
                        // left axis.
                        lineDataSet.axisDependency = YAxis.AxisDependency.RIGHT
                        lineDataSetFor8 = lineDataSet
                    }
                }
            }
            initLineChart(array, lineDataSetFor8)
        }else{
            // The span scope "0" uses grouped bars. This branch runs only in scope "0", so every
            // remaining type becomes a bar set.
            mBindingView.bcData.isVisible = true
            mBindingView.lcData.isInvisible = true
            // A local list that shadows the class field set. It is used only for this bar chart.
            val set: MutableList<BarDataSet> = ArrayList()
            if (result.contains(8)){
                result.remove(8)
                result.sorted()
            }
            result.forEach {
                val values = mutableListOf<BarEntry>()
                dataList.forEachIndexed{ index, bean ->
                    val x = index.toFloat()
                    val value = bean.nodeVo ?: NodeVo()
                    val y = getTypeValue(it,value,if (it == 2) 1 else 0)
                    val barEntry = BarEntry(x, y)
                    values.add(barEntry)
                }
                val barDataSet = BarDataSet(values, getTypeName(it,if (it == 2) 1 else 0))
                when{
                    mViewModel.scopeType != "1" && it == 2 -> {
                        set.add(barDataSet)
                    }
                    mViewModel.scopeType != "1" && it != 2 -> {
                        set.add(barDataSet)
                    }
                    mViewModel.scopeType == "1" && it != 2 -> {
                        set.add(barDataSet)
                    }
                }
            }
            initBarChart(set)
        }
        // The usage chart appears only outside day scope. When it is hidden, its unit labels are
        // blanked.
        mBindingView.bcData2.isVisible = mViewModel.scopeType != "1"
        mBindingView.tvTipsPower2.isVisible = mViewModel.scopeType != "1"
        mBindingView.ivDataFullScreen2.isVisible = mViewModel.scopeType != "1"
        if (mBindingView.bcData2.isVisible){
            val values2 = ArrayList<BarEntry>()
            val values3 = ArrayList<BarEntry>()
            dataList.forEachIndexed { index, bean ->
                val value = bean.nodeVo ?: NodeVo()
                // Each stacked entry holds grid-import percent first, then solar percent. They
                // pair by position with the two colours and the stackLabels set in initBarData2.
                val y = floatArrayOf(
                    value.gridElectricityFromPercent ?: 0f,
                    value.solarElectricityPercent ?: 0f
                )
                values2.add(BarEntry(index.toFloat(), y))
                // Grid export energy for the usage chart's right axis, or 0 when the value is
                // missing.
                values3.add(BarEntry(index.toFloat(), value.gridElectricityTo?.toFloat() ?: 0f))
            }
            // The x labels come from the view model's current rows, not from dataList. Both must
            // be the same list for the labels to line up with the bars.
            val list = mViewModel.dataStatisticsEvent.value.second.map { it.nodeName?:"" }
            initBarData2(values2, values3, list)
        }else{
            mBindingView.tvYLeft2.text = ""
            mBindingView.tvYRight2.text = ""
        }
    }

    /**
     * Returns the legend label for a type code. initLineChart and initBarChart pick colours by
     * comparing against these labels, so the two must stay in step. Outside day scope, types 1 and
     * 2 split into from-grid (grid 0) and to-grid (grid 1). In day scope both read home_grid,
     * which falls to the else branch and takes colorMap[8].
     */
    private fun getTypeName(type: Int, grid: Int = 0): String {
        return when (type){
            1,2 -> {
                if (mViewModel.scopeType != "1"){
                    if (grid == 0) getString(R.string.data_lable_form_grid) else getString(R.string.data_lable_to_grid)
                }else{
                    getString(R.string.home_grid)
                }
            }
            3 -> getString(R.string.home_solar)
            4 -> getString(R.string.home_generator)
            5 -> getString(R.string.home_ev)
            6 -> getString(R.string.home_non_back_up)
            7 -> getString(if (BaseApplication.liteStyle()) R.string.home_loads else R.string.home_back_up_load)
            8 -> getString(R.string.text_soc)
            else -> getString(R.string.home_grid)
        }
    }

    /**
     * Picks the number to plot. Outside day scope it reads the energy (…Electricity) fields; in
     * day scope it reads the power (…Power) fields. For types 1 and 2 outside day scope, grid
     * selects import (0) or export (1). SOC (8) is read only in day scope. A null field becomes
     * 0f, so a row with solarPower null plots at 0 in day scope.
     */
    private fun getTypeValue(type: Int,nodeVo: NodeVo,grid: Int = 0): Float{
        return when (type){
            1,2 -> {
                (if (mViewModel.scopeType != "1") (if (grid == 0) nodeVo.gridElectricityFrom else nodeVo.gridElectricityTo) else nodeVo.gridPower)?.toFloat() ?: 0f
            }
            3 -> if (mViewModel.scopeType != "1") nodeVo.solarElectricity?.toFloat() ?: 0f else nodeVo.solarPower?.toFloat() ?: 0f
            4 -> if (mViewModel.scopeType != "1") nodeVo.generatorElectricity?.toFloat() ?: 0f else nodeVo.generatorPower?.toFloat() ?: 0f
            5 -> if (mViewModel.scopeType != "1") nodeVo.evElectricity?.toFloat() ?: 0f else nodeVo.evPower?.toFloat() ?: 0f
            6 -> if (mViewModel.scopeType != "1") nodeVo.nonBackUpElectricity?.toFloat() ?: 0f else nodeVo.nonBackUpPower?.toFloat() ?: 0f
            7 -> if (mViewModel.scopeType != "1") nodeVo.backUpElectricity?.toFloat() ?: 0f else nodeVo.backUpPower?.toFloat() ?: 0f
            8 -> if (mViewModel.scopeType == "1") nodeVo.batterySoc?.toFloat() ?: 0f else 0f
            else -> if (mViewModel.scopeType != "1") nodeVo.gridElectricity?.toFloat() ?: 0f else nodeVo.gridPower?.toFloat() ?: 0f
        }
    }

    /**
     * Placeholder figures shown before the first response. Each templated text gets "0" inserted,
     * and the first "0" found is enlarged by toSizeSpan at a factor of 1.2.
     */
    @SuppressLint("SetTextI18n")
    private fun initText(){
        val format = getString(R.string.data_power_grid)
        val str = String.format(format, 0.toString())
        val subStr = 0.toString()
        val startIndex = str.indexOf(subStr)
        mBindingView.tvPowerGrid.text =
            str.toSizeSpan(startIndex..startIndex + subStr.length, 1.2f)

        val formatT = getString(R.string.data_to_grid)
        val strT = String.format(formatT,0.toString())
        val subStrT = 0.toString()
        val startIndexT = strT.indexOf(subStrT)
        mBindingView.tvToGrid.text = strT.toSizeSpan(startIndexT .. startIndexT + subStrT .length,1.2f)

        mBindingView.tvEnergyIndependenceRatio.text = "0%"
        mBindingView.tvTree.text = 0.toString()
        mBindingView.tvKg.text = "${0}kg"
    }

    /**
     * 配置图表
     * 设置X轴数据，左边Y轴数据，soc的右边Y轴数据
     */
    @SuppressLint("SetTextI18n")
    private fun initLineChart(set: List<LineDataSet>, socSet: LineDataSet? = null) {
        // Configures lcData for the given series plus an optional SOC series. It reads scopeType
        // for the marker and unit label, and the view model's row names for the x labels, so the
        // view model must hold the rows being drawn. Each call clears the highlight and resets the
        // zoom before the new data goes in.
        val scopeType = mViewModel.scopeType
        val xList = mViewModel.dataStatisticsEvent.value.second.map { it.nodeName?:"" }
        //初始化折线
            mBindingView.lcData.setNoDataText(getString(R.string.no_chart_data))
            mBindingView.lcData.setNoDataTextColor(ContextCompat.getColor(requireContext(),R.color.color_f7b500))
            mBindingView.lcData.highlightValue(null)//通过传null清除当前高亮显示
            // The marker type is the numeric scope; a scopeType that is not a number falls back to
            // 0.
            val lineMarkerView = LineMarkerView(requireContext(),scopeType.toIntOrNull() ?: 0)
            lineMarkerView.setChartView(mBindingView.lcData)
            mBindingView.lcData.marker = lineMarkerView

            //描述
            mBindingView.lcData.description = Description().apply {
                text = ""
            }
            //是否绘制背景颜色。如果启用，则绘制矩形填充 mViewPortHandler.getContentRect()
            //或使用 setViewPortOffsets(...) 提供的矩形缓冲区
            mBindingView.lcData.setGridBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0c0c))
            //启用/禁用图表的触摸交互
            mBindingView.lcData.setTouchEnabled(true)
            //启用/禁用是否绘制背景颜色。
            //如果启用，则绘制背景矩形
            //设置为 true 时，您可以通过 mChart.setGridBackgroundColor(...) 修改矩形的颜色
            mBindingView.lcData.setDrawGridBackground(false)
            //启用/禁用双击缩放功能
            mBindingView.lcData.setDoubleTapToZoomEnabled(false)
            // 启用/禁用在 y 轴上的拖动
            mBindingView.lcData.setDragYEnabled(false)
            // 启用/禁用缩放y轴
            mBindingView.lcData.setScaleYEnabled(false)
            //启用/禁用在 x 轴上拖动
            mBindingView.lcData.setDragXEnabled(true)
            //启用/禁用 x 轴上的缩放
            mBindingView.lcData.setScaleXEnabled(true)

            mBindingView.lcData.setHighlightPerDragEnabled(true)

            mBindingView.lcData.setExtraLeftOffset(15f)
            mBindingView.lcData.setExtraRightOffset(15f)
            mBindingView.lcData.setExtraBottomOffset(6f)
            mBindingView.lcData.setExtraTopOffset(15f)

            // Resets the zoom, so a fresh dataset is not shown at the previous scale.
            mBindingView.lcData.fitScreen()

            val iLineDataSets: MutableList<ILineDataSet> = ArrayList()
            iLineDataSets.addAll(set)
            // The SOC series is added after the main series. It gets the same styling but uses
            // colorMap[9] as its colour key.
            val haveSoc = socSet != null
            if (socSet != null){
                val value = socSet
                iLineDataSets.add(value)

                value.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                value.isHighlightEnabled = true
                value.lineWidth = 2f
                value.setDrawValues(false) //拐点上显示值
                value.setDrawCircles(false) //拐点显示小圆点
                value.circleHoleColor = ContextCompat.getColor(requireContext(), R.color.color_8cdfa5)
                value.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                value.setDrawFilled(true)

                val colorValue = mViewModel.colorMap[9]
                value.highLightColor =
                    ContextCompat.getColor(requireContext(), colorValue ?: ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                value.color = ContextCompat.getColor(
                    requireContext(),
                    colorValue
                        ?: ContextCompat.getColor(
                            requireContext(),
                            R.color.color_8cdfa5
                        )
                )
                //填充颜色颜色
                value.fillColor = ContextCompat.getColor(
                    requireContext(),
                    colorValue
                        ?: ContextCompat.getColor(
                            requireContext(),
                            R.color.color_8cdfa5
                        )
                )
                value.valueFormatter = IndexAxisValueFormatter(xList)
            }
        LogUtil.d("haveSoc:$haveSoc")


            val l = mBindingView.lcData.legend
            val xAxis = mBindingView.lcData.xAxis
            val rightAxis = mBindingView.lcData.axisRight
            val leftAxis = mBindingView.lcData.axisLeft

            l.form = Legend.LegendForm.CIRCLE
            l.formSize = 4.toFloat() // 设置图例标签的大小
            l.isWordWrapEnabled = true
            l.maxSizePercent = 1.1f //最大宽度比例
            l.xOffset = -15.toFloat()
            l.yOffset = 5.toFloat() //设置缩放比例尺距离视图Y轴向下的距离
            l.textColor = ContextCompat.getColor(requireContext(), R.color.color_999999) // 颜色
            l.textSize = 10f // 大小
            l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l.isEnabled = true // 是否启用图例


            //设置图表数据样式
            for ((index, value) in set.withIndex()) {
                //设置线条的样式
                value.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                value.isHighlightEnabled = true
                value.lineWidth = 2.toFloat()
                value.setDrawValues(false) //拐点上显示值
                value.setDrawCircles(false) //拐点显示小圆点
                value.circleHoleColor = ContextCompat.getColor(requireContext(), R.color.color_8cdfa5)
                value.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                value.setDrawFilled(true) //折线包围区域填充颜色

                // The colour is chosen by matching the label text from getTypeName. Any unmatched
                // label, including home_grid in day scope, takes colorMap[8].
                val colorValue = when{
                    value.label == getString(R.string.data_lable_form_grid) -> {
                        mViewModel.colorMap[1]
                    }
                    value.label == getString(R.string.data_lable_to_grid) -> {
                        mViewModel.colorMap[2]
                    }
                    value.label == getString(R.string.home_solar) -> {
                        mViewModel.colorMap[3]
                    }
                    value.label == getString(R.string.home_generator) -> {
                        mViewModel.colorMap[4]
                    }
                    value.label == getString(R.string.home_ev) -> {
                        mViewModel.colorMap[5]
                    }
                    value.label == getString(R.string.home_non_back_up) -> {
                        mViewModel.colorMap[6]
                    }
                    (value.label == getString(R.string.home_back_up_load) || value.label == getString(R.string.home_loads))-> {
                        mViewModel.colorMap[7]
                    }
                    value.label == getString(R.string.text_soc)-> {
                        mViewModel.colorMap[9]
                    }
                    else -> {
                        mViewModel.colorMap[8]
                    }
                }

                value.highLightColor =
                    ContextCompat.getColor(requireContext(), colorValue ?: ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                value.color = ContextCompat.getColor(
                    requireContext(),
                    colorValue
                        ?: ContextCompat.getColor(
                            requireContext(),
                            R.color.color_8cdfa5
                        )
                )
                //填充颜色颜色
                value.fillColor = ContextCompat.getColor(
                    requireContext(),
                    colorValue
                        ?: ContextCompat.getColor(
                            requireContext(),
                            R.color.color_8cdfa5
                        )
                )
                value.valueFormatter = IndexAxisValueFormatter(xList)
            }


            //设置X轴的样式
            xAxis.isEnabled = true
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(true)
            xAxis.setDrawLabels(true)
            xAxis.granularity = 1F //设置轴间距，强制标签在缩放时重新计算
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.textSize = 10f
            xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.white)
            xAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_8cdfa5)
            xAxis.labelCount = 6
            // Maps each x index to its row name. IndexAxisValueFormatter returns an empty label
            // for an index outside the list.
            xAxis.valueFormatter = IndexAxisValueFormatter(xList)


            //设置右侧Y轴的样式
            rightAxis.isEnabled = haveSoc

            // The right axis exists only when an SOC series was passed. It is fixed to 0..100 for
            // percent, and its labels print whole numbers by truncation, so 37.8 shows as 37.
            if (rightAxis.isEnabled){
                val min = socSet!!.yMin
                val max = socSet.yMax
                rightAxis.axisMinimum = 0f
                rightAxis.axisMaximum = 100f
                if (min == max) {
                    if (rightAxis.axisMaximum == 0f) {
                        rightAxis.axisMaximum = 1f
                        rightAxis.axisMinimum = 0f
                    } else if (rightAxis.axisMaximum > 0) {
                        rightAxis.axisMinimum = 0f
                    } else {
                        rightAxis.axisMaximum = 0f
                    }
                }
                rightAxis.labelCount = 6 //设置标签数量
                rightAxis.axisLineColor = Color.alpha(0)
                rightAxis.setDrawZeroLine(true) //Y轴是否绘制轴线
                rightAxis.setDrawAxisLine(true) //是否显示Y轴轴线
                rightAxis.setDrawGridLines(false) //是否显示Y轴网格线
                rightAxis.textSize = 10f
                rightAxis.textColor = ContextCompat.getColor(requireContext(), R.color.white)
                rightAxis.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return value.toInt().toString()
                    }
                }
            }


            //设置左侧Y轴的样式
            val minYMin = set.minByOrNull { it.yMin }
            // Sets the left axis range. It takes the lowest set minimum and the highest set
            // maximum, then pads each non-zero side by 40% of their combined magnitude. Example:
            // min 0 and max 10 give padding 4 and a range of 0..14. Min -5 and max 10 give padding
            // 6 and a range of -11..16. With no sets or all-zero values the range is 0..0.
            val min = minYMin?.yMin ?: 0f
            val maxYMax = set.maxOfOrNull { it.yMax }
            val max = maxYMax ?: 0f
            val center = (abs(max) + abs(min)) * 0.4f
            val axisMinimum = if (min >= 0F) 0F else min-center
            leftAxis.axisMinimum = axisMinimum
            val axisMaximum = if (max > 0F) max + center else 0F
            leftAxis.axisMaximum = axisMaximum
            // A zero-height range, such as one from all-zero data, is widened to 0..1.
            if (leftAxis.axisMaximum == leftAxis.axisMinimum) {
                if (leftAxis.axisMaximum == 0f) {
                    leftAxis.axisMaximum = 1f
                    leftAxis.axisMinimum = 0f
                } else if (leftAxis.axisMaximum > 0) {
                    leftAxis.axisMinimum = 0f
                } else {
                    leftAxis.axisMaximum = 0f
                }
            }
            leftAxis.labelCount = 6 //设置标签数量
            leftAxis.setDrawZeroLine(true) //Y轴是否绘制轴线
            leftAxis.setDrawAxisLine(false) //是否显示Y轴轴线
            leftAxis.setDrawGridLines(false) //是否显示Y轴网格线
            leftAxis.textSize = 10f
            leftAxis.textColor = ContextCompat.getColor(requireContext(), R.color.white)
            leftAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Label decimals follow the axis's computed mDecimals, so labels show as many
                    // places as the step needs.
                    return String.format("%.${leftAxis.mDecimals}f", value)
                }
            }


            // Data is set only if some series has entries. Otherwise null data makes the chart
            // show its no-data text, which is how the initial empty placeholder is rendered.
            val isData = iLineDataSets.maxByOrNull { it.entryCount }
            val count = isData?.entryCount ?: 0
            if (count == 0){
                mBindingView.lcData.data = null
            }else{
                val data = LineData(iLineDataSets)
                mBindingView.lcData.data = data
            }

            // Adjusts the computed label values in leftAxis.mEntries, checking them against an
            // unmodified copy. If the data range is not flat and its minimum is non-zero, labels
            // outside minY..maxY are set to 0. Example: labels 0, 5, 10, 15 with data spanning
            // 2..12 become 0, 5, 10, 0. The step used for widening is the gap between the first
            // two labels.
            if (leftAxis.mEntries.size > 1){
                // minY is the smallest per-set minimum and maxY is the largest
                // per-set maximum.
                val minYSet = set.minByOrNull { it.yMin }
                val minY = minYSet?.yMin ?: 0f
                val maxYOrNull = set.maxOfOrNull { it.yMax }
                val maxY = maxYOrNull ?: 0f
                val entries = leftAxis.mEntries.copyOf()
                if (maxY != minY && minY != 0f){
                    entries.forEachIndexed{ index,float ->
                        val b = float in minY .. maxY
                        if (!b){
                            leftAxis.mEntries[index] = 0f
                        }
                    }
                }
                //首尾刻度超出数据范围时，轴范围加减一个刻度单位
                if (entries.first() > minY){
                    leftAxis.axisMinimum = leftAxis.axisMinimum - abs(entries.first()-entries[1])
                }
                if (entries.last() < maxY){
                    leftAxis.axisMaximum = leftAxis.axisMaximum + abs(entries.first()-entries[1])
                }
            }

            // Recalculates, scrolls to the first point and redraws. The right unit label is
            // cleared when no SOC series is present.
            mBindingView.lcData.notifyDataSetChanged()
            mBindingView.lcData.moveViewToX(0f)
            mBindingView.lcData.invalidate()
            if(!haveSoc){
                mBindingView.tvYRight.text=""
            }

        // Unit labels are placed only when data exists. The top margin comes from the legend
        // height, and each side margin from the axis offset plus the extra offset. Without data
        // both labels are blanked.
        if (mBindingView.lcData.lineData != null) {
                setMargin(l.mNeededHeight.toInt(),
                    leftAxis.xOffset.toInt()+mBindingView.lcData.extraLeftOffset.toInt(),
                    rightAxis.xOffset.toInt()+ mBindingView.lcData.extraRightOffset.toInt(),haveSoc,scopeType.toIntOrNull() ?: 0)
            }else{
                mBindingView.tvYLeft.text=""
                mBindingView.tvYRight.text=""
            }
    }

    /**
     * 配置图表
     * 设置X轴数据，左边Y轴数据
     */
    private fun initBarChart(set: List<BarDataSet>) {
        // The bar counterpart of initLineChart, used in span scope. It applies the same highlight
        // reset, marker, gestures, left-axis padding and label adjustment. It has no right axis,
        // and groups the bars when more than one set is drawn.
        val scopeType = mViewModel.scopeType
        val xList = mViewModel.dataStatisticsEvent.value.second.map { it.nodeName?:"" }
        mBindingView.bcData.setNoDataText(getString(R.string.no_chart_data))
        mBindingView.bcData.setNoDataTextColor(ContextCompat.getColor(requireContext(),R.color.color_f7b500))
        mBindingView.bcData.highlightValue(null)//通过传null清除当前高亮显示
        val lineMarkerView = LineMarkerView(requireContext(),scopeType.toIntOrNull() ?: 0)
        lineMarkerView.setChartView(mBindingView.bcData)
        mBindingView.bcData.marker = lineMarkerView
        //描述
        mBindingView.bcData.description = Description().apply {
            text = ""
        }
        //是否绘制背景颜色。如果启用，则绘制矩形填充 mViewPortHandler.getContentRect()
        //或使用 setViewPortOffsets(...) 提供的矩形缓冲区
        mBindingView.bcData.setGridBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0c0c))
        //启用/禁用图表的触摸交互
        mBindingView.bcData.setTouchEnabled(true)
        //启用/禁用是否绘制背景颜色。
        //如果启用，则绘制背景矩形
        //设置为 true 时，您可以通过 mChart.setGridBackgroundColor(...) 修改矩形的颜色
        mBindingView.bcData.setDrawGridBackground(false)
        //启用/禁用双击缩放功能
        mBindingView.bcData.setDoubleTapToZoomEnabled(false)
        // 启用/禁用在 y 轴上的拖动
        mBindingView.bcData.setDragYEnabled(false)
        // 启用/禁用缩放y轴
        mBindingView.bcData.setScaleYEnabled(false)
        //启用/禁用在 x 轴上拖动
        mBindingView.bcData.setDragXEnabled(true)
        //启用/禁用 x 轴上的缩放
        mBindingView.bcData.setScaleXEnabled(true)

        mBindingView.bcData.setExtraLeftOffset(15f)
        mBindingView.bcData.setExtraRightOffset(15f)
        mBindingView.bcData.setExtraBottomOffset(6f)
        mBindingView.bcData.setExtraTopOffset(15f)

        mBindingView.bcData.fitScreen()

        val iBarDataSets: MutableList<IBarDataSet> = ArrayList()
        iBarDataSets.addAll(set)
        val l = mBindingView.bcData.legend
        val xAxis = mBindingView.bcData.xAxis
        val rightAxis = mBindingView.bcData.axisRight
        val leftAxis = mBindingView.bcData.axisLeft

        l.form = Legend.LegendForm.CIRCLE
        l.formSize = 4.toFloat() // 设置图例标签的大小
        l.xOffset = -15.toFloat()
        l.yOffset = 5.toFloat() //设置缩放比例尺距离视图Y轴向下的距离
        l.textColor = ContextCompat.getColor(requireContext(), R.color.color_999999) // 颜色
        l.textSize = 10f // 大小
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.isEnabled = true // 是否启用图例
        l.isWordWrapEnabled = true
        l.maxSizePercent = 1.1f

        for (dataSet in set) {
            dataSet.setDrawValues(false) // 折点值
            // This default colour is replaced below by the colour matched from the label.
            dataSet.color = ContextCompat.getColor(requireContext(), R.color.color_f7b500)

            //设置bar数据图形样式
            dataSet.isHighlightEnabled = true //是否可以点击高亮
            dataSet.highLightAlpha = 255

            // Uses the same label-to-colour table as the line chart, minus SOC. Unmatched labels
            // take colorMap[8].
            val colorValue = when{
                dataSet.label == getString(R.string.data_lable_form_grid) -> {
                    mViewModel.colorMap[1]
                }
                dataSet.label == getString(R.string.data_lable_to_grid) -> {
                    mViewModel.colorMap[2]
                }
                dataSet.label == getString(R.string.home_solar) -> {
                    mViewModel.colorMap[3]
                }
                dataSet.label == getString(R.string.home_generator) -> {
                    mViewModel.colorMap[4]
                }
                dataSet.label == getString(R.string.home_ev) -> {
                    mViewModel.colorMap[5]
                }
                dataSet.label == getString(R.string.home_non_back_up) -> {
                    mViewModel.colorMap[6]
                }
                (dataSet.label == getString(R.string.home_back_up_load)||dataSet.label == getString(R.string.home_loads)) -> {
                    mViewModel.colorMap[7]
                }
                else -> {
                    mViewModel.colorMap[8]
                }
            }

            dataSet.highLightColor =
                ContextCompat.getColor(requireContext(), colorValue ?: ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
            dataSet.color = ContextCompat.getColor(
                requireContext(),
                colorValue
                    ?: ContextCompat.getColor(
                        requireContext(),
                        R.color.color_8cdfa5
                    )
            )
        }


        //设置X轴的样式
        xAxis.isEnabled = true
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.setDrawLabels(true)
        xAxis.granularity = 1F //设置轴间距，强制标签在缩放时重新计算
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.white)
        xAxis.valueFormatter = IndexAxisValueFormatter(xList)
        xAxis.labelCount = 5
        // With one set, each bar is centred on an integer x, so starting the axis at -0.5 keeps
        // the first bar fully in view. With several sets, groupBars starts at 0 and the labels are
        // centred under each group.
        if (set.size <= 1){
            xAxis.axisMinimum = -0.5f
            xAxis.setCenterAxisLabels(false)
        }else{
            xAxis.axisMinimum = 0f
            xAxis.setCenterAxisLabels(true)
        }


        //右侧Y轴样式
        rightAxis.isEnabled = false

        //设置左侧Y轴的样式
        val minYMin = set.minByOrNull { it.yMin }
        val min = minYMin?.yMin ?: 0f
        val maxYMax = set.maxOfOrNull { it.yMax }
        val max = maxYMax ?: 0f
        val center = (abs(max) + abs(min)) * 0.4f
        val axisMinimum = if (min >= 0F) 0F else min-center
        leftAxis.axisMinimum = axisMinimum
        val axisMaximum = if (max > 0F) max + center else 0F
        leftAxis.axisMaximum = axisMaximum
        if (leftAxis.axisMaximum == leftAxis.axisMinimum) {
            if (leftAxis.axisMaximum == 0f) {
                leftAxis.axisMaximum = 1f
                leftAxis.axisMinimum = 0f
            } else if (leftAxis.axisMaximum > 0) {
                leftAxis.axisMinimum = 0f
            } else {
                leftAxis.axisMaximum = 0f
            }
        }
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawZeroLine(true) //Y轴是否绘制轴线
        leftAxis.setDrawGridLines(false) //是否显示Y轴网格线
        leftAxis.textSize = 10f
        leftAxis.textColor = ContextCompat.getColor(requireContext(), R.color.white)
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return String.format("%.${leftAxis.mDecimals}f", value)
            }
        }

        val isData = iBarDataSets.maxByOrNull { it.entryCount }
        val count = isData?.entryCount ?: 0
        if (count == 0){
            mBindingView.bcData.data = null
        }else{
            val data = BarData(iBarDataSets)
            mBindingView.bcData.setData(data)

            // In the group layout, a bar width of 0.7 / n plus a 0.3 group gap fills exactly one x
            // unit per row. Example: 3 sets give bars about 0.233 wide. This must run after
            // setData, because it changes barData.
            if (set.size > 1){
                val barWidth = 0.7F/set.count()
                mBindingView.bcData.barData.barWidth = barWidth
                mBindingView.bcData.groupBars(0F, 0.3F, 0F) // x轴的起始值,柱形图组之间的间隔百分比,柱形图之间间隔百分比
            }else{
                mBindingView.bcData.barData.barWidth = 0.7F
            }
        }


        // Applies the same label adjustment and one-step widening as initLineChart, on the bar
        // chart's left axis.
        if (leftAxis.mEntries.size > 1){
            val minYSet = set.minByOrNull { it.yMin }
            val minY = minYSet?.yMin ?: 0f
            val maxYOrNull = set.maxOfOrNull { it.yMax }
            val maxY = maxYOrNull ?: 0f
            val entries = leftAxis.mEntries.copyOf()
            if (maxY != minY && minY != 0f){
                entries.forEachIndexed{index,float ->
                    val b = float in minY .. maxY
                    if (!b){
                        leftAxis.mEntries[index] = 0f
                    }
                }
            }
            //首尾刻度超出数据范围时，轴范围加减一个刻度单位
            if (entries.first() > minY){
                leftAxis.axisMinimum = leftAxis.axisMinimum - abs(entries.first()-entries[1])
            }
            if (entries.last() < maxY){
                leftAxis.axisMaximum = leftAxis.axisMaximum + abs(entries.first()-entries[1])
            }
        }


        mBindingView.bcData.notifyDataSetChanged()
        // Zooming in cannot show fewer than five x units.
        mBindingView.bcData.setVisibleXRangeMinimum(5f)
        mBindingView.bcData.invalidate()

        // There is no right axis here, so its unit label is always cleared. setMargin accordingly
        // gets haveSoc false and a right margin of 0.
        mBindingView.tvYRight.text=""

        if (mBindingView.bcData.barData != null) {
            setMargin(mBindingView.bcData.legend.mNeededHeight.toInt(),mBindingView.bcData.axisLeft.xOffset.toInt()+mBindingView.bcData.extraLeftOffset.toInt(),0,false,scopeType.toIntOrNull() ?: 0)
        }else{
            mBindingView.tvYLeft.text=""
        }

    }

    /**
     * Draws the usage chart. Each row gets a stacked bar of import percent and solar percent on
     * the left axis, next to a grid-export bar on the right axis, grouped two per x position.
     */
    private fun initBarData2(value2: List<BarEntry>, value3: List<BarEntry>,xList:List<String>){
        val set2 = BarDataSet(value2,"")
        set2.setColors(*intArrayOf(
            ContextCompat.getColor(requireContext(),R.color.color_fe5a5a),
            ContextCompat.getColor(requireContext(),R.color.color_8cdfa5)
        ))
        // Stack labels pair by position with the two colours above: the first colour with the
        // loads label, the second with PV.
        set2.stackLabels = arrayOf(getString(R.string.home_loads),"PV")
        val set3 = BarDataSet(value3,getString(R.string.data_lable_to_grid))
        set3.setColors(*intArrayOf(ContextCompat.getColor(requireContext(),R.color.color_ff9f69)))
        // Export energy in kWh goes on the right axis, so it is not scaled against the 0..105
        // percent axis.
        set3.axisDependency = YAxis.AxisDependency.RIGHT
        val iBarDataSets: MutableList<IBarDataSet> = ArrayList()
        iBarDataSets.addAll(listOf(set2,set3))
        mBindingView.bcData2.setNoDataText(getString(R.string.no_chart_data))
        mBindingView.bcData2.setNoDataTextColor(ContextCompat.getColor(requireContext(),R.color.color_f7b500))
        // Both sets are built from the same rows, so their entry counts are equal. Zero rows leave
        // the chart empty with its no-data text.
        val isData = iBarDataSets.maxByOrNull { it.entryCount }
        val count = isData?.entryCount ?: 0
        LogUtil.d("initBarData2--entryCount:$count,map:${xList.size}")
        if (count == 0){
            mBindingView.bcData2.data = null
        }else{
            val data = BarData(iBarDataSets)
            mBindingView.bcData2.setData(data)

            // There are always two sets here, so each bar is 0.35 wide. Starting the groups at
            // -0.15 places each group from index - 0.15 to index + 0.85.
            if (iBarDataSets.size > 1){
                val barWidth = 0.7F/iBarDataSets.count()
                mBindingView.bcData2.barData.barWidth = barWidth
                mBindingView.bcData2.groupBars(-(0.3f / 2f), 0.3F, 0F) // x轴的起始值,柱形图组之间的间隔百分比,柱形图之间间隔百分比
            }else{
                mBindingView.bcData2.barData.barWidth = 0.7F
            }
        }

        val scopeType = mViewModel.scopeType
        val lineMarkerView = LineMarkerView(requireContext(),scopeType.toIntOrNull() ?: 0)
        lineMarkerView.setChartView(mBindingView.bcData2)
        mBindingView.bcData2.marker = lineMarkerView

        mBindingView.bcData2.highlightValue(null)//通过传null清除当前高亮显示

        mBindingView.bcData2.setTouchEnabled(true)
        //启用/禁用是否绘制背景颜色。
        //如果启用，则绘制背景矩形
        //设置为 true 时，您可以通过 mChart.setGridBackgroundColor(...) 修改矩形的颜色
        mBindingView.bcData2.setDrawGridBackground(false)
        //启用/禁用双击缩放功能
        mBindingView.bcData2.setDoubleTapToZoomEnabled(false)
        // 启用/禁用在 y 轴上的拖动
        mBindingView.bcData2.setDragYEnabled(false)
        // 启用/禁用缩放y轴
        mBindingView.bcData2.setScaleYEnabled(false)
        //启用/禁用在 x 轴上拖动
        mBindingView.bcData2.setDragXEnabled(true)
        //启用/禁用 x 轴上的缩放
        mBindingView.bcData2.setScaleXEnabled(true)

        mBindingView.bcData2.setExtraLeftOffset(15f)
        mBindingView.bcData2.setExtraRightOffset(15f)
        mBindingView.bcData2.setExtraBottomOffset(6f)
        mBindingView.bcData2.setExtraTopOffset(15f)

        mBindingView.bcData2.fitScreen()

        val l = mBindingView.bcData2.legend
        l.form = Legend.LegendForm.LINE
        l.xOffset = -15.toFloat()
        l.yOffset = 5.toFloat() //设置缩放比例尺距离视图Y轴向下的距离
        l.textColor = ContextCompat.getColor(requireContext(), R.color.color_999999) // 颜色
        l.textSize = 10f // 大小
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.isEnabled = true // 是否启用图例
        l.isWordWrapEnabled = true
        l.maxSizePercent = 1.1f //最大宽度比例

        for (dataSet in iBarDataSets) {
            dataSet.setDrawValues(false) // 折点值
            //设置bar数据图形样式
            dataSet.isHighlightEnabled = true //是否可以点击高亮
        }

        //右侧Y轴样式
        val rightAxis = mBindingView.bcData2.axisRight
        // The right axis spans exactly the export values present, so the tallest export bar
        // reaches the top.
        rightAxis.axisMinimum = set3.yMin
        rightAxis.axisMaximum = set3.yMax

        //设置左侧Y轴的样式
        val leftAxis = mBindingView.bcData2.axisLeft
        leftAxis.axisMinimum = 0f
        // The percent axis is fixed at 0..105, which leaves a little room above a full 100% stack.
        leftAxis.axisMaximum = 105f

        //设置X轴的样式
        val xAxis = mBindingView.bcData2.xAxis
        xAxis.isEnabled = true
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawLabels(true)
        xAxis.granularity = 1F //设置轴间距，强制标签在缩放时重新计算
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.white)
        xAxis.valueFormatter = IndexAxisValueFormatter(xList)
        xAxis.axisMinimum = 0f
        mBindingView.bcData2.axisLeft.setLabelCount(5, false)
        mBindingView.bcData2.axisLeft.setDrawAxisLine(true)
        mBindingView.bcData2.axisLeft.setDrawZeroLine(true)
        mBindingView.bcData2.axisLeft.setDrawGridLines(false)
        mBindingView.bcData2.axisLeft.textColor = ContextCompat.getColor(requireContext(), R.color.white)

        mBindingView.bcData2.axisRight.setDrawAxisLine(true)
        mBindingView.bcData2.axisRight.setDrawZeroLine(true)
        mBindingView.bcData2.axisRight.setDrawGridLines(false)
        mBindingView.bcData2.axisRight.textColor = ContextCompat.getColor(requireContext(), R.color.white)

        mBindingView.bcData2.description.isEnabled = false

        mBindingView.bcData2.notifyDataSetChanged()
        mBindingView.bcData2.setVisibleXRangeMinimum(5f)
        mBindingView.bcData2.setFitBars(true)
        mBindingView.bcData2.invalidate()
        // Places "%" above the left axis and "kWh" above the right axis, using the legend height
        // and the axis offsets. Both are blanked when no data was set.
        if (mBindingView.bcData2.barData != null) {
            val legendHeight = mBindingView.bcData2.legend.mNeededHeight.toInt()
            val yLeftX = mBindingView.bcData2.axisLeft.xOffset.toInt()+mBindingView.bcData2.extraLeftOffset.toInt()
            val yRightX = mBindingView.bcData2.axisRight.xOffset.toInt()+mBindingView.bcData2.extraRightOffset.toInt()
            if (mBindingView.tvYLeft2.layoutParams is ViewGroup.MarginLayoutParams){
                val layoutParams = mBindingView.tvYLeft2.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = legendHeight
                layoutParams.leftMargin = yLeftX
                mBindingView.tvYLeft2.layoutParams = layoutParams

                mBindingView.tvYLeft2.text="%"
                LogUtil.d("y2--set---mTop:$legendHeight,mLeft:$yLeftX")
            }

            if (mBindingView.tvYRight2.layoutParams is ViewGroup.MarginLayoutParams){
                val layoutParams = mBindingView.tvYRight2.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = legendHeight
                layoutParams.rightMargin = yRightX
                mBindingView.tvYRight2.layoutParams = layoutParams

                mBindingView.tvYRight2.text="kWh"
                LogUtil.d("y2--set---mTop:$legendHeight,mRight:$yRightX")
            }
        }else{
            mBindingView.tvYLeft2.text=""
            mBindingView.tvYRight2.text=""
        }

    }

    /**
     * Positions the unit labels above the main chart's y axes. markerType 1 (day scope) shows kW
     * for power; other scopes show kWh for energy. The right "%" label is set only when haveSoc is
     * true. A label whose params are not margin params is left unchanged.
     */
    private fun setMargin(mTop: Int,mLeft: Int,mRight:Int,haveSoc:Boolean,markerType : Int){

        if (mBindingView.tvYLeft.layoutParams is ViewGroup.MarginLayoutParams){
            val layoutParams = mBindingView.tvYLeft.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = mTop
            layoutParams.leftMargin = mLeft
            mBindingView.tvYLeft.layoutParams = layoutParams
            mBindingView.tvYLeft.text=if (markerType == 1) "kW" else "kWh"
            LogUtil.d("y--set---mTop:$mTop,mLeft:$mLeft")
        }

        if (haveSoc && mBindingView.tvYRight.layoutParams is ViewGroup.MarginLayoutParams){
            val layoutParams = mBindingView.tvYRight.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = mTop
            layoutParams.rightMargin = mRight
            mBindingView.tvYRight.layoutParams = layoutParams
            mBindingView.tvYRight.text="%"
            LogUtil.d("y--set---mTop:$mTop,mRight:$mRight")
        }
    }

    /**
     * The central click handler for the views registered in initView.
     */
    override fun onClick(v: View) {
        when(v.id){
            // Tapping the title or the background clears any highlighted point on all three
            // charts.
            R.id.tv_center,R.id.cl_layout ->{
                mBindingView.lcData.highlightValue(null)
                mBindingView.bcData.highlightValue(null)
                mBindingView.bcData2.highlightValue(null)
            }
            R.id.iv_left -> {
                calData(false)
            }
            R.id.iv_right ->{
                calData(true)
            }
            // Opens the full-screen chart with the title, icon visibility, scope, selected types
            // and current rows. The result comes back through toDataPage.
            R.id.iv_data_full_screen -> {
                val intent = Intent(context, DataActivity::class.java)
                val types = mViewModel.typeEvent.value
                val dataStatisticsList = mViewModel.dataStatisticsEvent.value.second
                intent.putExtra("title",mBindingView.include.tvCenter.text)
                intent.putExtra("isShowGrid",mBindingView.sivGrid.isVisible)
                intent.putExtra("isShowSolar",mBindingView.sivSolar.isVisible)
                intent.putExtra("isShowGenerator",mBindingView.sivGenerator.isVisible)
                intent.putExtra("isShowEv",mBindingView.sivEv.isVisible)
                intent.putExtra("isShowBackup",mBindingView.sivBackUp.isVisible)
                intent.putExtra("isShowBackUpLoad",mBindingView.sivBackUpLoad.isVisible)
                intent.putExtra("scopeType",mViewModel.scopeType)
                intent.putIntegerArrayListExtra("type", ArrayList(types))
                intent.putParcelableArrayListExtra("data",ArrayList(dataStatisticsList))
                toDataPage.launch(intent)
            }
            // Opens the full-screen usage chart. It is flagged with isUsage and sent without type
            // or icon data.
            R.id.iv_data_full_screen2 ->{
                val intent = Intent(context, DataActivity::class.java)
                val dataStatisticsList = mViewModel.dataStatisticsEvent.value.second
                intent.putExtra("title",mBindingView.include.tvCenter.text)
                intent.putExtra("isUsage",true)
                intent.putExtra("scopeType",mViewModel.scopeType)
                intent.putParcelableArrayListExtra("data",ArrayList(dataStatisticsList))
                toDataPage.launch(intent)
            }
            // Icon taps pass a type code to setType. The codes match those read by initChartView:
            // 1 grid, 3 solar, 4 generator, 5 EV, 6 non-backup load, 7 backup load, 8 SOC.
            R.id.siv_back_up ->{
                mViewModel.setType(6)
            }
            R.id.siv_back_up_load ->{
                mViewModel.setType(7)
            }
            R.id.siv_ev ->{
                mViewModel.setType(5)
            }
            R.id.siv_generator ->{
                mViewModel.setType(4)
            }
            R.id.siv_grid ->{
                mViewModel.setType(1)
            }
            // SOC can be toggled only in day scope, which is the only scope where its icon is
            // visible.
            R.id.siv_soc ->{
                if (mViewModel.scopeType == "1"){
                    mViewModel.setType(8)
                }
            }
            R.id.siv_solar ->{
                mViewModel.setType(3)
            }
            else -> {
                mViewModel.setType(1)
            }
        }
    }

    //跳转被回传的接口
    private val toDataPage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered as a property, so the launcher exists before the fragment starts, as the
        // activity result API requires. On RESULT_OK, the "type" list chosen in full screen
        // replaces the view model's selection. A cancelled result or a missing extra changes
        // nothing.
        if (it.resultCode == Activity.RESULT_OK){
            it.data?.let { intent ->
                LogUtil.d("收到数据")
                val type = intent.getIntegerArrayListExtra("type")
                type?.let { it1 -> mViewModel.setTypeList(it1.toMutableList()) }
            }
        }
    }
}
