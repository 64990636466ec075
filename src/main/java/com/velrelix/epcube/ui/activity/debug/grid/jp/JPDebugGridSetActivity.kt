/*
 * Shows and edits a list of grid protection parameters on a Bluetooth-connected device. The
 * adapter holds the rows from JPGridSetFactory, and a popup picks the grid frequency. Values
 * arriving on the view model's resultFlow are kept in localData and written into the rows by
 * updateData. Submit checks every row and packs rows 0 to 10, plus the frequency, into a
 * GridSetEvent for setData. The end icon requests a config that GridServerDialog compares with
 * localData, and its use action writes the requested values back into the rows through updateData.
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
import com.velrelix.epcube.databinding.ActivityDebugGridSetJpBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.GridServerDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import kotlinx.coroutines.launch

class JPDebugGridSetActivity : BaseActivity<ActivityDebugGridSetJpBinding>(), View.OnClickListener {
    private val mViewModel: JPDebugGridSetViewModel by viewModels()
    /**
     * Raw frequency value, shown divided by 100 with integer division (6000 shows as "60 Hz"). Set
     * by the popup or by updateData, and sent as the first field of the GridSetEvent on submit.
     */
    private var gridFrequency = 5000

    private val mAdapter: JPGridSetAdapter by lazy {
        JPGridSetAdapter()
    }
    /**
     * Last GridSetEvent received from resultFlow. It supplies the "local" column of the config
     * comparison, and holds the default GridSetEvent() until the first result arrives.
     */
    var localData = GridSetEvent()
    /**
     * Shown whenever no device is connected. Confirming opens DeviceConfigActivity with both
     * extras set to true, sliding in from the bottom.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this).setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices).setCancel(R.string.cancel)
            .setConfirm(R.string.connect).setListener { dialog ->
                val intent = Intent(this, DeviceConfigActivity::class.java)
                intent.putExtra("IS_ONLY_CONFIG", true)
                intent.putExtra("IS_Dialog_Style", true)
                startActivity(intent)
                overridePendingTransition(
                    com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }.create()
    }
    /**
     * Opened and closed by the view model's ShowDialog and DismissDialog events. Its dismiss
     * listener, added in initView, also ends the pull-to-refresh spinner.
     */
    val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading)
            .create()
    }

    /**
     * Null until initView creates it. The config collector reaches it through ?.apply, so an
     * earlier emission would show nothing.
     */
    var gridServerDialog: GridServerDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener { finish() }
        mBindingView.include.tvCenter.text = getString(R.string.debug_grid_param_settings)
        mBindingView.include.ivEndIcon.setImageResource(R.drawable.icon_service_file)
        setOnClickListener(this, R.id.btn_submit, R.id.iv_end_icon)

        // Row order matters: updateData and onClick map adapter positions 0 to 10 to fixed
        // GridSetEvent fields.
        mAdapter.setList(JPGridSetFactory.list)
        // updateData replaces rows one by one through setData. With no item animator, those
        // replacements redraw without change animations.
        mBindingView.rvItemList.itemAnimator = null
        mBindingView.rvItemList.adapter = mAdapter

        initSpinner()
        initObserver()
        // The first fetch waits until the activity is resumed.
        lifecycleScope.launchWhenResumed {
            mViewModel.getData()
        }
        gridServerDialog = GridServerDialog(this)
        // Without a device, the spinner is stopped at once and the connect prompt is shown.
        // Otherwise the spinner stays until the wait dialog is dismissed.
        mBindingView.srlRefresh.setOnRefreshListener {
            if (BluetoothUtils.connectDevice == null) {
                mBindingView.srlRefresh.finishRefresh()
                bleDialog.show()
                return@setOnRefreshListener
            }
            mViewModel.getData()
        }

        waitDialog.addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog?) {
                mBindingView.srlRefresh.finishRefresh()
            }
        })
    }

    /**
     * Wires view-model events, connection state and result flows to the UI. The readFlow
     * forwarding is restricted to the resumed state.
     */
    private fun initObserver() {
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.ShowBleDialog -> {
                    bleDialog.show()
                }
            }
        }
        lifecycleScope.launch {
            launch {
                // State 1 shows a success toast and re-fetches the data. State 2 toasts only when
                // the activity is resumed, and dismisses the wait dialog so loading does not stay
                // open. Any other value is ignored.
                BluetoothUtils.connectState.collect {
                    when (it) {
                        1 -> {
                            toast(R.string.request_success)
                            mViewModel.getData()
                        }
                        2 -> {
                            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                                toast(R.string.ble_disconnect)
                            }
                            waitDialog.dismiss()
                        }
                    }
                }
            }
            launch {
                mViewModel.resultFlow.collect {
                    LogUtil.d("resultFlow--ge:${it},list size:${mAdapter.data.size}")
                    // Stored before the rows are updated, so a later config comparison uses the
                    // most recent device values.
                    localData = it
                    updateData(it)
                }
            }
            launch {
                mViewModel.getConfigFlow.collect {
                    LogUtil.d("getConfigFlow--it:${it}")
                    // The frequency row always comes first. Local and requested values are shown
                    // divided by 100, and a null pcsGridFrequency counts as 0.
                    val list = arrayListOf(
                        GridServerDialog.ConfigBean(
                            getString(R.string.grid_frequency),
                            (localData.gridFrequency / 100).toString(),
                            ((it.pcsGridFrequency ?: 0) / 100).toString(),
                            localData.gridFrequency,
                            "Hz"
                        )
                    )
                    // Both lists follow the same order as the adapter rows, so an index picks the
                    // same parameter in the rows, in serverListInt and in localListInt.
                    val serverListInt = listOf(
                        it.ovr,
                        it.ovrdly,
                        it.uvr,
                        it.uvrdly,
                        it.ofr50,
                        it.ofr60,
                        it.ofrdly,
                        it.ufr50,
                        it.ufr60,
                        it.ufrdly,
                        it.timer
                    )
                    val localListInt = listOf(
                        localData.ovr,
                        localData.ovrdly,
                        localData.uvr,
                        localData.uvrdly,
                        localData.ofr50,
                        localData.ofr60,
                        localData.ofrdly,
                        localData.ufr50,
                        localData.ufr60,
                        localData.ufrdly,
                        localData.timer
                    )
                    LogUtil.d("server size:${serverListInt.size}")
                    // Parameter rows are added only when the adapter has exactly 11 rows.
                    // Otherwise the dialog lists the frequency alone.
                    if (mAdapter.data.size == serverListInt.size) {
                        mAdapter.data.forEachIndexed { index, grid ->
                            val serverValue = serverListInt[index] ?: 0
                            LogUtil.d("server index:${index},value:${serverValue},local:${grid.showValue}")
                            list.add(
                                GridServerDialog.ConfigBean(
                                    grid.title,
                                    grid.getShowValue(localListInt[index]),
                                    grid.getShowValue(serverValue),
                                    serverValue,
                                    grid.unit
                                )
                            )
                        }
                    }


                    // The listener is replaced on each emission, so onUse always refers to the
                    // config from the latest emission.
                    gridServerDialog?.apply {
                        setList(list)
                        setListener(object : GridServerDialog.OnListener {
                            override fun onUse(data: List<GridServerDialog.ConfigBean>) {
                                // The data argument is not read here. The rows are rebuilt from
                                // the captured config `it`, with every null field set to 0,
                                // frequency included.
                                updateData(
                                    GridSetEvent(
                                        it.pcsGridFrequency ?: 0,
                                        it.ovr ?: 0,
                                        it.ovrdly ?: 0,
                                        it.uvr ?: 0,
                                        it.uvrdly ?: 0,
                                        it.ofr50 ?: 0,
                                        it.ofr60 ?: 0,
                                        it.ofrdly ?: 0,
                                        it.ufr50 ?: 0,
                                        it.ufr60 ?: 0,
                                        it.ufrdly ?: 0,
                                        it.timer ?: 0,
                                    )
                                )
                                toast(R.string.hint_exchange_success)
                            }
                        })

                        show()
                    }
                }
            }
            launch {
                // Only a true value opens the warning dialog. False is ignored.
                mViewModel.showDialog.collect {
                    if (it) {
                        CommonDialog.Builder(this@JPDebugGridSetActivity).setConfirm(R.string.ok)
                            .setTitle(R.string.warning_tips)
                            .setMessage(R.string.close_system).create().show()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on each pause. Bluetooth data
            // received while the activity is not resumed is therefore not passed to eventData.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(it)
                    }
                }
            }
        }
    }

    /**
     * Choosing an entry only changes gridFrequency and its label. Nothing is sent until submit.
     */
    private fun initSpinner() {

        // The options come from mViewModel.mGridFrequency. Each entry supplies the stored value
        // and the string resource for the label.
        mBindingView.tvFrequency.setOnClickListener {
            ModeSelectPopup.Builder(this).setList(mViewModel.mGridFrequency)
                .setListener { _, position, data ->
                    gridFrequency = data.value
                    mBindingView.tvFrequency.text = getString(data.stringInt)
                }.create().showAsDropDown(mBindingView.tvFrequency, 0, 0, Gravity.END)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                // Submitting without a connected device shows the connect prompt and sends
                // nothing.
                if (BluetoothUtils.connectDevice == null) {
                    bleDialog.show()
                    return
                }
                // Stops at the first row that fails onlyCheckValue and toasts that row's
                // errorInfo. Later rows are not checked.
                mAdapter.data.forEach {
                    if (!it.onlyCheckValue()) {
                        toast(it.errorInfo())
                        return
                    }
                }
                // Guards the fixed indexes 0 to 10 used below.
                if (mAdapter.data.size < 11) {
                    toast(R.string.unknown_error)
                    return
                }
                // Field order matches updateData: frequency, then rows 0 to 10 as ovr, ovrdly,
                // uvr, uvrdly, ofr50, ofr60, ofrdly, ufr50, ufr60, ufrdly and timer.
                mViewModel.setData(
                    GridSetEvent(
                        gridFrequency,
                        mAdapter.data[0].commandValue,
                        mAdapter.data[1].commandValue,
                        mAdapter.data[2].commandValue,
                        mAdapter.data[3].commandValue,
                        mAdapter.data[4].commandValue,
                        mAdapter.data[5].commandValue,
                        mAdapter.data[6].commandValue,
                        mAdapter.data[7].commandValue,
                        mAdapter.data[8].commandValue,
                        mAdapter.data[9].commandValue,
                        mAdapter.data[10].commandValue
                    )
                )
            }
            R.id.iv_end_icon -> {
                // The answer arrives on getConfigFlow, whose collector builds and shows the
                // comparison dialog.
                mViewModel.getDebugConfig()
            }
        }
    }

    /**
     * Copies each row with its new command value and a display value from that row's getShowValue.
     * Rows past index 10 stay unchanged. Called for device results and for the dialog's use
     * action. It does not set localData.
     */
    fun updateData(ge: GridSetEvent) {
        mAdapter.data.forEachIndexed { index, grid ->
            when (index) {
                0 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.ovr,
                            showValue = grid.getShowValue(ge.ovr)
                        )
                    )
                }
                1 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.ovrdly,
                            showValue = grid.getShowValue(ge.ovrdly)
                        )
                    )
                }
                2 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.uvr,
                            showValue = grid.getShowValue(ge.uvr)
                        )
                    )
                }
                3 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.uvrdly,
                            showValue = grid.getShowValue(ge.uvrdly)
                        )
                    )
                }
                4 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.ofr50,
                            showValue = grid.getShowValue(ge.ofr50)
                        )
                    )
                }
                5 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.ofr60,
                            showValue = grid.getShowValue(ge.ofr60)
                        )
                    )
                }
                6 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.ofrdly,
                            showValue = grid.getShowValue(ge.ofrdly)
                        )
                    )
                }
                7 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.ufr50,
                            showValue = grid.getShowValue(ge.ufr50)
                        )
                    )
                }
                8 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.ufr60,
                            showValue = grid.getShowValue(ge.ufr60)
                        )
                    )
                }
                9 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.ufrdly,
                            showValue = grid.getShowValue(ge.ufrdly)
                        )
                    )
                }
                // The timer row shows the raw number via toString instead of getShowValue.
                10 -> {
                    mAdapter.setData(
                        index, grid.copy(
                            commandValue = ge.timer,
                            showValue = ge.timer.toString()
                        )
                    )
                }
            }
        }
        gridFrequency = ge.gridFrequency
        // Integer division drops the fraction, so 5050 is shown as "50 Hz".
        mBindingView.tvFrequency.text = "${gridFrequency / 100} Hz"
    }
}
