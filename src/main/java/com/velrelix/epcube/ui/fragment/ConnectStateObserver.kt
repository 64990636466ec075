/*
 * Collects BluetoothUtils.connectState and restyles the home status views, but only while
 * userTypeIsNormal() is false and readBlue() is true. Value 2 clears home data and shows grey
 * "offline" labels and greyed solar and backup items. Values 1 and 3 run identical code that shows
 * green "online" labels and colours each item by whether its companion view is visible. Any other
 * value changes nothing. An exception from the mapping step is logged by catch, which ends
 * collection. collect suspends for as long as the flow runs, so the caller must run this in its
 * own coroutine.
 */
package com.velrelix.epcube.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.brilevik.base.ext.setTintColor
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.readBlue
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 观察蓝牙连接状态并更新 UI
 */
internal suspend fun HomeFragment.observeConnectState(enableColor: Int, unEnableColor: Int) {
    //监听蓝牙连接状态
    BluetoothUtils.connectState.onEach { bleConnectState ->
        if (!userTypeIsNormal() && readBlue()) {
            when (bleConnectState) {
                2 -> {
                    // The toast and dialog dismissal happen only when isBleDisconnected is
                    // non-null and the fragment is resumed; clearing the field below means later
                    // emissions of 2 stay silent until something sets it again.
                    if (mViewModel.isBleDisconnected != null
                        && lifecycle.currentState == Lifecycle.State.RESUMED
                    ) {
                        waitDialog.dismiss()
                        toast(R.string.ble_disconnect)
                    }
                    mViewModel.resetHomeData()
                    mViewModel.isBleDisconnected = null
                    val offline = getString(R.string.offline)
                    // The template is formatted with the offline word, and indexOf finds that word
                    // so only it gets coloured; with template "State: %s" and word "Offline", the
                    // index is 7 and the range is 7..14.
                    val supplyText = getString(R.string.home_device_tate).format(offline)
                    val supplyIndex = supplyText.indexOf(offline)
                    mBindingView.tvDeviceState.text = supplyText.toColorSpan(
                        IntRange(supplyIndex, offline.length + supplyIndex),
                        ContextCompat.getColor(requireContext(), R.color.color_676767)
                    )
                    // The work-state label repeats the same format, locate and colour steps with
                    // its own template.
                    val workOffline = getString(R.string.offline)
                    val solarWorkText = getString(R.string.home_device_work_state).format(workOffline)
                    val workIndex = solarWorkText.indexOf(workOffline)
                    mBindingView.tvCurrentState.text = solarWorkText.toColorSpan(
                        IntRange(workIndex, workOffline.length + workIndex),
                        ContextCompat.getColor(requireContext(), R.color.color_676767)
                    )
                    //光伏充电修改灰色
                    mBindingView.ivSolar.setTintColor(R.color.color_666666)
                    // setTintColor takes a colour resource id, while setTextColor takes the
                    // resolved colour int passed in by the caller.
                    mBindingView.tvSolar.setTextColor(unEnableColor)
                    mBindingView.ivBackUpLoad.setTintColor(R.color.color_666666)
                    mBindingView.tvBackUpLoad.setTextColor(unEnableColor)
                }
                1 -> {
                    // Clearing the flag here as well means a later value 2 shows no toast unless
                    // the field is set again elsewhere.
                    mViewModel.isBleDisconnected = null
                    val online = getString(R.string.online)
                    val supplyText = getString(R.string.home_device_tate).format(online)
                    val supplyIndex = supplyText.indexOf(online)
                    mBindingView.tvDeviceState.text = supplyText.toColorSpan(
                        IntRange(supplyIndex, online.length + supplyIndex),
                        ContextCompat.getColor(requireContext(), R.color.color_8cdfa5)
                    )
                    //光伏充电
                    val solarColor =
                        when (mBindingView.tvViewSolar.visibility) {
                            // The icon uses color_5a956c when tvViewSolar is visible and
                            // color_8cdfa5 otherwise.
                            View.VISIBLE -> R.color.color_5a956c
                            else -> R.color.color_8cdfa5
                        }
                    mBindingView.ivSolar.setTintColor(solarColor)
                    mBindingView.tvSolar.setTextColor(enableColor)
                    //割接备电
                    val backUpColor =
                        when (mBindingView.tvViewBackup.visibility) {
                            // The same visibility rule applies to the backup item, based on
                            // tvViewBackup.
                            View.VISIBLE -> R.color.color_5a956c
                            else -> R.color.color_8cdfa5
                        }
                    mBindingView.ivBackUpLoad.setTintColor(backUpColor)
                    mBindingView.tvBackUpLoad.setTextColor(enableColor)
                }
                // This branch duplicates the one for value 1, so any styling change must be made
                // in both.
                3 -> {
                    mViewModel.isBleDisconnected = null
                    val online = getString(R.string.online)
                    val supplyText = getString(R.string.home_device_tate).format(online)
                    val supplyIndex = supplyText.indexOf(online)
                    mBindingView.tvDeviceState.text = supplyText.toColorSpan(
                        IntRange(supplyIndex, online.length + supplyIndex),
                        ContextCompat.getColor(requireContext(), R.color.color_8cdfa5)
                    )
                    //光伏充电
                    val solarColor =
                        when (mBindingView.tvViewSolar.visibility) {
                            View.VISIBLE -> R.color.color_5a956c
                            else -> R.color.color_8cdfa5
                        }
                    mBindingView.ivSolar.setTintColor(solarColor)
                    mBindingView.tvSolar.setTextColor(enableColor)
                    //割接备电
                    val backUpColor =
                        when (mBindingView.tvViewBackup.visibility) {
                            View.VISIBLE -> R.color.color_5a956c
                            else -> R.color.color_8cdfa5
                        }
                    mBindingView.ivBackUpLoad.setTintColor(backUpColor)
                    mBindingView.tvBackUpLoad.setTextColor(enableColor)
                }
            }
        }
    }.catch {
        // Only the error is logged; the flow is not restarted, so no later state changes reach
        // these views.
        LogUtil.e(it)
    }.collect()
}
