/*
 * Applies each ress event to the view model's data and to the screen. The event's fields are first
 * copied into mViewModel.data. Then the system time, emergency stop, storage count, PV and
 * generator status, brand, model, rate and generator operating mode are written to the binding's
 * views. Emergency-stop, status and mode labels come from the view model's option lists and are
 * left unchanged when no option matches.
 */
package com.velrelix.epcube.ui.activity.debug

import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.ext.toNumberString
import com.velrelix.epcube.R
import java.util.Calendar

internal suspend fun RessNumberActivity.collectRessEvent() {
    // Each event's copy below skips pvStatus, geStatus and geOpModel; those reach data further
    // down only after their option lookup succeeds.
    mViewModel.ressEvent.collect { calendarReset ->
        // 更新数据
        mViewModel.data = (
            mViewModel.data.copy(
                systemTime = calendarReset.systemTime,
                eStop = calendarReset.eStop,
                pvBrand = calendarReset.pvBrand,
                pvModel = calendarReset.pvModel,
                geBrand = calendarReset.geBrand,
                geModel = calendarReset.geModel,
                ressNumber = calendarReset.ressNumber,
                pvRate = calendarReset.pvRate,
                geRate = calendarReset.geRate
            )
        )
        // 获取系统时间
        val year = if (0 <= calendarReset.systemTime.lastIndex) {
            // Each time part uses the event's systemTime entry at its index when the list is long
            // enough, otherwise the current calendar field; with three entries, year, month and
            // day come from the event and hour, minute and second from the calendar.
            calendarReset.systemTime[0]
        } else {
            calendar[Calendar.YEAR]
        }
        val month = if (1 <= calendarReset.systemTime.lastIndex) {
            calendarReset.systemTime[1]
        } else {
            // 所有的月份都是默认从0开始的，所以月份需要+1
            calendar[Calendar.MONTH] + 1
        }
        val day = if (2 <= calendarReset.systemTime.lastIndex) {
            calendarReset.systemTime[2]
        } else {
            calendar[Calendar.DAY_OF_MONTH]
        }
        val hour = if (3 <= calendarReset.systemTime.lastIndex) {
            calendarReset.systemTime[3]
        } else {
            calendar[Calendar.HOUR_OF_DAY]
        }
        val minute = if (4 <= calendarReset.systemTime.lastIndex) {
            calendarReset.systemTime[4]
        } else {
            calendar[Calendar.MINUTE]
        }
        val second = if (5 <= calendarReset.systemTime.lastIndex) {
            calendarReset.systemTime[5]
        } else {
            calendar[Calendar.SECOND]
        }

        // 更新时间显示
        val systemTime = "${year}-${month.toDoubleString()}-${day.toDoubleString()} " +
                "${hour.toDoubleString()}:${minute.toDoubleString()}:${second.toDoubleString()}"
        mBindingView.tvSelectTime.text = systemTime

        // 更新紧急按钮状态
        val eStopState =
            mViewModel.mEStop.firstOrNull { it.value == calendarReset.eStop }
        // eStop was already copied into data above, whether or not it matches an option.
        if (eStopState != null) {
            mBindingView.tvEStop.text = getString(eStopState.stringInt)
        }
        // 储能数量
        mBindingView.tvNumber.text = "${calendarReset.ressNumber}"

        // 光伏工作状态
        val pvStatusState =
            mViewModel.mPvState.firstOrNull { it.value == calendarReset.pvStatus }
        // 更新光储界面展示
        setPvView(calendarReset.pvStatus)
        // 更新光伏品牌型号
        mBindingView.etPvEvModel.setText("${calendarReset.pvModel}")
        mBindingView.etPvEvBrand.setText("${calendarReset.pvBrand}")
        // pvStatus is stored in data only when it matches an mPvState option, while setPvView
        // above receives the raw value either way.
        if (pvStatusState != null) {
            mViewModel.data = (mViewModel.data.copy(pvStatus = pvStatusState.value))
            mBindingView.tvPvStatus.text = getString(pvStatusState.stringInt)
        }
        // Brand and model are compared by their string form; brands other than 1 or 2 leave both
        // labels as they were, and brand 2 shows text_10 only for model 2.
        if("${calendarReset.pvBrand}"=="2"){
            mBindingView.txvPvEvBrand.text= resources.getString(R.string.text_7)
            if("${calendarReset.pvModel}"=="2"){
                mBindingView.txvPvEvModel.text= resources.getString(R.string.text_10)
            }else{
                mBindingView.txvPvEvModel.text= resources.getString(R.string.text_9)
            }
        }else if("${calendarReset.pvBrand}"=="1"){
            mBindingView.txvPvEvBrand.text= resources.getString(R.string.text_6)
            mBindingView.txvPvEvModel.text= resources.getString(R.string.text_8)
        }
        // Generator labels follow the same brand and model rules as the PV ones.
        if("${calendarReset.geBrand}"=="2"){
            mBindingView.txvGeEvBrand.text= resources.getString(R.string.text_7)
            if("${calendarReset.geModel}"=="2"){
                mBindingView.txvGeEvModel.text= resources.getString(R.string.text_10)
            }else{
                mBindingView.txvGeEvModel.text= resources.getString(R.string.text_9)
            }
        }else if("${calendarReset.geBrand}"=="1"){
            mBindingView.txvGeEvBrand.text= resources.getString(R.string.text_6)
            mBindingView.txvGeEvModel.text= resources.getString(R.string.text_8)
        }

        mBindingView.etPvEvBrand.setText("${mViewModel.data.pvBrand}")
        mBindingView.etPvEvModel.setText("${mViewModel.data.pvModel}")

        // Rates are divided by 100.0 before formatting, so a raw 1250 becomes 12.5 and is then
        // passed to toNumberString with 2.
        mBindingView.etPvEvRate.setText((mViewModel.data.pvRate / 100.0).toNumberString(2))
        mBindingView.etGeEvRate.setText((mViewModel.data.geRate / 100.0).toNumberString(2))

        // 发电机工作状态
        val geStatusState =
            mViewModel.mGeState.firstOrNull { it.value == calendarReset.geStatus }
        // 更新发电机界面展示
        setGeView(calendarReset.geStatus)
        // 更新发电机品牌型号界面
        mBindingView.etGeEvModel.setText("${calendarReset.geModel}")
        mBindingView.etGeEvBrand.setText("${calendarReset.geBrand}")
        // As with PV, geStatus reaches data only when mGeState has a matching option.
        if (geStatusState != null) {
            mViewModel.data = (mViewModel.data.copy(geStatus = geStatusState.value))
            mBindingView.tvGeStatus.text = getString(geStatusState.stringInt)
        }
        mBindingView.etGeEvBrand.setText("${mViewModel.data.geBrand}")
        mBindingView.etGeEvModel.setText("${mViewModel.data.geModel}")


        val geOpModelState =
            mViewModel.mGeOpModel.firstOrNull { it.value == calendarReset.geOpModel }
        // The raw event value is kept once mGeOpModel lists it; an unknown mode leaves both data
        // and label untouched.
        if (geOpModelState != null) {
            mViewModel.data = (mViewModel.data.copy(geOpModel = calendarReset.geOpModel))
            mBindingView.tvGeOpMode.text = getString(geOpModelState.stringInt)
        }
    }
}
