/*
 * Reads and writes two grid settings, air switch current and grid frequency, over Bluetooth
 * through JPDebugGridViewModel. While the screen is resumed, BluetoothUtils.readFlow is passed to
 * the view model's eventData, and the parsed values come back on resultFlow, which fills the two
 * fields and their labels. The user can change either value from a drop-down popup, and submit
 * sends both in a GridEvent. With no connected device, refresh and submit show a dialog that opens
 * DeviceConfigActivity instead.
 */
package com.velrelix.epcube.ui.activity.debug.grid.jp

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityDebugGridJpBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.GridModeSelectPopup
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import kotlinx.coroutines.launch

class JPDebugGridActivity : BaseActivity<ActivityDebugGridJpBinding>(), View.OnClickListener {
    private val mViewModel by viewModels<JPDebugGridViewModel>()

    /**
     * Starts null and is set either by resultFlow or by a popup pick; submit sends it as it
     * stands, even if still null.
     */
    var airSwitchCurrent: Int? = null
    var gridFrequency: Int? = null


    /**
     * Built on first use; confirming opens DeviceConfigActivity with both extras set to true and a
     * bottom-in animation.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                Intent(this, DeviceConfigActivity::class.java).apply {
                    putExtra("IS_ONLY_CONFIG", true)
                    putExtra("IS_Dialog_Style", true)
                    startActivity(this)
                    overridePendingTransition(
                        com.brilevik.base.R.anim.window_bottom_in,
                        com.brilevik.base.R.anim.fade_out
                    )
                }
            }.create()
    }
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        mBindingView.include.tvCenter.text = getString(R.string.debug_grid_settings)
        setOnClickListener(this, R.id.btn_submit,R.id.cb_power_limit1,R.id.cb_power_limit2)
        initSpinner()
        initObserver()
        // The first data request waits until the activity reaches RESUMED.
        lifecycleScope.launchWhenResumed {
            mViewModel.getData()
        }
        mBindingView.srlRefresh.setOnRefreshListener {
            // With no device, getData is skipped, so the refresh indicator is stopped here or it
            // would keep spinning.
            if (BluetoothUtils.connectDevice==null){
                mBindingView.srlRefresh.finishRefresh()
                bleDialog.show()
            }else{
                mViewModel.getData()
            }
        }
        // Ending the wait dialog also ends any pull-to-refresh, so every path that dismisses it
        // stops the indicator too.
        waitDialog.addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog) {
                mBindingView.srlRefresh.finishRefresh()
            }
        })
    }

    private fun initObserver() {
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.ShowDialog -> waitDialog.show()
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowBleDialog -> bleDialog.show()
            }
        }
        lifecycleScope.launch {
            launch {
                // State 2 always dismisses the wait dialog but shows its toast only while resumed;
                // state 1 requests the data again.
                BluetoothUtils.connectState.collect {
                    when (it) {
                        2 -> {
                            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                                toast(R.string.ble_disconnect)
                            }
                            waitDialog.dismiss()
                        }

                        1 -> {
                            toast(R.string.request_success)
                            mViewModel.getData()
                        }
                    }
                }
            }

            launch {
                mViewModel.resultFlow.collect {
                    LogUtil.d("resultFlow--ge:${it}")
                    gridFrequency = it.gridFrequency
                    airSwitchCurrent = it.airSwitchCurrent
                    // A null field from resultFlow still overwrites the stored value, but the old
                    // label text stays.
                    if (airSwitchCurrent!=null) {
                        mBindingView.tvGridElectric.text = "${airSwitchCurrent} A"
                    }
                    if (gridFrequency!=null) {
                        mBindingView.tvGridFrequency.text = "${gridFrequency} Hz"
                    }
                }
            }
            launch {
                // Each true emission builds and shows a new dialog.
                mViewModel.showDialog.collect {
                    if (it){
                        CommonDialog.Builder(this@JPDebugGridActivity).setConfirm(R.string.ok)
                            .setTitle(R.string.warning_tips).setMessage(R.string.close_system).create().show()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Collection is cancelled on pause and restarted on resume, so data read while paused
            // is not passed to eventData here.
            repeatOnLifecycle(Lifecycle.State.RESUMED){
                launch {
                    BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(it)
                    }
                }
            }

        }

    }

    private fun initSpinner() {
        mBindingView.tvGridElectric.setOnClickListener {
            // Offers ten choices from 10 A to 100 A; for example, it = 3 gives 30, marked selected
            // when airSwitchCurrent is 30.
            val list = mutableListOf<GridModeSelectPopup.ModelBean>()
            (1..10).forEach {
                val data = it * 10
                list.add(GridModeSelectPopup.ModelBean("$data A",data,airSwitchCurrent==data))
            }
            GridModeSelectPopup.Builder(this).setList(list).setListener { _, _, data ->
                airSwitchCurrent = data.value
                mBindingView.tvGridElectric.text = data.string
            }.create().showAsDropDown(mBindingView.tvGridElectric,0,0,Gravity.END)
        }

        mBindingView.tvGridFrequency.setOnClickListener {
            // Frequency choices come from the view model, and the label uses the chosen item's
            // string resource.
            ModeSelectPopup.Builder(this).setList(mViewModel.mGridFrequency).setListener { _, _, data ->
                gridFrequency = data.value
                mBindingView.tvGridFrequency.text = getString(data.stringInt)
            }.create().showAsDropDown(mBindingView.tvGridFrequency,0,0,Gravity.END)
        }
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.btn_submit->{
                // Without a connected device nothing is sent, and the connect dialog appears
                // instead.
                if (BluetoothUtils.connectDevice==null){
                    bleDialog.show()
                    return
                }
                mViewModel.setData(GridEvent(gridFrequency, airSwitchCurrent))
            }

        }
    }
}
