/*
 * Home tab showing the current device's energy flow. initView wires clicks, pull-to-refresh and
 * view-model events. It then launches the state collectors in the view lifecycle's scope, so they
 * stop when the view is destroyed, and loads the home data each time the fragment resumes.
 * toPower, setAnim and calculateData turn power values into signed integers, flow-line animations
 * and label visibility, with different node wiring for the lite layout.
 */
package com.velrelix.epcube.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.HomeDataStatusBean
import com.velrelix.epcube.databinding.FragmentHomeBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.mode.ChangedModeActivity
import com.velrelix.epcube.ui.activity.mode.EUChangedModeActivity
import com.velrelix.epcube.ui.activity.mode.JPChangedModeActivity
import com.velrelix.epcube.ui.activity.mode.LiteChangedModeActivity
import com.velrelix.epcube.ui.activity.weather.WeatherForecastActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.HomeViewEvent
import com.velrelix.epcube.ui.fragment.viewmodel.HomeViewModel
import com.velrelix.epcube.ui.pop.ListPopup
import com.velrelix.epcube.ui.view.LineView
import com.velrelix.epcube.utils.ble.isVisitorUser
import com.brilevik.base.helper.Permission
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/** Home tab: the energy-flow dashboard of the current device. */
@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), View.OnClickListener {

    private val owner = lazy(LazyThreadSafetyMode.NONE, HomeFragmentOwnerProducer(HomeFragmentSelfProducer(this)))
    internal val mViewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class, HomeFragmentStoreProducer(owner),
        HomeFragmentExtrasProducer(null, owner), HomeFragmentFactoryProducer(this, owner)
    )
    /**
     * Internal so that code elsewhere in the module can show and dismiss the same dialog.
     */
    internal val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(requireContext()).setMessage(R.string.loading).create()
    }
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(requireContext())
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                startActivity(Intent(requireContext(), DeviceConfigActivity::class.java).apply {
                    putExtra("IS_ONLY_CONFIG", true)
                    putExtra("IS_Dialog_Style", true)
                })
            }.create()
    }
    /**
     * While null, tapping the title's right button does nothing.
     */
    var pop: ListPopup.Builder? = null
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    val permission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        HomeFragmentPermissionCallback(this, this, this, this)
    )
    /**
     * Passed to the mode screen as the "isOffGrid" extra.
     */
    var isOffGrid = false
    /**
     * The first resume calls getHomeAllData(true); later resumes call it with false.
     */
    private var loaded = false

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLogoLocal.text = BaseApplication.getLocaleText()
        listOf(
            mBindingView.include.tvRight, mBindingView.llDeviceMode, mBindingView.llMode,
            mBindingView.ivSun, mBindingView.btnAddDevice, mBindingView.tvAddDevice
        ).forEach { it.setOnClickListener(this) }
        mBindingView.srlRefresh.setOnRefreshListener {
            mViewModel.getHomeAllData(true)
            // The refresh indicator stops at once, not when the data arrives.
            it.finishRefresh()
        }
        val enableColor = ContextCompat.getColor(requireContext(), R.color.white)
        val unEnableColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
        mViewModel.viewEvent.observeEvent(viewLifecycleOwner) {
            when (it) {
                is HomeViewEvent.ShowToast -> toast(it.message)
                HomeViewEvent.ShowDialog -> waitDialog.show()
                HomeViewEvent.DismissDialog -> waitDialog.dismiss()
                HomeViewEvent.ShowBleDialog -> bleDialog.show()
            }
        }
        with(UiStateLauncher(this, enableColor, unEnableColor)) { viewLifecycleOwner.lifecycleScope.launchUiStateCollection() }
        HomeFragmentColorSync(this, enableColor, unEnableColor).launchAll(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.refreshHomeStatusFlow.collect(StatusFlowCollector(this@HomeFragment, enableColor, unEnableColor))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mViewModel.getHomeAllData(!loaded)
                loaded = true
            }
        }
    }

    override fun onClick(view: View) {
        when (view) {
            mBindingView.include.tvRight -> pop?.setGravity(Gravity.BOTTOM)?.create()
                ?.showAtLocation(mBindingView.root, Gravity.BOTTOM, 0, 0)
            mBindingView.llDeviceMode, mBindingView.llMode -> startActivity(
                Intent(requireContext(), modeScreen()).putExtra("isOffGrid", isOffGrid)
            )
            mBindingView.ivSun -> startActivity(Intent(requireContext(), WeatherForecastActivity::class.java))
            else -> if (isVisitorUser()) toast(R.string.visitor_no_permission) else permission.launch(Permission.Group.LOCATION)
        }
    }

    /** The region's mode screen; lite devices have their own. */
    private fun modeScreen(): Class<*> = when {
        BaseApplication.liteStyle() -> LiteChangedModeActivity::class.java
        BaseApplication.isJP() -> JPChangedModeActivity::class.java
        BaseApplication.isEU() -> EUChangedModeActivity::class.java
        else -> ChangedModeActivity::class.java
    }

    /** Power in hundredths of a kW: solar never negative, grid keeps its sign (negative = to grid), loads as magnitude. */
    fun toPower(value: Double?, isSolar: Boolean = false, isGrid: Boolean = false): Int {
        val power = value?.roundToInt() ?: 0
        return when {
            isSolar -> power.coerceAtLeast(0)
            isGrid -> power
            else -> abs(power)
        }
    }

    /**
     * The JvmName keeps this extension's JVM signature toPower(Double, boolean, boolean) from
     * clashing with the member above.
     */
    @JvmName("toPowerOf")
    fun Double?.toPower(isSolar: Boolean = false, isGrid: Boolean = false): Int = toPower(this, isSolar, isGrid)

    /** Runs the flow line of each node that carries power; grid export runs the line backwards. */
    fun setAnim(grid: Int, solar: Int, gen: Int, ev: Int, nonBackUp: Int, backUp: Int) {
        mBindingView.apply {
            lvTopLeft.flow(grid)
            lvTopCenter.flow(gen)
            lvTopEnd.flow(solar)
            lvBottomStart.flow(ev)
            // In the lite layout, the bottom centre line follows backUp instead of nonBackUp.
            lvBottomCenter.flow(if (BaseApplication.liteStyle()) backUp else nonBackUp)
            lvBottomEnd.flow(backUp)
        }
    }

    private fun LineView.flow(power: Int) {
        // Zero stops the line; a negative value, such as grid -250, runs it reversed.
        if (power == 0) return stopAnimation()
        setReverse(power < 0)
        startAnimation()
    }

    /** Shows the power label of every node the current layout shows. */
    fun calculateData(bean: HomeDataStatusBean) {
        // Lite shows only the grid, solar and backup labels. The non-backup label also needs
        // llOtherLoad to be visible, so that visibility must be set before this runs.
        val full = !BaseApplication.liteStyle()
        mBindingView.apply {
            tvViewGrid.isVisible = true
            tvViewSolar.isVisible = true
            tvViewBackup.isVisible = true
            tvViewGen.isVisible = full
            tvViewEv.isVisible = full
            tvViewNonBackup.isVisible = full && llOtherLoad.visibility == View.VISIBLE
        }
    }

    fun getWeatherIcon(icon: String): Int = WeatherForecastActivity.getWeatherIcon(icon)
}
