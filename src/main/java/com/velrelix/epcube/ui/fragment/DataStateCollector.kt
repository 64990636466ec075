/*
 * Renders each DataState onto the data fragment's bound views. It picks the mode that governs the
 * load rows, may adjust the chart type selection, then fills the energy texts from the statistics
 * bean, showing negative readings as 0.00 and enlarging the grid figures inside their localized
 * sentences.
 */
package com.velrelix.epcube.ui.fragment

import androidx.core.view.isVisible
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.ext.toSizeSpan
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.fragment.viewmodel.DataState
import com.velrelix.epcube.utils.DeviceVersionUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

internal class DataStateCollector(private val fragment: DataFragment) : FlowCollector<DataState> {

    override suspend fun emit(state: DataState) {
        val binding = fragment.mBindingView

        // When DeviceVersionUtils reports a new version for these values, backupLoadsMode decides
        // visibility; otherwise backUpType does.
        val backUpTypeNew = when (state.homeState.let {
            DeviceVersionUtils.getInstance().isNewVersion(
                it.version,
                it.payloadVersion
            )
        }) {
            true -> state.homeState.backupLoadsMode
            else -> state.homeState.backUpType
        }
        // Only the raw backUpType is checked here, not backUpTypeNew; when 6 is the sole selected
        // type, type 1 is set before type 6 is set again.
        if (state.homeState.backUpType == 1) {
            if (fragment.mViewModel.typeEvent.value.contains(6)) {
                if (fragment.mViewModel.typeEvent.value.size == 1)
                    fragment.mViewModel.setType(1)
                fragment.mViewModel.setType(6)
            }
        }
        LogUtil.d("data--backUpTypeNew:" + backUpTypeNew)
        // Mode 1 hides the non-backup row and backup icon; the lite style check must follow so it
        // can hide them regardless.
        binding.llNonBackUp.isVisible = backUpTypeNew != 1
        binding.sivBackUp.isVisible = backUpTypeNew != 1
        if (BaseApplication.liteStyle()) {
            binding.llNonBackUp.isVisible = false
            binding.sivBackUp.isVisible = false
        }
        fragment.setIconWidth()
        // Each reading below zero shows the text 0.00; a null reading passes that check and is
        // handed to toNumberString as null.
        state.dataSixBean.let { data ->
            val toGrid = if ((data.gridElectricityTo ?: 0.0) < 0) "0.00"
            else data.gridElectricityTo.toNumberString(2)
            val toGridText = String.format(fragment.getString(R.string.data_to_grid), toGrid)
            // Locating the number lets only it be scaled by 1.2: if "12.50" sits at index 6 of the
            // sentence, the range is 6..11.
            val toGridIndex = toGridText.indexOf(toGrid)
            binding.tvToGrid.text =
                toGridText.toSizeSpan(IntRange(toGridIndex, toGrid.length + toGridIndex), 1.2f)
            val fromGrid = if ((data.gridElectricityFrom ?: 0.0) < 0) "0.00"
            else data.gridElectricityFrom.toNumberString(2)
            val fromGridText = String.format(fragment.getString(R.string.data_power_grid), fromGrid)
            val fromGridIndex = fromGridText.indexOf(fromGrid)
            binding.tvPowerGrid.text =
                fromGridText.toSizeSpan(IntRange(fromGridIndex, fromGrid.length + fromGridIndex), 1.2f)
            binding.tvSolar.text =
                "${if ((data.solarElectricity ?: 0.0) < 0) "0.00" else data.solarElectricity.toNumberString(2)}\tkWh"
            binding.tvGenerator.text =
                "${if ((data.generatorElectricity ?: 0.0) < 0) "0.00" else data.generatorElectricity.toNumberString(2)}\tkWh"
            binding.tvEv.text =
                "${if ((data.evElectricity ?: 0.0) < 0) "0.00" else data.evElectricity.toNumberString(2)}\tkWh"

            binding.tvNonBackup.text =
                "${if ((data.nonBackUpElectricity ?: 0.0) < 0) "0.00" else data.nonBackUpElectricity.toNumberString(2)}\tkWh"
            binding.tvBackUpLoad.text =
                "${if ((data.backUpElectricity ?: 0.0) < 0) "0.00" else data.backUpElectricity.toNumberString(2)}\tkWh"
            binding.tvBackUpLoadJp.text =
                "${if ((data.backUpElectricity ?: 0.0) < 0) "0.00" else data.backUpElectricity.toNumberString(2)}\tkWh"
            // Ratio and tree count round to the nearest integer, so 87.5 shows 88, and null shows
            // 0; coal is printed unrounded.
            val selfHelpRate = "${data.selfHelpRate?.roundToInt() ?: 0}"
            fragment.mBindingView.tvEnergyIndependenceRatio.text = "$selfHelpRate%"
            fragment.mBindingView.tvTree.text = "${data.treeNum?.roundToInt() ?: 0}"
            fragment.mBindingView.tvKg.text = "${data.coal}kg"
        }

    }

}
