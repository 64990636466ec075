/*
 * Applies each mode state to the activity's screen. It picks self-consumption or TOU mode from the
 * work status, sets the grid-charging switch, and updates the reserve SOC slider or its label. It
 * then rebuilds the off-peak and peak time lists. Both adapters are emptied first, so each list is
 * refilled from the bean on every emission. Each time entry is an underscore-separated string that
 * becomes one PeakTimeBean, and at most three entries per list are read.
 */
package com.velrelix.epcube.ui.activity.mode

import android.view.View
import androidx.core.content.ContextCompat
import com.brilevik.base.ext.toColorSpan
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.adapter.PeakTimeBean
import kotlinx.coroutines.flow.FlowCollector

class ModeStateCollector(
    private val activity: LiteChangedModeActivity
): FlowCollector<ModeStateBean>{
    override suspend fun emit(bean: ModeStateBean) {
        activity.mBindingView.apply {

            // A missing or non-numeric work status falls back to 1, so only an exact 2 selects
            // TOU; any other value shows self-consumption.
            when(bean.workStatus?.toIntOrNull()?:1){
                2->{
                    rlSelfMode.visibility = View.GONE
                    cbSelfConsumption.isChecked = false

                    llTou.visibility = View.VISIBLE
                    cbTouMode.isChecked = true
                }
                else ->{
                    rlSelfMode.visibility = View.VISIBLE
                    cbSelfConsumption.isChecked = true

                    llTou.visibility = View.GONE
                    cbTouMode.isChecked = false
                }
            }

            // Passes true only when the field is exactly the string "1"; null or any other value
            // passes false.
            activity.changedWithNoResponse("1" == bean.allowChargingXiaGrid)

            // A null or unparsable reserve SOC becomes 0, which can still move the slider.
            var reserveSoc: Int = bean.selfConsumptioinReserveSoc?.toIntOrNull()?:0
            // The label is rebuilt here only when the slider already holds this value; otherwise
            // just the progress is assigned.
            if (reserveSoc == sbSelfConsumption.progress) {
                val format = String.format(activity.getString(R.string.text_reserve_soc), reserveSoc)
                // The span covers the first place the number's digits appear, starting there and
                // running for the digit count. For example, 25 in text "Reserve 25%" gives start 8
                // and range 8..10.
                val start = format.indexOf(reserveSoc.toString())

                tvReserveStart.text= format.toColorSpan(
                    start..(start + reserveSoc.toString().length), 
                    
                    ContextCompat.getColor(activity, R.color.color_8cdfa5))
            }else{
                sbSelfConsumption.progress = reserveSoc
            }

            //TOU
            activity.mOneAdapter.setList(listOf())
            // Both lists are empty at this point, so every size check below sees fewer items than
            // the slot being filled. As a result, every parsed entry is appended, never set in
            // place.
            activity.mTwoAdapter.setList(listOf())


            val oneData = activity.mOneAdapter.data
            // A null list skips this block and goes to the elvis branch, which leaves one blank
            // bean.
            bean.offPeakTimeList?.let {
                if (it.isNotEmpty()){
                    // An entry "a_b" gives bean arguments "a", "b" and an empty third; "a_b_c"
                    // fills all three. Parts past the third are dropped, and an entry with fewer
                    // than two parts adds a blank bean so the slot is kept.
                    val split = it.first().split("_")
                    if (split.size>=2){
                        if (oneData.size>=1){
                            //更新
                            activity.mOneAdapter.setData(0, PeakTimeBean(split.first(), split[1], split.getOrElse(2) { "" }))
                        }else{
                            //新增
                            activity.mOneAdapter.addData(PeakTimeBean(split.first(), split[1], split.getOrElse(2) { "" }))
                        }
                    }
                    else { activity.mOneAdapter.addData(PeakTimeBean()) } // 空

                    // The second and third entries use the same parsing, and entries past the
                    // third are never read.
                    if (it.size>=2){
                        val split2 = it[1].split("_")
                        if (split2.size>=2){
                            if (oneData.size>=2){
                                //更新
                                activity.mOneAdapter.setData(1, PeakTimeBean(split2.first(), split2[1], split2.getOrElse(2) { "" }))
                            }else{
                                //新增
                                activity.mOneAdapter.addData(PeakTimeBean(split2.first(), split2[1], split2.getOrElse(2) { "" }))
                            }
                        }
                        else { activity.mOneAdapter.addData(PeakTimeBean()) } // 空
                    }

                    if (it.size>=3){
                        val split3 = it[2].split("_")
                        if (split3.size>=2){
                            if (oneData.size>=3){
                                //更新
                                activity.mOneAdapter.setData(2, PeakTimeBean(split3.first(), split3[1], split3.getOrElse(2) { "" }))
                            }else{
                                //新增
                                activity.mOneAdapter.addData(PeakTimeBean(split3.first(), split3[1], split3.getOrElse(2) { "" }))
                            }
                        }
                        else { activity.mOneAdapter.addData(PeakTimeBean()) } // 空
                    }

                }else{
                    // An empty, non-null list ends up with exactly one blank bean either way, so
                    // the row stays visible.
                    if (activity.mOneAdapter.itemCount>0){
                        activity.mOneAdapter.setList(listOf(PeakTimeBean()))
                    }else{
                        activity.mOneAdapter.addData(PeakTimeBean())
                    }


                }
            } ?: activity.mOneAdapter.setList(listOf(PeakTimeBean())) // 空


            // The peak list repeats the off-peak steps against mTwoAdapter, with the same limit of
            // three entries and the same blank-bean fallbacks.
            val twoData = activity.mTwoAdapter.data
            bean.peakTimeList?.let {
                if (it.isNotEmpty()){
                    val split = it.first().split("_")
                    if (split.size>=2){
                        if (twoData.size>=1){
                            //更新
                            activity.mTwoAdapter.setData(0, PeakTimeBean(split.first(), split[1], split.getOrElse(2) { "" }))
                        }else{
                            //新增
                            activity.mTwoAdapter.addData(PeakTimeBean(split.first(), split[1], split.getOrElse(2) { "" }))
                        }
                    }
                    else { activity.mTwoAdapter.addData(PeakTimeBean()) } // 空

                    if (it.size>=2){
                        val split2 = it[1].split("_")
                        if (split2.size>=2){
                            if (twoData.size>=2){
                                //更新
                                activity.mTwoAdapter.setData(1, PeakTimeBean(split2.first(), split2[1], split2.getOrElse(2) { "" }))
                            }else{
                                //新增
                                activity.mTwoAdapter.addData(PeakTimeBean(split2.first(), split2[1], split2.getOrElse(2) { "" }))
                            }
                        }
                        else { activity.mTwoAdapter.addData(PeakTimeBean()) } // 空
                    }

                    if (it.size>=3){
                        val split3 = it[2].split("_")
                        if (split3.size>=2){
                            if (twoData.size>=3){
                                //更新
                                activity.mTwoAdapter.setData(2, PeakTimeBean(split3.first(), split3[1], split3.getOrElse(2) { "" }))
                            }else{
                                //新增
                                activity.mTwoAdapter.addData(PeakTimeBean(split3.first(), split3[1], split3.getOrElse(2) { "" }))
                            }
                        }
                        else { activity.mTwoAdapter.addData(PeakTimeBean()) } // 空
                    }

                }else{
                    // As with the off-peak list, either branch leaves a single blank bean.
                    if (activity.mTwoAdapter.itemCount>0){
                        activity.mTwoAdapter.setList(listOf(PeakTimeBean()))
                    }else{
                        activity.mTwoAdapter.addData(PeakTimeBean())
                    }
                }
            } ?: activity.mTwoAdapter.setList(listOf(PeakTimeBean())) // 空
            
            
        }
    }

}
