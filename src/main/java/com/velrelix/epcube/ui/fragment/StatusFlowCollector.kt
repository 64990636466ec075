/*
 * Collects home power-flow status updates and renders them onto the home fragment's bound views.
 * Each emitted bean goes through the fragment's toPower extension. The results are written as kW
 * labels and handed to the fragment's flow animation. Outside the NA region, a sub-device status
 * bit also tints the grid icon and label.
 */
package com.velrelix.epcube.ui.fragment

import androidx.core.view.isVisible
import com.brilevik.base.ext.setTintColor
import com.brilevik.base.ext.toNumberString
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.RefreshHomeDataStatusBean
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.absoluteValue

class StatusFlowCollector(
    private val homeFragment: HomeFragment,
    private val enableColor: Int,
    private val unEnableColor: Int,
) : FlowCollector<RefreshHomeDataStatusBean> {
    override suspend fun emit(value: RefreshHomeDataStatusBean) {
        homeFragment.mBindingView.apply {

            val backupLoadsMode = value.backupLoadsMode
            // The grid figure uses half power only when backupLoadsMode is exactly 0 and the app
            // is in the NA region; a null or nonzero mode, or any other region, falls back to
            // total grid power.
            val iGrid = if (backupLoadsMode != null && backupLoadsMode == 0 && BaseApplication.isNA()) {
                value.gridHalfPower
            } else value.gridTotalPower

            // toPower is declared on HomeFragment as an extension of the power value
            val grid = with(homeFragment) { iGrid.toPower(isGrid = true) }
            val solar = with(homeFragment) { value.solarFlow.toPower(true) }
            val solarAC = with(homeFragment) { value.solarAcPower.toPower(true) }
            val solarDC = with(homeFragment) { value.solarDcPower.toPower(true) }
            val generator = with(homeFragment) { value.generatorFlowPower.toPower() }
            val ev = with(homeFragment) { value.evFlowPower.toPower() }
            val other = with(homeFragment) { value.nonBackUpFlowPower.toPower() }
            val backUpFlowPower = with(homeFragment) { value.backUpFlowPower.toPower() }
            // The sign of the converted grid value picks the label: zero shows a fixed 0.00 kW, a
            // negative value uses the to-grid string and a positive one the from-grid string, both
            // with the magnitude.
            if (grid == 0) {
                tvViewGrid.text = "0.00 kW"
            } else if (grid < 0) {
                tvViewGrid.text =
                    homeFragment.getString(R.string.home_to_grid, (grid.absoluteValue / 100f).toNumberString(2))
            } else
                tvViewGrid.text =
                    homeFragment.getString(R.string.home_power_grid, (grid.absoluteValue / 100f).toNumberString(2))
            // Converted values are divided by 100 and shown with two decimals, so a value of 250
            // prints as 2.50 kW.
            tvAcSolar.text = "AC:${(solarAC / 100f).toNumberString(2)} kW"
            tvDcSolar.text = "DC:${(solarDC / 100f).toNumberString(2)} kW"
            tvViewGen.text = "${(generator / 100f).toNumberString(2)} kW"
            tvViewEv.text = "${(ev / 100f).toNumberString(2)} kW"
            tvViewNonBackup.text = "${(other / 100f).toNumberString(2)} kW"
            tvViewBackup.text = "${(backUpFlowPower / 100f).toNumberString(2)} kW"
            // AC and DC solar appear only as labels; the animation receives the combined solar
            // value instead.
            homeFragment.setAnim(
                grid,
                solar,
                generator,
                ev,
                other,
                backUpFlowPower
            )

           if (!BaseApplication.isNA()){
               val subDeviceStatus = value.subDeviceStatus
               if (subDeviceStatus != null) {
                   // Only the lowest bit is tested, because the infix and binds tighter than ==; a
                   // status of 5 enables the grid, while 4 does not.
                   val isEnableGrid: Boolean = subDeviceStatus and 0b00000001 == 1
                   if (isEnableGrid) {
                       // The enabled grid tint depends on whether the grid power label is
                       // currently visible.
                       ivGrid.setTintColor(
                           if (tvViewGrid.isVisible) R.color.color_5a956c
                           else
                               R.color.color_8cdfa5
                       )
                       tvGrid.setTextColor(enableColor)
                   } else {
                       ivGrid.setTintColor(R.color.color_666666)
                       tvGrid.setTextColor(unEnableColor)
                   }
               } else {
                   // A missing sub-device status is rendered the same as a disabled grid.
                   ivGrid.setTintColor(R.color.color_666666)
                   tvGrid.setTextColor(unEnableColor)
               }
           }
        }
    }
}
