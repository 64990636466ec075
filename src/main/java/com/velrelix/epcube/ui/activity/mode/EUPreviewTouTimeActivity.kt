/*
 * Shows a read-only preview of a time-of-use schedule that arrives in intent extras: three lists
 * of period strings and the active weekdays. initView stores these in fields and then renders
 * them. Each period string is split into a PrePeakTimeBean, and the same list feeds both the
 * RecyclerView adapter and the color line view. Save posts the stored fields unchanged in a
 * TouTimeEvent and closes. Edit forwards the same extras to EUTouTimeActivity and closes, so this
 * preview does not stay on the back stack.
 */
package com.velrelix.epcube.ui.activity.mode

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityPreviewTouTimeEuBinding
import com.velrelix.epcube.ui.adapter.PeakTimeType
import com.velrelix.epcube.ui.adapter.PrePeakTimeAdapter
import com.velrelix.epcube.ui.adapter.PrePeakTimeBean
import com.velrelix.epcube.utils.DataUtils
import org.greenrobot.eventbus.EventBus

class EUPreviewTouTimeActivity : BaseActivity<ActivityPreviewTouTimeEuBinding>(), View.OnClickListener {

    /**
     * Created lazily on first access, when initView attaches it to the RecyclerView.
     */
    private val timeAdapter by lazy { PrePeakTimeAdapter() }
    private var offPeakTimeList: ArrayList<String>? = null//正常使用时间
    private var peakTimeList: ArrayList<String>? = null//峰值使用时间
    private var midPeakTimeList: ArrayList<String>? = null//中峰使用时间
    private var activeWeek: ArrayList<Int>? = null//激活星期
    /**
     * Matches the getBooleanExtra default; when false, the daylight-saving row is shown and the
     * edit label changes.
     */
    private var isDefaultTou = true//是否为默认tou，否则显示夏令时

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = intent.getStringExtra("title")
        mBindingView.rvPreviewList.itemAnimator = null
        mBindingView.rvPreviewList.adapter = timeAdapter
        // Each of these is null when its extra is missing; setList, setWeekendTitle and the save
        // event all accept null.
        offPeakTimeList = intent.getStringArrayListExtra("offPeakTimeList")
        peakTimeList = intent.getStringArrayListExtra("peakTimeList")
        midPeakTimeList = intent.getStringArrayListExtra("midPeakTimeList")
        isDefaultTou = intent.getBooleanExtra("isDefaultTou", true)
        activeWeek = intent.getIntegerArrayListExtra("activeWeek")
        LogUtil.d("pre--offPeakTimeList:${offPeakTimeList?.size},peakTimeList:${peakTimeList?.size},midPeakTimeList:${midPeakTimeList?.size}")

        // Must run after activeWeek is read above, or the weekday title stays empty.
        setWeekendTitle()
        setList(offPeakTimeList, peakTimeList, midPeakTimeList)
        mBindingView.llDaylight.visibility = if (!isDefaultTou) View.VISIBLE else View.GONE
        if (!isDefaultTou) {
            mBindingView.tvTouDaylight1.text = DataUtils.getDstTou(2, getString(R.string.text_mar))
            mBindingView.tvTouDaylight2.text = DataUtils.getDstTou(9, getString(R.string.text_oct))
            mBindingView.tvToEdit.text = getString(R.string.text_edit_dst)
        }
        setOnClickListener(this, R.id.iv_left, R.id.btn_save, R.id.tv_to_edit)
    }

    /**
     * Entries without "_" are skipped, and missing parts become empty strings, so "08:00_12:00"
     * gives ("08:00", "12:00", ""). Rows are grouped in the order off-peak, mid-peak, peak, not
     * sorted by time.
     */
    private fun setList(offPeakTimeList: ArrayList<String>?, peakTimeList: ArrayList<String>?, midPeakTimeList: ArrayList<String>?) {
        val list = arrayListOf<PrePeakTimeBean>()
        offPeakTimeList?.forEach { offPeak ->
            if (offPeak.contains("_")) {
                val peakStr = offPeak.split("_")
                list.add(PrePeakTimeBean(peakStr.firstOrNull() ?: "", peakStr.getOrNull(1) ?: "", peakStr.getOrNull(2) ?: "", PeakTimeType.OFF_PEAK_TIME))
            }
        }
        midPeakTimeList?.forEach { midPeak ->
            if (midPeak.contains("_")) {
                val peakStr = midPeak.split("_")
                list.add(PrePeakTimeBean(peakStr.firstOrNull() ?: "", peakStr.getOrNull(1) ?: "", peakStr.getOrNull(2) ?: "", PeakTimeType.MID_PEAK_TIME))
            }
        }
        peakTimeList?.forEach { peak ->
            if (peak.contains("_")) {
                val peakStr = peak.split("_")
                list.add(PrePeakTimeBean(peakStr.firstOrNull() ?: "", peakStr.getOrNull(1) ?: "", peakStr.getOrNull(2) ?: "", PeakTimeType.PEAK_TIME))
            }
        }

        // The adapter and the color line get the same list, so both show the same rows in the same
        // order.
        timeAdapter.setList(list)
        mBindingView.lvColorLine.setLines(list)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> finish()
            R.id.btn_save -> {
                toast(R.string.request_success)
                // Posts the data exactly as received, since nothing is edited on this screen.
                EventBus.getDefault().post(TouTimeEvent(isDefaultTou, activeWeek, offPeakTimeList, peakTimeList, midPeakTimeList))
                finish()
            }

            R.id.tv_to_edit -> {
                val intent = Intent(this, EUTouTimeActivity::class.java)
                // Copies every extra read in initView so the editor opens with the same schedule.
                setIntentInfo(intent)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * names[index] is paired with values[index], so the two resource arrays must line up. For
     * example, values [1,2,3] with activeWeek [1,3] gives "name0,name2". A null activeWeek gives
     * an empty title.
     */
    private fun setWeekendTitle() {
        val names = resources.getStringArray(R.array.tou_week_day)
        val values = resources.getIntArray(R.array.tou_week_day_value)
        var title = ""
        values.indices.forEach { index ->
            if (activeWeek?.contains(values[index]) == true) {
                // A comma goes before every name except the first.
                title += "${if (title.isEmpty()) "" else ","}${names[index]}"
            }
        }
        mBindingView.tvTouWeekend.text = title
    }

    /**
     * Uses the same extra keys that initView reads, including the title currently on screen.
     */
    private fun setIntentInfo(intent: Intent) {
        intent.putExtra("title", mBindingView.include.tvCenter.text.toString())
        intent.putStringArrayListExtra("offPeakTimeList", offPeakTimeList)
        intent.putStringArrayListExtra("peakTimeList", peakTimeList)
        intent.putStringArrayListExtra("midPeakTimeList", midPeakTimeList)
        intent.putIntegerArrayListExtra("activeWeek", activeWeek)
        intent.putExtra("isDefaultTou", isDefaultTou)
    }
}
