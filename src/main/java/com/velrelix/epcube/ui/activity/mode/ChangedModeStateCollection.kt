/*
 * Collects the view model's mode state flow and rewrites the mode screen from each emitted state:
 * the weather switch, which of the three mode panels is visible and checked, the grid-charging
 * switch, the three reserve SOC sliders with their labels, and the off-peak and peak time-slot
 * lists. Because collect suspends, nothing placed after this call in the same coroutine runs while
 * the flow stays active. Each emission is applied in full: both slot lists are emptied and rebuilt
 * rather than merged with earlier states.
 */
package com.velrelix.epcube.ui.activity.mode

import android.view.View
import androidx.core.content.ContextCompat
import com.brilevik.base.ext.toColorSpan
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityChangedModeBinding
import com.velrelix.epcube.ui.adapter.PeakTimeBean

/**
 * 获取设备模式信息
 */
internal suspend fun ChangedModeActivity.collectModeState(binding: ActivityChangedModeBinding) {
    // The block runs once per emitted state, in emission order, in the caller's coroutine.
    mViewModel.modeStateFlow.collect {
        binding.apply {
            // Comparing the literal against the field means a null weatherWatch yields false; only
            // the exact string "1" turns the switch on.
            swWeather.isChecked = "1" == it.weatherWatch
            // A null or non-numeric work status counts as 1. Exactly one mode panel is shown and
            // checked: 1 shows the self-consumption panel, 2 the Tou panel, 3 the backup panel. Any
            // other value is handled like 1.
            when (it.workStatus?.toIntOrNull() ?: 1) {
                1 -> {
                    rlSelfMode.visibility = View.VISIBLE
                    cbSelfConsumption.isChecked = true
                    rlBackupMode.visibility = View.GONE
                    cbBackupMode.isChecked = false
                    llTou.visibility = View.GONE
                    cbTouMode.isChecked = false
                }
                2 -> {
                    rlSelfMode.visibility = View.GONE
                    cbSelfConsumption.isChecked = false
                    rlBackupMode.visibility = View.GONE
                    cbBackupMode.isChecked = false
                    llTou.visibility = View.VISIBLE
                    cbTouMode.isChecked = true
                }
                3 -> {
                    rlSelfMode.visibility = View.GONE
                    cbSelfConsumption.isChecked = false
                    rlBackupMode.visibility = View.VISIBLE
                    cbBackupMode.isChecked = true
                    llTou.visibility = View.GONE
                    cbTouMode.isChecked = false
                }
                else -> {
                    rlSelfMode.visibility = View.VISIBLE
                    cbSelfConsumption.isChecked = true
                    rlBackupMode.visibility = View.GONE
                    cbBackupMode.isChecked = false
                    llTou.visibility = View.GONE
                    cbTouMode.isChecked = false
                }
            }
            // The value passed on is true only for the exact string "1"; null or any other value
            // passes false.
            this@collectModeState.changedWithNoResponse("1" == it.allowChargingXiaGrid)
            // The self-consumption reserve arrives as text; null or non-numeric text becomes 0
            // before it is compared with the slider.
            it.selfConsumptioinReserveSoc?.toIntOrNull().apply {
                val selfConsumptioinReserveSoc = this ?: 0
                // When the slider already holds the value, the label is rebuilt directly here;
                // when it differs, only the progress is set, and this function does not touch the
                // label text.
                if (selfConsumptioinReserveSoc == sbSelfConsumption.progress) {
                    // The value is formatted into the reserve SOC string, and the first occurrence
                    // of its digits is located for colouring; for example, with 30 found at index
                    // 12 the range passed is 12..14, which is start plus the digit count of 2.
                    val text = String.format(getString(R.string.text_reserve_soc), selfConsumptioinReserveSoc)
                    val start = text.indexOf(selfConsumptioinReserveSoc.toString())
                    tvReserveStart.text = text.toColorSpan(
                        start..start + selfConsumptioinReserveSoc.toString().length,
                        ContextCompat.getColor(this@collectModeState, R.color.color_8cdfa5)
                    )
                } else {
                    sbSelfConsumption.progress = selfConsumptioinReserveSoc
                }
            }
            it.backupPowerReserveSoc?.toIntOrNull().apply {
                // Unlike the self-consumption and EV charger values, a missing or unparsable
                // backup reserve falls back to 50, not 0.
                val backupPowerReserveSoc = this ?: 50
                if (backupPowerReserveSoc == sbBackupConsumption.progress) {
                    val text = String.format(getString(R.string.text_reserve_soc), backupPowerReserveSoc)
                    val start = text.indexOf(backupPowerReserveSoc.toString())
                    tvBackupReserveStart.text = text.toColorSpan(
                        start..start + backupPowerReserveSoc.toString().length,
                        ContextCompat.getColor(this@collectModeState, R.color.color_8cdfa5)
                    )
                } else {
                    sbBackupConsumption.progress = backupPowerReserveSoc
                }
            }
            // This value is taken without toIntOrNull, so it is compared and set directly; a null
            // value falls back to 0, and the same equal-or-set rule as above applies.
            it.evChargerReserveSoc.apply {
                val evChargerReserveSoc = this ?: 0
                if (evChargerReserveSoc == sbEvChargerSocModeConsumption.progress) {
                    val text = String.format(getString(R.string.text_reserve_soc), evChargerReserveSoc)
                    val start = text.indexOf(evChargerReserveSoc.toString())
                    tvEvChargerSocModeReserveStart.text = text.toColorSpan(
                        start..start + evChargerReserveSoc.toString().length,
                        ContextCompat.getColor(this@collectModeState, R.color.color_8cdfa5)
                    )
                } else {
                    // Because null behaves like 0, a slider already at 0 only gets its label
                    // refreshed.
                    sbEvChargerSocModeConsumption.progress = evChargerReserveSoc
                }
            }
            //非高峰信息
            mOneAdapter.setList(arrayListOf<PeakTimeBean>())
            // oneData is read right after the adapter was emptied above, so each emission rebuilds
            // the off-peak rows from scratch, appending at most three rows in list order.
            val oneData = mOneAdapter.data
            // Because apply returns its receiver, the trailing elvis fires only when
            // offPeakTimeList is null, which leaves one blank row; an empty list is handled by the
            // else branch below.
            it.offPeakTimeList?.apply {
                if (this.isNotEmpty()) {
                    // Each entry is split on underscores and needs at least two parts: "x_y"
                    // becomes PeakTimeBean(x, y, ""), "x_y_z" becomes PeakTimeBean(x, y, z) with
                    // any further parts dropped, and "x" alone yields a blank PeakTimeBean() row
                    // instead of being skipped.
                    this[0].split("_").apply {
                        if (this.size >= 2) {
                            if (oneData.size >= 1) {
                                mOneAdapter.setData(
                                    0,
                                    PeakTimeBean(
                                        this[0],
                                        this[1],
                                        if (this.lastIndex >= 2) this[2] else ""
                                    )
                                )
                            } else {
                                mOneAdapter.addData(
                                    PeakTimeBean(
                                        this[0],
                                        this[1],
                                        if (this.lastIndex >= 2) this[2] else ""
                                    )
                                )
                            }
                        } else {
                            // A malformed entry still occupies a row, so for a non-empty list the
                            // row count is the list size capped at three, and each row's position
                            // matches its entry's index.
                            mOneAdapter.addData(PeakTimeBean())
                        }
                    }
                    // Only the first three entries are read; a list of five still produces three
                    // rows, each under the same split rule as the first entry.
                    if (this.size >= 2) {
                        this[1].split("_").apply {
                            if (this.size >= 2) {
                                if (oneData.size >= 2) {
                                    mOneAdapter.setData(
                                        1,
                                        PeakTimeBean(
                                            this[0],
                                            this[1],
                                            if (this.lastIndex >= 2) this[2] else ""
                                        )
                                    )
                                } else {
                                    mOneAdapter.addData(
                                        PeakTimeBean(
                                            this[0],
                                            this[1],
                                            if (this.lastIndex >= 2) this[2] else ""
                                        )
                                    )
                                }
                            } else {
                                mOneAdapter.addData(PeakTimeBean())
                            }
                        }
                    }
                    if (this.size >= 3) {
                        this[2].split("_").apply {
                            if (this.size >= 2) {
                                if (oneData.size >= 3) {
                                    mOneAdapter.setData(
                                        2,
                                        PeakTimeBean(
                                            this[0],
                                            this[1],
                                            if (this.lastIndex >= 2) this[2] else ""
                                        )
                                    )
                                } else {
                                    mOneAdapter.addData(
                                        PeakTimeBean(
                                            this[0],
                                            this[1],
                                            if (this.lastIndex >= 2) this[2] else ""
                                        )
                                    )
                                }
                            } else {
                                mOneAdapter.addData(PeakTimeBean())
                            }
                        }
                    }
                } else {
                    // An empty list leaves exactly one blank row either way: addData when the
                    // adapter reports no items, otherwise setList replaces whatever it holds with
                    // a single blank entry.
                    if (mOneAdapter.itemCount <= 0) {
                        mOneAdapter.addData(PeakTimeBean())
                    } else {
                        mOneAdapter.setList(arrayListOf(PeakTimeBean()))
                    }
                }
            } ?: mOneAdapter.setList(arrayListOf(PeakTimeBean()))
            //高峰时间信息
            mTwoAdapter.setList(arrayListOf<PeakTimeBean>())
            // Peak slots follow exactly the same rules as the off-peak block above, applied to
            // peakTimeList and mTwoAdapter; a change to the parsing in one block has to be
            // repeated in the other to keep both lists consistent.
            val twoData = mTwoAdapter.data
            // As above, the trailing elvis runs only for a null peakTimeList, giving a single
            // blank row.
            it.peakTimeList?.apply {
                if (this.isNotEmpty()) {
                    // For example, a peak list of ["x_y_z", "bad"] gives two rows: PeakTimeBean(x,
                    // y, z) followed by a blank PeakTimeBean().
                    this[0].split("_").apply {
                        if (this.size >= 2) {
                            if (twoData.size >= 1) {
                                mTwoAdapter.setData(
                                    0,
                                    PeakTimeBean(
                                        this[0],
                                        this[1],
                                        if (this.lastIndex >= 2) this[2] else ""
                                    )
                                )
                            } else {
                                mTwoAdapter.addData(
                                    PeakTimeBean(
                                        this[0],
                                        this[1],
                                        if (this.lastIndex >= 2) this[2] else ""
                                    )
                                )
                            }
                        } else {
                            mTwoAdapter.addData(PeakTimeBean())
                        }
                    }
                    if (this.size >= 2) {
                        this[1].split("_").apply {
                            if (this.size >= 2) {
                                if (twoData.size >= 2) {
                                    mTwoAdapter.setData(
                                        1,
                                        PeakTimeBean(
                                            this[0],
                                            this[1],
                                            if (this.lastIndex >= 2) this[2] else ""
                                        )
                                    )
                                } else {
                                    mTwoAdapter.addData(
                                        PeakTimeBean(
                                            this[0],
                                            this[1],
                                            if (this.lastIndex >= 2) this[2] else ""
                                        )
                                    )
                                }
                            } else {
                                mTwoAdapter.addData(PeakTimeBean())
                            }
                        }
                    }
                    // Entries past index 2 are ignored here as well, so at most three peak rows
                    // are shown.
                    if (this.size >= 3) {
                        this[2].split("_").apply {
                            if (this.size >= 2) {
                                if (twoData.size >= 3) {
                                    mTwoAdapter.setData(
                                        2,
                                        PeakTimeBean(
                                            this[0],
                                            this[1],
                                            if (this.lastIndex >= 2) this[2] else ""
                                        )
                                    )
                                } else {
                                    mTwoAdapter.addData(
                                        PeakTimeBean(
                                            this[0],
                                            this[1],
                                            if (this.lastIndex >= 2) this[2] else ""
                                        )
                                    )
                                }
                            } else {
                                mTwoAdapter.addData(PeakTimeBean())
                            }
                        }
                    }
                } else {
                    // An empty peak list yields one blank row, the same as a null one.
                    if (mTwoAdapter.itemCount <= 0) {
                        mTwoAdapter.addData(PeakTimeBean())
                    } else {
                        mTwoAdapter.setList(arrayListOf(PeakTimeBean()))
                    }
                }
            } ?: mTwoAdapter.setList(arrayListOf(PeakTimeBean()))
        }
    }
}
