/*
 * Applies each RessDataEvent to the install fragment. It first copies the event's fields into the
 * view model's data, then formats the device time. After that it fills the emergency stop, unit
 * count, PV and GE status, brand, model, rate and GE operating mode views. Status, stop and mode
 * values are looked up in the view model's option lists, and only a match is saved back or
 * labelled, so an unknown value leaves the previous label in place. Because emit writes views
 * directly, the flow must be collected on the main thread.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.ext.toNumberString
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.debug.viewmodel.RessDataEvent

import java.util.Calendar

import kotlinx.coroutines.flow.FlowCollector

internal class RessDataEventCollector(private val fragment: InstallRessFragment) : FlowCollector<RessDataEvent> {
    override suspend fun emit(ressdata: RessDataEvent) {
        // pvStatus, geStatus and geOpModel are not copied here; they are saved further down, and
        // only when they match a known option.
        fragment.mViewModel.data = fragment.mViewModel.data.copy(
            systemTime = ressdata.systemTime,
            eStop = ressdata.eStop,
            pvBrand = ressdata.pvBrand,
            pvModel = ressdata.pvModel,
            geBrand = ressdata.geBrand,
            geModel = ressdata.geModel,
            ressNumber = ressdata.ressNumber,
            pvRate = ressdata.pvRate,
            geRate = ressdata.geRate
        )

        val systemTime = ressdata.systemTime
        // Each missing element of systemTime falls back to the fragment's calendar. For example, a
        // two-element list supplies the year and month, and the day, hour, minute and second come
        // from the calendar.
        val year = systemTime.getOrElse(0) { fragment.calendar.get(Calendar.YEAR) }
        // Calendar months start at 0, so the +1 puts the fallback on the same 1-based scale as the
        // device value.
        val month = systemTime.getOrElse(1) { fragment.calendar.get(Calendar.MONTH) + 1 }
        val day = systemTime.getOrElse(2) { fragment.calendar.get(Calendar.DAY_OF_MONTH) }
        val hour = systemTime.getOrElse(3) { fragment.calendar.get(Calendar.HOUR_OF_DAY) }
        val minute = systemTime.getOrElse(4) { fragment.calendar.get(Calendar.MINUTE) }
        val sec = systemTime.getOrElse(5) { fragment.calendar.get(Calendar.SECOND) }
        val systemTimestr =
            "$year-${month.toDoubleString()}-${day.toDoubleString()} ${hour.toDoubleString()}:${minute.toDoubleString()}:${sec.toDoubleString()}"
        fragment.mBindingView.tvSelectTime.text = systemTimestr

        // If no option matches, tvEStop keeps whatever text it showed before.
        val estop = fragment.mViewModel.mEStop.firstOrNull {
            it.value == ressdata.eStop
        }
        estop?.let {
            fragment.mBindingView.tvEStop.text = fragment.getString(it.stringInt)
        }
        //设备个数
        fragment.mBindingView.tvNumber.text = ressdata.ressNumber.toString()

        //pv设备状态获取
        val pvBean = fragment.mViewModel.mPvState.firstOrNull {
            it.value == ressdata.pvStatus
        }
        val pvStatus = ressdata.pvStatus
        // setPvView receives the raw status even when no option in mPvState matches it.
        fragment.setPvView(pvStatus)
        fragment.mBindingView.etPvEvModel.setText(ressdata.pvModel.toString())
        fragment.mBindingView.etPvEvBrand.setText(ressdata.pvBrand.toString())

        pvBean?.let {
            //保存
            fragment.mViewModel.data = fragment.mViewModel.data.copy(
                pvStatus = it.value
            )
            fragment.mBindingView.tvPvStatus.text = fragment.getString(it.stringInt)
        }

        // PV 品牌及型号的文案加载
        if (ressdata.pvBrand.toString() == "2") {
            fragment.mBindingView.txvPvEvBrand.text =
                fragment.resources.getString(R.string.text_7)
            if (ressdata.pvModel.toString() == "2")
                fragment.mBindingView.txvPvEvModel.text =
                    fragment.resources.getString(R.string.text_10)
            else
                fragment.mBindingView.txvPvEvModel.text =
                    fragment.resources.getString(R.string.text_9)
        } else if (ressdata.pvBrand.toString() == "1") {
            fragment.mBindingView.txvPvEvBrand.text = fragment.resources.getString(R.string.text_6)
            fragment.mBindingView.txvPvEvModel.text = fragment.resources.getString(R.string.text_8)
        }

        // GE 品牌及型号的文案加载
        if (ressdata.geBrand.toString() == "2") {
            fragment.mBindingView.txvGeEvBrand.text =
                fragment.resources.getString(R.string.text_7)
            if (ressdata.geModel.toString() == "2")
                fragment.mBindingView.txvGeEvModel.text =
                    fragment.resources.getString(R.string.text_10)
            else
                fragment.mBindingView.txvGeEvModel.text =
                    fragment.resources.getString(R.string.text_9)

        } else if (ressdata.geBrand.toString() == "1") {
            fragment.mBindingView.txvGeEvBrand.text =
                fragment.resources.getString(R.string.text_6)
            fragment.mBindingView.txvGeEvModel.text =
                fragment.resources.getString(R.string.text_8)
        }
        // After the copy at the top, data.pvBrand and data.pvModel equal the event's values, so
        // these writes set the same text as the earlier ones.
        fragment.mBindingView.etPvEvBrand.setText(fragment.mViewModel.data.pvBrand.toString())
        fragment.mBindingView.etPvEvModel.setText(fragment.mViewModel.data.pvModel.toString())
        // Rates are held scaled by 100. For example, a pvRate of 1234 becomes 12.34 before
        // toNumberString(2) formats it.
        fragment.mBindingView.etPvEvRate.setText((fragment.mViewModel.data.pvRate.toDouble()/100.0).toNumberString(2))
        fragment.mBindingView.etGeEvRate.setText((fragment.mViewModel.data.geRate.toDouble()/100.0).toNumberString(2))
        //ge设备状态获取
        val geBean = fragment.mViewModel.mGeState.firstOrNull {
            it.value == ressdata.geStatus
        }
        val geStatus = ressdata.geStatus
        // Like the PV path, setGeView gets the raw geStatus whether or not it matches an entry in
        // mGeState.
        fragment.setGeView(geStatus)
        fragment.mBindingView.etGeEvModel.setText(ressdata.geModel.toString())
        fragment.mBindingView.etGeEvBrand.setText(ressdata.geBrand.toString())
        geBean?.let {
            //保存
            fragment.mViewModel.data = fragment.mViewModel.data.copy(
                geStatus = it.value
            )
            fragment.mBindingView.tvGeStatus.text = fragment.getString(it.stringInt)
        }
        fragment.mBindingView.etGeEvBrand.setText(
            fragment.mViewModel.data.geBrand.toString())
        fragment.mBindingView.etGeEvModel.setText(
            fragment.mViewModel.data.geModel.toString())
        //ge 模式获取
        val geMode = fragment.mViewModel.mGeOpModel.firstOrNull {
            it.value == ressdata.geOpModel
        }
        // ressdata.geOpModel equals it.value here, because the match was found on that value.
        geMode?.let {
            //保存
            fragment.mViewModel.data = fragment.mViewModel.data.copy(
                geOpModel = ressdata.geOpModel
            )
            fragment.mBindingView.tvGeOpMode.text = fragment.getString(it.stringInt)
        }
    }
}
