/*
 * Draws each HomeState the flow sends onto the home fragment's bound views. Each emit call redraws
 * the status text, energy totals, load layout, power labels, device popup and weather icon. It
 * reads and writes fragment state directly (isOffGrid, pop, the binding) and the process-wide
 * BaseApplication fields for the current device. Because it touches views and calls requireContext
 * throughout, it must run on the main thread while the fragment is attached. The lite and
 * backup-load layout is applied twice: once from the emitted data, and again from the view model's
 * current state when the device list is non-empty.
 */
package com.velrelix.epcube.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.brilevik.base.ext.setTintColor
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.ext.toPositiveNumberString
import com.brilevik.base.helper.LogUtil
import com.clj.fastble.BleManager
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.fragment.viewmodel.HomeState
import com.velrelix.epcube.ui.pop.ListPopup
import com.velrelix.epcube.utils.DeviceVersionUtils
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.readBlue
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the fragment whose views are updated, plus two resolved color ints that are used only with
 * setTextColor for active and inactive labels. Icon tints elsewhere take color resource ids
 * instead.
 */
class HomeStateCollector(
    private val fragment: HomeFragment,
    private val enableColor: Int,
    private val unEnableColor: Int
) : FlowCollector<HomeState> {
    /**
     * The steps run in a fixed order. Several of them read view visibilities set earlier in this
     * call or left from the previous one, such as tvViewEv or tvViewNonBackup, to choose an icon
     * or shade.
     */
    override suspend fun emit(value: HomeState) {
        val mBindingView = fragment.mBindingView
        val bean = value.homeData
        // Any status other than the string "1", null included, marks the fragment as off grid.
        fragment.isOffGrid = bean.status != "1"
        LogUtil.d("isOffGrid:${fragment.isOffGrid},status:${bean.status}")
        mBindingView.tvTips.text = bean.off_ON_Grid_Hint
        // Values 1 to 6 pick the matching picture; anything else, such as 0, 7 or null, falls back
        // to home_epcube0.
        val resId = when (bean.ressNumber) {
            1 -> R.drawable.home_epcube1
            2 -> R.drawable.home_epcube2
            3 -> R.drawable.home_epcube3
            4 -> R.drawable.home_epcube4
            5 -> R.drawable.home_epcube5
            6 -> R.drawable.home_epcube6
            else -> R.drawable.home_epcube0
        }
        mBindingView.ivCenterIcon.setImageResource(resId)
        val sysStatus = bean.systemStatus

        // Statuses 0, 2, 3, 4 and 6 count as normal, 1 is fault, 5 uses text_12, and every other
        // value, null included, shows offline. The label and the color below follow the same
        // split, e.g. 5 gives text_12 in yellow.
        val isWorking =
            sysStatus == 0 || sysStatus == 2 || sysStatus == 3 || sysStatus == 4 || sysStatus == 6
        val str =
            if (sysStatus == 1) fragment.getString(R.string.fault) else if (isWorking) fragment.getString(
                R.string.normal
            ) else if (sysStatus == 5) fragment.getString(
                R.string.text_12
            ) else fragment.getString(R.string.offline)
        val colorId = if (isWorking) R.color.color_8cdfa5 else if (sysStatus == 1) com.brilevik.base.R.color.red else if (sysStatus == 5) com.brilevik.base.R.color.yellow else R.color.color_676767
        val allString = String.format(fragment.getString(R.string.home_device_work_state), str)
        // indexOf takes the first match of the status word in the formatted sentence, and the
        // colored range starts there and runs for the word's length.
        val startIndex = allString.indexOf(str)
        val stateSpan = allString.toColorSpan(
            IntRange(startIndex, startIndex + str.length),
            ContextCompat.getColor(fragment.requireContext(), colorId)
        )
        mBindingView.tvCurrentState.text = stateSpan

        // When BaseApplication.isJP() is true, workStatus "3" swaps the energy and mode rows for a
        // run-time row, and the mode names differ from the other branch.
        if (BaseApplication.isJP()) {
            if (bean.workStatus == "3") {//离网模式下，隐藏【板块的发电量、模式】，显示出离网时长
                mBindingView.tvElectricity.visibility = View.GONE
                mBindingView.llDeviceMode.visibility = View.GONE
                mBindingView.tvRunTime.visibility = View.VISIBLE
                // offGridTime is typed Any so it can hold either the reported value or the "--"
                // placeholder; toString() gives both the search text and the span length.
                var offGridTime: Any = bean.offGridPowerSupplyTime ?: "--"
                val timeAllString =
                    String.format(
                        fragment.getString(R.string.home_device_run_time_state),
                        offGridTime
                    )
                val timeStartIndex = timeAllString.indexOf(offGridTime.toString())
                val timeSpan = timeAllString.toColorSpan(
                    IntRange(timeStartIndex, timeStartIndex + offGridTime.toString().length),
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5)
                )
                mBindingView.tvRunTime.text = timeSpan
            } else {//板块的发电量、模式正常显示
                mBindingView.tvElectricity.visibility = View.VISIBLE
                mBindingView.llDeviceMode.visibility = View.VISIBLE
                mBindingView.tvRunTime.visibility = View.GONE
                // A negative daily figure is written back into the bean as 0.0, so later readers
                // of this homeData, such as calculateData, see the clamped value; a null value is
                // left as it is.
                if ((bean.dailyElectricitySales ?: 0.0) < 0) {
                    bean.dailyElectricitySales = 0.0
                }
                val content = "${bean.dailyElectricitySales.toNumberString(2)}kWh"
                val eleAll =
                    String.format(
                        fragment.getString(R.string.home_device_electricity_state),
                        content
                    )
                val eleStartIndex = eleAll.indexOf(content)
                val electricitySpan = eleAll.toColorSpan(
                    IntRange(eleStartIndex, eleStartIndex + content.length),
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5)
                )
                mBindingView.tvElectricity.text = electricitySpan
            }
            // Each branch sets the text color as a side effect before it yields the string. Here
            // workStatus "1", "2", "3" and "5" are shown in green, and any other value shows
            // offline in white.
            fragment.mBindingView.tvMode.text =
                if (bean.workStatus == "1") {
                    mBindingView.tvMode.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5))
                    fragment.getString(R.string.text_save_model)
                } else if (bean.workStatus == "2") {
                    mBindingView.tvMode.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5))
                    fragment.getString(R.string.text_intellect_model)
                } else if (bean.workStatus == "5") {
                    mBindingView.tvMode.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5))
                    fragment.getString(R.string.text_selling_model)
                } else if (bean.workStatus == "3") {
                    mBindingView.tvMode.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5))
                    fragment.getString(R.string.text_backup_model)
                } else {
                    mBindingView.tvMode.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.white)
                    )
                    fragment.getString(R.string.offline)
                }
        } else {
            // Outside the isJP() case only workStatus "1", "2" and "3" have a mode name, so "5"
            // falls through to offline here.
            fragment.mBindingView.tvMode.text =
                if (bean.workStatus == "1") {
                    mBindingView.tvMode.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5))
                    fragment.getString(R.string.self_consumption)
                } else if (bean.workStatus == "2") {
                    mBindingView.tvMode.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5))
                    fragment.getString(R.string.mode_tou)
                } else if (bean.workStatus == "3") {
                    mBindingView.tvMode.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5))
                    fragment.getString(R.string.mode_backup)
                } else {
                    mBindingView.tvMode.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.white)
                    )
                    fragment.getString(R.string.offline)
                }
        }
        mBindingView.tvCenterText.text = "${(bean.batteryCurrentElectricity).toNumberString(2)} kWh "
        // A null state of charge shows as 0% and sets the progress ring to 0.
        mBindingView.tvCenterText2.text = "(${(bean.batterySoc ?: 0)}%)"
        mBindingView.cpbCenter.setProgress(bean.batterySoc ?: 0)

        // Each daily total is formatted with precision 2 and a kWh suffix, through
        // toPositiveNumberString rather than the toNumberString used for the battery figure.
        fragment.mBindingView.tvGrid.text =
            "${bean.gridElectricity.toPositiveNumberString(2)} kWh"
        fragment.mBindingView.tvSolar.text =
            "${bean.solarElectricity.toPositiveNumberString(2)} kWh"
        fragment.mBindingView.tvGenerator.text =
            "${bean.generatorElectricity.toPositiveNumberString(2)} kWh"
        fragment.mBindingView.tvEv.text =
            "${bean.evElectricity.toPositiveNumberString(2)} kWh"
        fragment.mBindingView.tvOtherLoad.text =
            "${bean.nonBackUpElectricity.toPositiveNumberString(2)} kWh"
        fragment.mBindingView.tvBackUpLoad.text =
            "${bean.backUpElectricity.toPositiveNumberString(2)} kWh"

        //Self-consumption
        val selfHelpRate = bean.selfHelpRate ?: 0
        val scString = selfHelpRate.toString()
        val scAll =
            String.format(
                fragment.getString(R.string.home_sc_mode_independence_rate),
                scString
            )
        val sScStartIndex = scAll.indexOf(scString)
        // The span end is start plus length plus one, one more than the other spans in this method
        // use. For example, "85" found at index 10 gives IntRange(10, 13).
        val scSpan = scAll.toColorSpan(
            IntRange(sScStartIndex, sScStartIndex + scString.length + 1),
            ContextCompat.getColor(fragment.requireContext(), R.color.color_8cdfa5)
        )
        mBindingView.tvDeviceModeText.text = scSpan

        //最新版本，使用 backupLoadsMode
        val isNewVersion = DeviceVersionUtils.getInstance()
            .isNewVersion(bean.version, bean.payloadVersion)
        // isNewVersion, decided from version and payloadVersion, makes newer devices report the
        // mode in backupLoadsMode and older ones in backUpType. The same flag also chooses which
        // power fields are read further down.
        var backUpTypeNew = if (isNewVersion) {
            bean.backupLoadsMode
        } else {
            bean.backUpType
        }
        LogUtil.d("home--backUpTypeNew:${backUpTypeNew},isNewVersion:${isNewVersion},sg:${bean.version},rtu:${bean.payloadVersion}")

        if (backUpTypeNew != null) {
            // This pass is skipped while the empty view is still showing from an earlier emission.
            // In that case the non-empty list branch below applies the same lite and mode layout
            // once a list arrives.
            if (mBindingView.llEmpty.visibility != View.VISIBLE) {
                // In lite style only llTopEmpty shows, and the generator, EV, other-load and
                // corner views are hidden; the full style does the reverse.
                mBindingView.llTopEmpty.visibility =
                    if (BaseApplication.liteStyle()) View.VISIBLE else View.GONE
                mBindingView.llGenerator.visibility =
                    if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
                mBindingView.lvTopCenter.visibility =
                    if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
                mBindingView.lvBottomStart.visibility =
                    if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
                mBindingView.lvBottomEnd.visibility =
                    if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
                mBindingView.llEv.visibility =
                    if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
                mBindingView.llOtherLoad.visibility =
                    if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
                mBindingView.tvBackUpLoads.text =
                    fragment.resources.getString(if (BaseApplication.liteStyle()) R.string.home_loads else R.string.home_back_up_load)

                if (BaseApplication.liteStyle()) {
                    mBindingView.tvViewGen.visibility = View.GONE
                    mBindingView.tvViewEv.visibility = View.GONE
                    mBindingView.tvViewNonBackup.visibility = View.GONE
                } else {
                    // Mode 1 makes the other-load cell and the bottom center INVISIBLE, which
                    // keeps their space in the layout; any other mode shows them.
                    mBindingView.llOtherLoad.visibility =
                        if (backUpTypeNew == 1) View.INVISIBLE else View.VISIBLE
                    if (mBindingView.llOtherLoad.visibility == View.INVISIBLE) {
                        mBindingView.tvViewNonBackup.visibility = View.GONE
                    }
                    mBindingView.lvBottomCenter.visibility =
                        if (backUpTypeNew == 1) View.INVISIBLE else View.VISIBLE
                    // Only mode 0 draws the other-load icon as active, using the darker 5a956c
                    // shade when its power label is visible. Every other mode greys it.
                    if (backUpTypeNew == 0) {
                        mBindingView.ivOtherLoad.setTintColor(
                            if (mBindingView.tvViewNonBackup.visibility == View.VISIBLE) R.color.color_5a956c else
                                R.color.color_8cdfa5
                        )
                        mBindingView.tvOtherLoad.setTextColor(enableColor)
                    } else {
                        mBindingView.ivOtherLoad.setTintColor(R.color.color_666666)
                        mBindingView.tvOtherLoad.setTextColor(unEnableColor)
                    }
                }
            }
        } else {
            // With no mode reported, the other-load cell is greyed whatever the style.
            mBindingView.ivOtherLoad.setTintColor(R.color.color_666666)
            mBindingView.tvOtherLoad.setTextColor(unEnableColor)
        }

        // EV ends up online when evLight is 2, or when evLight is non-null and generatorLight is
        // 2. For example, evLight 1 with generatorLight 2 is first set offline and then switched
        // online. A null evLight always leaves it offline.
        if (bean.evLight != null) {
            if (bean.evLight != 2) {
                mBindingView.ivEv.setImageResource(R.drawable.ic_ev_offline)
                mBindingView.tvEv.setTextColor(unEnableColor)
            } else {
                mBindingView.ivEv.setImageResource(if (mBindingView.tvViewEv.visibility == View.VISIBLE) R.drawable.ic_ev_check else R.drawable.ic_ev_online)
                mBindingView.tvEv.setTextColor(enableColor)
            }
            if (bean.generatorLight == 2) {
                mBindingView.ivEv.setImageResource(if (mBindingView.tvViewEv.visibility == View.VISIBLE) R.drawable.ic_ev_check else R.drawable.ic_ev_online)
                mBindingView.tvEv.setTextColor(enableColor)
            }
        } else {
            mBindingView.ivEv.setImageResource(R.drawable.ic_ev_offline)
            mBindingView.tvEv.setTextColor(unEnableColor)
        }

        // The generator cell is active only for generatorLight 1, so a value of 2 greys it while
        // the block above lights the EV cell.
        if (bean.generatorLight != null) {
            if (bean.generatorLight != 1) {
                mBindingView.ivGenerator.setTintColor(R.color.color_666666)
                mBindingView.tvGenerator.setTextColor(unEnableColor)
            } else {
                mBindingView.ivGenerator.setTintColor(if (mBindingView.tvViewGen.visibility == View.VISIBLE) R.color.color_5a956c else R.color.color_8cdfa5)
                mBindingView.tvGenerator.setTextColor(enableColor)
            }
            if (bean.evLight == 2) {
                mBindingView.ivEv.setImageResource(if (mBindingView.tvViewEv.visibility == View.VISIBLE) R.drawable.ic_ev_check else R.drawable.ic_ev_online)
                mBindingView.tvEv.setTextColor(enableColor)
            }
        } else {
            mBindingView.ivGenerator.setTintColor(R.color.color_666666)
            mBindingView.tvGenerator.setTextColor(unEnableColor)
        }

        // Grid is active only for gridLight 1; null or any other value greys it.
        if (bean.gridLight != null) {
            if (bean.gridLight != 1) {
                mBindingView.ivGrid.setTintColor(R.color.color_666666)
                mBindingView.tvGrid.setTextColor(unEnableColor)
            } else {
                mBindingView.ivGrid.setTintColor(if (mBindingView.tvViewGrid.visibility == View.VISIBLE) R.color.color_5a956c else R.color.color_8cdfa5)
                mBindingView.tvGrid.setTextColor(enableColor)
            }
        } else {
            mBindingView.ivGrid.setTintColor(R.color.color_666666)
            mBindingView.tvGrid.setTextColor(unEnableColor)
        }

        // Each toPower result is divided by 100 for its kW label, e.g. 250 becomes 2.5 before
        // formatting with precision 2. setAnim, however, gets the undivided values.
        var mTypeRealPower = fragment.toPower(bean.gridPower, false, true)
        var mSolarPower = fragment.toPower(if (isNewVersion) bean.solarFlow else bean.solarPower, true)
        // On newer devices the grid value from gridPower is replaced. gridHalfPower is used when
        // the mode is 0 and BaseApplication.isNA() is true, gridTotalPower otherwise. Solar is
        // then split into AC and DC labels, while mSolarPower from solarFlow still drives the
        // animation.
        if (isNewVersion) {
            mTypeRealPower = fragment.toPower(
                if (backUpTypeNew == 0 && BaseApplication.isNA()) bean.gridHalfPower else bean.gridTotalPower,
                false,
                true
            )
            fragment.mBindingView.tvDcSolar.visibility = View.VISIBLE
            fragment.mBindingView.tvAcSolar.text =
                "AC:${(fragment.toPower(bean.solarAcPower, true) / 100f).toNumberString(2)} kW"
            fragment.mBindingView.tvDcSolar.text =
                "DC:${(fragment.toPower(bean.solarDcPower, true) / 100f).toNumberString(2)} kW"
        } else {
            // Older devices show one combined solar figure in the AC label without a prefix, and
            // the DC label is hidden.
            fragment.mBindingView.tvDcSolar.visibility = View.GONE
            fragment.mBindingView.tvAcSolar.text =
                "${(mSolarPower / 100f).toNumberString(2)} kW"
        }
        var mGenPower = fragment.toPower(if (isNewVersion) bean.generatorFlowPower else bean.generatorPower)
        var evPower = fragment.toPower(if (isNewVersion) bean.evFlowPower else bean.evPower)
        var mNonBackUpPower =
            fragment.toPower(if (isNewVersion) bean.nonBackUpFlowPower else bean.nonBackUpPower)
        var mBackUpPower = fragment.toPower(if (isNewVersion) bean.backUpFlowPower else bean.backUpPower)
        // The sign of the grid power picks the wording. Negative uses home_to_grid and positive
        // uses home_power_grid, both with the absolute value, e.g. -350 gives 3.5 in the to-grid
        // string. Zero shows a fixed 0.00 kW.
        if (mTypeRealPower == 0) {
            mBindingView.tvViewGrid.text = "0.00 kW"
        } else {
            mBindingView.tvViewGrid.text =
                fragment.getString(
                    if (mTypeRealPower < 0) R.string.home_to_grid else R.string.home_power_grid,
                    (abs(mTypeRealPower) / 100f).toNumberString(2)
                )
        }
        mBindingView.tvViewGen.text = "${(mGenPower / 100f).toNumberString(2)} kW"
        mBindingView.tvViewEv.text = "${(evPower / 100f).toNumberString(2)} kW"
        mBindingView.tvViewNonBackup.text = "${(mNonBackUpPower / 100f).toNumberString(2)} kW"
        mBindingView.tvViewBackup.text = "${(mBackUpPower / 100f).toNumberString(2)} kW"
        // setAnim runs only after every power label is written, and calculateData then gets the
        // same bean, including any clamped daily figure.
        fragment.setAnim(mTypeRealPower, mSolarPower, mGenPower, evPower, mNonBackUpPower, mBackUpPower)

        fragment.calculateData(bean)

        val list = value.homeDeviceList
        // The popup builder is created once and kept on the fragment; later emissions only replace
        // its list with a mutable copy of the new device list.
        if (fragment.pop == null) {
            fragment.pop = ListPopup.Builder(fragment.requireContext())
                .setListener(DeviceSelectListener(fragment))
        }
        fragment.pop?.setList(list.toMutableList())
        fragment.pop?.setUserDevice()
        // The first device with lastConnect "1" becomes the current device, and a null name or SN
        // is stored as an empty string. With no match, the earlier BaseApplication values are
        // kept.
        val lastConnectDev = list.find { it.lastConnect == "1" }
        if (lastConnectDev != null) {//更新当前设备SN和名称
            BaseApplication.currentDeviceName = lastConnectDev.name ?: ""
            BaseApplication.currentDeviceSN = lastConnectDev.sgSn ?: ""
            BaseApplication.lite = lastConnectDev.isLite()
        }

        // Runs only while BluetoothUtils holds a connected device; the comparison with the last
        // connected device follows the note further down.
        BluetoothUtils.connectDevice?.let {
            //蓝牙名称按“-”分割，取第二段作为SN
            val nameParts = it.name?.split("-") ?: listOf("known device")
            // A name without a dash is used whole; otherwise its second segment is taken, e.g.
            // "XY-1234-B" gives "1234". A null name becomes "known device".
            var sn = if (nameParts.size == 1) {
                nameParts.first()
            } else {
                it.name?.split("-")?.getOrNull(1) ?: "known device"
            }
            LogUtil.d("设备的RtuSn" + lastConnectDev?.rtuSn + ",蓝牙的名称分割的SN" + sn)
            // When the connected device's SN is empty or does not equal the key of the last
            // connected device's rtuSn, split the same way, every BLE connection is dropped.
            // Nothing is dropped when there is no last connected device or its rtuSn is null.
            val rtuKey = lastConnectDev?.rtuSn?.split("-")?.let { s -> if (s.size == 1) s.first() else s[1] }
            if (rtuKey != null && (sn.isEmpty() || sn != rtuKey)) {
                BleManager.getInstance().disconnectAllDevice()
            }
        }

        // An empty list hides the title action and the main group and shows the empty view. The
        // device state text and title text are then left unchanged.
        if (list.isEmpty()) {
            mBindingView.include.tvRight.visibility = View.INVISIBLE
            mBindingView.gpAll.visibility = View.GONE
            mBindingView.llEmpty.visibility = View.VISIBLE
        } else {
            mBindingView.include.tvRight.visibility = View.VISIBLE
            mBindingView.gpAll.visibility = View.VISIBLE

            // This reads homeData again from the view model's current uiState instead of using
            // `value`. If the state changed after this emission, the layout below follows the
            // newer data.
            val bean =
                fragment.mViewModel.uiState.value.homeData

            // Recomputed from that state's bean, so backUpTypeNew may differ here from the value
            // used for the tints above.
            val isNewVersion = DeviceVersionUtils.getInstance()
                .isNewVersion(bean.version, bean.payloadVersion)
            backUpTypeNew = if (isNewVersion) {
                bean.backupLoadsMode
            } else {
                bean.backUpType
            }
            LogUtil.d("homeList---backUpTypeNew:${backUpTypeNew},isNewVersion:${isNewVersion},sg:${bean.version},rtu:${bean.payloadVersion}")
            mBindingView.llTopEmpty.visibility =
                if (BaseApplication.liteStyle()) View.VISIBLE else View.GONE
            mBindingView.llGenerator.visibility =
                if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
            mBindingView.lvTopCenter.visibility =
                if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
            mBindingView.lvBottomStart.visibility =
                if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
            mBindingView.lvBottomEnd.visibility =
                if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
            mBindingView.llEv.visibility =
                if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
            mBindingView.llOtherLoad.visibility =
                if (!BaseApplication.liteStyle()) View.VISIBLE else View.GONE
            mBindingView.tvBackUpLoads.text =
                fragment.resources.getString(if (BaseApplication.liteStyle()) R.string.home_loads else R.string.home_back_up_load)
            // Unlike the first layout pass, this one only sets visibilities; tints and text colors
            // stay as they were set earlier.
            if (BaseApplication.liteStyle()) {
                mBindingView.tvViewGen.visibility = View.GONE
                mBindingView.tvViewEv.visibility = View.GONE
                mBindingView.tvViewNonBackup.visibility = View.GONE
            } else if (backUpTypeNew != null) {
                mBindingView.llOtherLoad.visibility =
                    if (backUpTypeNew == 1) View.INVISIBLE else View.VISIBLE
                if (mBindingView.llOtherLoad.visibility == View.INVISIBLE) {
                    mBindingView.tvViewNonBackup.visibility = View.GONE
                }
                mBindingView.lvBottomCenter.visibility =
                    if (backUpTypeNew == 1) View.INVISIBLE else View.VISIBLE
            }

            // The empty view is hidden only after the layout above, so the first layout pass in
            // later emissions no longer skips.
            mBindingView.llEmpty.visibility = View.GONE
            if (lastConnectDev != null) {
                // The condition reduces to userTypeIsNormal() or readBlue() being false. When it
                // fails, the device state text and the solar and backup colors keep their previous
                // values.
                if (userTypeIsNormal() || !userTypeIsNormal() && readBlue().not()) {
                    // Only the string "1" counts as online; null or any other value shows offline
                    // in grey.
                    val isOnline = lastConnectDev.isOnline == "1"
                    val onlineString =
                        if (isOnline) fragment.getString(R.string.online) else fragment.getString(
                            R.string.offline
                        )
                    val stateAll =
                        String.format(
                            fragment.getString(R.string.home_device_tate),
                            onlineString
                        )
                    val stateStartIndex = stateAll.indexOf(onlineString)
                    val onlineSpan = stateAll.toColorSpan(
                        IntRange(
                            stateStartIndex,
                            stateStartIndex + onlineString.length
                        ),
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            if (isOnline) R.color.color_8cdfa5 else R.color.color_676767
                        )
                    )
                    mBindingView.tvDeviceState.text = onlineSpan


                    // The solar and backup icons use the darker 5a956c shade when their power
                    // label is visible and the lighter one otherwise; offline greys both.
                    mBindingView.ivSolar.setTintColor(
                        if (isOnline) {
                            if (mBindingView.tvViewSolar.visibility == View.VISIBLE) R.color.color_5a956c else R.color.color_8cdfa5
                        } else {
                            R.color.color_666666
                        }
                    )
                    mBindingView.tvSolar.setTextColor(if (isOnline) enableColor else unEnableColor)
                    mBindingView.ivBackUpLoad.setTintColor(
                        if (isOnline) {
                            if (mBindingView.tvViewBackup.visibility == View.VISIBLE) R.color.color_5a956c else
                                R.color.color_8cdfa5
                        } else {
                            R.color.color_666666
                        }
                    )
                    mBindingView.tvBackUpLoad.setTextColor(
                        if (isOnline) enableColor else unEnableColor
                    )
                }

                // The title shows the device name whatever the user type.
                mBindingView.include.tvRight.text = lastConnectDev.name
            } else {
                mBindingView.include.tvRight.text =
                    fragment.getString(R.string.text_please_select_device)
            }
        }
        // Runs for empty and non-empty lists alike. A null weather bean or an empty icon code
        // shows ic_horizontal; otherwise the drawable comes from fragment.getWeatherIcon.
        val weatherResult = value.homeWeatherBean
        val weatherIcon = weatherResult?.icon
        mBindingView.ivSun.setImageResource(
            if (weatherIcon.isNullOrEmpty()) {
                R.drawable.ic_horizontal
            } else {
                fragment.getWeatherIcon(weatherIcon)
            }
        )
    }
}
