/*
 * Edits three lists of time periods, shown in the off-peak, peak and mid-peak lists, where each
 * row holds a start time, an end time and a typed price. The lists arrive as string-list intent
 * extras, are turned into rows by ModeTimeUtil.getPickTimeList, and are edited through wheel time
 * pickers opened from row clicks. Pressing next validates all three lists with
 * ModeTimeUtil.checkTouModeTime; on success it converts them back with getPickTimeList_2 and hands
 * them, with the chosen week days and the isDefaultTou flag, to EUPreviewTouTimeActivity. The
 * activity is subscribed to EventBus from initView until onDestroy, and any TouTimeEvent closes
 * it. Leaving by back key or toolbar goes through a quit dialog.
 */
package com.velrelix.epcube.ui.activity.mode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.ext.getDp
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityTouTimeEuBinding
import com.velrelix.epcube.ui.adapter.EuErrorState
import com.velrelix.epcube.ui.adapter.EuPeakTimeAdapter
import com.velrelix.epcube.ui.adapter.EuPeakTimeBean
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.pop.WeekendSelectPopup
import com.velrelix.epcube.utils.DataUtils
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 @desc: TOU 时间设置
 */
class EUTouTimeActivity : BaseActivity<ActivityTouTimeEuBinding>(),
    View.OnClickListener {
    /**
     * One adapter per list; each is bound to its RecyclerView in initView and shares the row
     * handling installed by adapterListener.
     */
    private val mOneAdapter: EuPeakTimeAdapter by lazy { EuPeakTimeAdapter() }
    private val mTwoAdapter: EuPeakTimeAdapter by lazy { EuPeakTimeAdapter() }
    private val mThreeAdapter: EuPeakTimeAdapter by lazy { EuPeakTimeAdapter() }
    /**
     * Defaults to true and is overwritten from the intent; when false, the daylight-saving section
     * is shown and the flag is forwarded unchanged to the preview.
     */
    private var isDefaultTou = true
    /**
     * Holds the selected day values; it becomes null if the intent has no "activeWeek" extra, and
     * every ?. call on it then does nothing.
     */
    private var activeWeek: ArrayList<Int>? = arrayListOf()
    /**
     * Rebuilt by setWeekendList on each change, so the popup always opens with check marks
     * matching activeWeek.
     */
    private var weekBeanList = mutableListOf<WeekendSelectPopup.ModelBean>()

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = intent.getStringExtra("title")

        // Each list starts with one empty row; setList below replaces these rows with the rows
        // built from the intent.
        mOneAdapter.setList(
            listOf(
                EuPeakTimeBean()
            ).toMutableList()
        )
        // Setting the animator to null turns off RecyclerView item animations, so
        // notifyItemChanged after a time pick redraws the row without a change animation.
        mBindingView.rvOffPeakTime.itemAnimator = null
        mBindingView.rvOffPeakTime.adapter = mOneAdapter
        adapterListener(mOneAdapter, this)

        mTwoAdapter.setList(
            listOf(
                EuPeakTimeBean()
            ).toMutableList()
        )
        mBindingView.rvPeakTime.itemAnimator = null
        mBindingView.rvPeakTime.adapter = mTwoAdapter
        adapterListener(mTwoAdapter, this)

        mThreeAdapter.setList(
            listOf(
                EuPeakTimeBean()
            ).toMutableList()
        )
        mBindingView.rvMidPeakTime.itemAnimator = null
        mBindingView.rvMidPeakTime.adapter = mThreeAdapter
        adapterListener(mThreeAdapter, this)


        val offPeakTime = intent.getStringArrayListExtra("offPeakTimeList")
        val peakTime = intent.getStringArrayListExtra("peakTimeList")
        val midPeakTime = intent.getStringArrayListExtra("midPeakTimeList")
        // Missing extra counts as the default TOU, which hides the daylight section.
        isDefaultTou = intent.getBooleanExtra("isDefaultTou", true)
        activeWeek = intent.getIntegerArrayListExtra("activeWeek")
        // Must run after activeWeek is read from the intent, because it builds both the summary
        // text and the popup items from it.
        setWeekendList()
        setList(offPeakTime, peakTime, midPeakTime)


        mBindingView.llDaylight.visibility = if (!isDefaultTou) View.VISIBLE else View.GONE
        if (!isDefaultTou) {
            // Both daylight lines come from DataUtils.getDstTou with a month label; the tips text
            // is replaced only in this non-default case.
            mBindingView.tvTouDaylight1.text =
                DataUtils.getDstTou(2, getString(R.string.text_mar))
            mBindingView.tvTouDaylight2.text =
                DataUtils.getDstTou(9, getString(R.string.text_oct))
            mBindingView.tvTouTimeTips.text =
                getString(R.string.text_mode_dst_time_tips)
        }


        // The setup prompt appears only when all three extras are null or empty, so any single
        // saved period suppresses it.
        if (offPeakTime.isNullOrEmpty() && peakTime.isNullOrEmpty() && midPeakTime.isNullOrEmpty()) {
            CommonDialog.Builder(this)
                .setTitle(R.string.text_setup_tou)
                .setMessage(R.string.connect_setup_tou)
                .create().show()
        }

        setOnClickListener(
            this,
            R.id.iv_left,
            R.id.btn_next,
            R.id.tv_tou_weekend,
        )


        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                exitEdit()
            }

            R.id.btn_next -> {
                saveModeTime()
            }

            R.id.tv_tou_weekend -> {
                // The popup hands back the full item list: activeWeek is cleared and refilled with
                // the values of checked items only, and setWeekendList then refreshes both the
                // summary and weekBeanList for the next opening.
                WeekendSelectPopup.Builder(this)
                    .setListener { listener, data ->
                        activeWeek?.clear()
                        listener.forEach {
                            if (it.isCheck) activeWeek?.add(it.value)
                        }
                        setWeekendList()
                    }
                    .setList(weekBeanList)
                    .setGravity(Gravity.BOTTOM)
                    .create()
                    .showAtLocation(mBindingView.root, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * Walks three resource arrays in parallel, indexed by tou_week_day_value, so the title and
     * label arrays must be at least as long as the value array. For example, with the values at
     * index 1 and 3 active, the summary becomes label[1] + ", " + label[3].
     */
    private fun setWeekendList() {
        weekBeanList.clear()
        val weeks = resources.getStringArray(R.array.tou_week_day_title)
        val chineseWeek = resources.getStringArray(R.array.tou_week_day)
        val valueWeek = resources.getIntArray(R.array.tou_week_day_value)
        var active = ""
        for (i in valueWeek.indices) {
            if (activeWeek?.contains(valueWeek[i]) == true) {
                // The separator is added only after the first match, so there is never a leading
                // comma, and with no active days the summary is empty.
                active = "$active${if (active.isEmpty()) "" else ", "}${chineseWeek[i]}"
            }
            weekBeanList.add(
                WeekendSelectPopup.ModelBean(
                    title = weeks[i],
                    content = chineseWeek[i],
                    value = valueWeek[i],
                    isCheck = activeWeek?.contains(valueWeek[i]) == true
                )
            )
        }
        mBindingView.tvTouWeekend.text = active
    }


    /**
     * Replaces the rows of each adapter with the rows converted from the matching string list.
     */
    private fun setList(
        offPeakTime: ArrayList<String>?,
        peakTime: ArrayList<String>?,
        midPeakTime: ArrayList<String>?,
    ) {
        mOneAdapter.setList(
            ModeTimeUtil
                .getPickTimeList(offPeakTime)
        )
        mTwoAdapter.setList(
            ModeTimeUtil
                .getPickTimeList(peakTime)
        )
        mThreeAdapter.setList(
            ModeTimeUtil
                .getPickTimeList(midPeakTime)
        )
    }


    /**
     * Passes the live adapter lists to the check, then redraws all three lists whatever the
     * result, before deciding whether to move on.
     */
    private fun saveModeTime() {
        val mOneList = mOneAdapter.data
        val mTwoList = mTwoAdapter.data
        val mThreeList = mThreeAdapter.data

        val checkTime = ModeTimeUtil.checkTouModeTime(
            this,
            mOneList, mTwoList, mThreeList
        )

        mOneAdapter.notifyDataSetChanged()
        mTwoAdapter.notifyDataSetChanged()
        mThreeAdapter.notifyDataSetChanged()

        // Uses the same extra keys that initView reads, so the preview receives the lists in the
        // shape they arrived in.
        if (checkTime) {
            val intent = Intent(this, EUPreviewTouTimeActivity::class.java)
            intent.putExtra(
                "title", mBindingView.include.tvCenter.text.toString()
            )
            intent.putStringArrayListExtra(
                "offPeakTimeList", ModeTimeUtil.getPickTimeList_2(mOneAdapter.data)
            )
            intent.putStringArrayListExtra(
                "peakTimeList", ModeTimeUtil.getPickTimeList_2(mTwoAdapter.data)
            )
            intent.putStringArrayListExtra(
                "midPeakTimeList", ModeTimeUtil.getPickTimeList_2(mThreeAdapter.data)
            )
            intent.putIntegerArrayListExtra(
                "activeWeek", activeWeek
            )
            intent.putExtra("isDefaultTou", isDefaultTou)
            startActivity(intent)
        }

    }

    /**
     * Installed once per adapter. It dispatches row child clicks by view id to the start picker,
     * end picker, remove or add, and each picked time replaces the row at the clicked position.
     */
    fun adapterListener(adapter: EuPeakTimeAdapter, activity: Activity) {
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.tv_period_start -> {
                    // The current start is read when the picker opens and is used only to preset
                    // the wheels.
                    val start = item.startTime
                    val timePicker = TimePicker(activity)
                    timePicker.cancelView
                        .setTextColor(ContextCompat.getColor(timePicker.context, R.color.white))
                    timePicker.okView
                        .setTextColor(
                            ContextCompat.getColor(
                                timePicker.context,
                                R.color.color_8cdfa5
                            )
                        )
                    timePicker.cancelView.setText(R.string.cancel)
                    timePicker.okView.setText(R.string.ok)
                    timePicker.setBackgroundColor(ContextCompat.getColor(timePicker.context, R.color.color_272727))
                    timePicker.setOnTimePickedListener{ hour, minute, second ->
                        val selectTime = "${hour.toDoubleString()}:${minute.toDoubleString()}"
                        var state = EuErrorState.NORMAL
                        // The state is EQUAL only when an end already exists and matches the new
                        // start; any other pick resets the row to NORMAL, which clears an earlier
                        // EQUAL flag.
                        if (item.endTime.isNotEmpty() && item.endTime == selectTime){
                            state=EuErrorState.EQUAL
                            toast(getString(R.string.start_equal_end_time))
                        }

                        // The row is replaced with a copy carrying the new start and state, and
                        // only that position is redrawn.
                        adapter.setData(position, adapter.getItem(position).copy(startTime = selectTime, errorStatus = state))
                        adapter.notifyItemChanged(position)
                    }
                    timePicker.topLineView.setBackgroundColor(ContextCompat.getColor(timePicker.context, R.color.color_4a4a4a))

                    timePicker.wheelLayout.setPaddingRelative(20, 10, 20, 50)
                    timePicker.wheelLayout.hourWheelView.setCurtainCorner(4)
                    timePicker.wheelLayout.hourWheelView.setCurtainRadius(2.getDp())
                    timePicker.wheelLayout.minuteWheelView.setCurtainCorner(5)
                    timePicker.wheelLayout.minuteWheelView.setCurtainRadius(2.getDp())

                    timePicker.wheelLayout.apply {
                        setTimeMode(0)
                        setResetWhenLinkage(false)
                        setCyclicEnabled(true)
                        setCurvedEnabled(true)
                        setCurvedMaxAngle(45)
                        setItemSpace(70)

                        setCurtainColor(ContextCompat.getColor(context, R.color.color_3e3e40))
                        setCurtainEnabled(true)
                        setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                    // Presets the wheels. An empty start uses the current time. A value with
                    // exactly two colon-separated parts uses them, with a non-numeric part read as
                    // 0, so "07:3x" presets 07:00. Any other shape falls back to the current time.
                    if (start.isEmpty()) {
                        timePicker.wheelLayout.setDefaultValue(TimeEntity.now())
                    } else {
                        val date = start.split(":")
                        if (date.size == 2) {
                            timePicker.wheelLayout.setDefaultValue(
                                TimeEntity.target(
                                    (if (0 in date.indices) date[0] else "0").toIntOrNull()
                                        ?: 0,
                                    (if (1 in date.indices) date[1] else "0").toIntOrNull()
                                        ?: 0,
                                    0
                                )
                            )
                        } else {
                            timePicker.wheelLayout.setDefaultValue(TimeEntity.now())
                        }
                    }
                    timePicker.show()
                }

                R.id.tv_period_end -> {
                    val end = item.endTime
                    // An end can be picked only once the row has a start; otherwise a toast is
                    // shown and no picker opens.
                    if (item.startTime.isEmpty()) {
                        toast(activity.getString(R.string.select_start_time))
                        return@setOnItemChildClickListener
                    }
                    val timePicker = TimePicker(activity)
                    val start = item.startTime
                    timePicker.cancelView
                        .setTextColor(ContextCompat.getColor(timePicker.context, R.color.white))
                    timePicker.okView
                        .setTextColor(
                            ContextCompat.getColor(
                                timePicker.context,
                                R.color.color_8cdfa5
                            )
                        )
                    timePicker.cancelView.setText(R.string.cancel)
                    timePicker.okView.setText(R.string.ok)
                    timePicker.setBackgroundColor(ContextCompat.getColor(timePicker.context, R.color.color_272727))
                    timePicker.setOnTimePickedListener{ hour, minute, second ->
                        val selectEndTime = "${hour.toDoubleString()}:${minute.toDoubleString()}"
                        var state = EuErrorState.NORMAL
                        // Compares against the start captured when the picker opened; that start
                        // is non-empty because of the check above.
                        if (start==selectEndTime){
                            state = EuErrorState.EQUAL
                            toast(getString(R.string.start_equal_end_time))
                        }
                        adapter.setData(position, adapter.getItem(position).copy(endTime = selectEndTime, errorStatus = state))
                        adapter.notifyItemChanged(position)
                    }
                    timePicker.topLineView.setBackgroundColor(ContextCompat.getColor(timePicker.context, R.color.color_4a4a4a))

                    timePicker.wheelLayout.setPaddingRelative(20, 10, 20, 50)
                    timePicker.wheelLayout.hourWheelView.setCurtainCorner(4)
                    timePicker.wheelLayout.hourWheelView.setCurtainRadius(2.getDp())
                    timePicker.wheelLayout.minuteWheelView.setCurtainCorner(5)
                    timePicker.wheelLayout.minuteWheelView.setCurtainRadius(2.getDp())
                    timePicker.wheelLayout.apply {
                        setTimeMode(0)
                        setResetWhenLinkage(false)
                        setCyclicEnabled(true)
                        setCurvedEnabled(true)
                        setCurvedMaxAngle(45)
                        setItemSpace(70)

                        setCurtainColor(ContextCompat.getColor(context, R.color.color_3e3e40))
                        setCurtainEnabled(true)
                        setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                    if (end.isEmpty()) {
                        timePicker.wheelLayout.setDefaultValue(TimeEntity.now())
                    } else {
                        val date = end.split(":")
                        if (date.size == 2) {
                            timePicker.wheelLayout.setDefaultValue(
                                TimeEntity.target(
                                    (if (0 in date.indices) date[0] else "0").toIntOrNull()
                                        ?: 0,
                                    (if (1 in date.indices) date[1] else "0").toIntOrNull()
                                        ?: 0,
                                    0
                                )
                            )
                        } else {
                            timePicker.wheelLayout.setDefaultValue(TimeEntity.now())
                        }
                    }
                    timePicker.show()
                }

                R.id.iv_remove -> {
                    // Copies every row's typed price into its bean before the list shifts, so the
                    // prices are kept in the data when all rows are redrawn.
                    updateDate(adapter)
                    adapter.data.removeAt(position)
                    adapter.notifyDataSetChanged()
                }

                R.id.tv_add -> {
                    updateDate(adapter)

                    // A new empty row is added only when the clicked row has both times set;
                    // otherwise the user is asked to pick times first.
                    if (item.startTime.isNotEmpty() && item.endTime.isNotEmpty()) {
                        adapter.data.add(EuPeakTimeBean())
                        adapter.notifyDataSetChanged()
                    } else
                        toast(activity.getString(R.string.please_select_a_time_before_adding))
                }

                else -> {}
            }
        }
    }

    /**
     * Reads each visible price field by adapter position and stores its text in the row at the
     * same index.
     */
    private fun updateDate(mAdapter: EuPeakTimeAdapter) {
        mAdapter.data.forEachIndexed { index, bean ->
            bean.price = (mAdapter.getViewByPosition(
                index,
                R.id.et_electricity_price
            ) as EditText).text.toString()
        }
    }

    /**
     * Delivered on the main thread; the event's fields are only logged, and receiving it closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TouTimeEvent) {
        LogUtil.d(
            "onMessageEvent--edit isDefaultTou:${event.isDefaultTou},offPeakTimeList:${event.offPeakTimeList?.size},"
                    + "peakTimeList:${event.peakTimeList?.size},midPeakTimeList:${event.midPeakTimeList?.size}"
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first back key press, with repeat count 0, is intercepted: it opens the quit
        // dialog and consumes the event. Repeated key events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            exitEdit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exitEdit() {
        // The dialog's button roles are swapped: the confirm slot is labelled cancel and only
        // dismisses, while the cancel slot is labelled ok and finishes the activity.
        CommonDialog.Builder(this)
            .setTitle(R.string.text_quit_title)
            .setMessage(R.string.text_quit_message)
            .setConfirm(R.string.cancel)
            .setCancel(R.string.ok)
            .setTwoListener(object : CommonDialog.TwoOnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                }

                override fun onCancel(dialog: BaseDialog?) {
                    finish()
                }
            })
            .create().show()
    }
}
