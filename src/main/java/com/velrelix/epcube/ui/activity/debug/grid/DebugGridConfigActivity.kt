/*
 * Shows one grid configuration bean, passed in by intent, as an editable list and sends it to a
 * connected BLE device. Adapter events change the bean's fields and then rebind rows. A commit is
 * validated and handed to DebugGridViewModel. Separate coroutines feed BLE reads to the view
 * model, react to connection-state codes, and rebroadcast the view model's result for this bean
 * locally. initView must set mBean and mAdapter before initObserver runs, because every observer
 * reads them.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import com.brilevik.base.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.brilevik.base.base.BaseDialog
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityDebugGridConfigBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.DebugGridViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class DebugGridConfigActivity : Hilt_DebugGridConfigActivity<ActivityDebugGridConfigBinding>(), View.OnClickListener {
    private lateinit var mAdapter: GridConfigAdapter
    private lateinit var mBean: GridConfigBean
    private val mViewModel by viewModels<DebugGridViewModel>()

    /**
     * Created on first use; shown and dismissed by view-model events, and dismissed on disconnect
     * while the screen is resumed.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }
    /**
     * Confirming opens DeviceConfigActivity with two boolean extras and a bottom-in transition;
     * cancel only closes the dialog.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                val intent = Intent(this, DeviceConfigActivity::class.java)
                    .apply {
                        putExtra("IS_ONLY_CONFIG", true)
                        putExtra("IS_Dialog_Style", true)
                    }
                startActivity(intent)
                overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in, com.brilevik.base.R.anim.fade_out)
            }.create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.apply {
            include.ivLeft.setOnClickListener { finish() }

            // Without a bean the activity finishes and returns from initView, so neither the
            // adapter nor any observer is set up.
            mBean = intent.getParcelableExtra(KEY_BEAN) ?: run {
                finish()
                LogUtil.e("TAG", "mBean == null，需要传入配置项!!")
                return
            }
            // Clears stale input and error state on the bean before the adapter binds to it.
            mBean.clearInputAndError()
            include.tvCenter.text = intent.getStringExtra(KEY_TITLE)
            mAdapter = GridConfigAdapter(this@DebugGridConfigActivity, mBean)
            rvList.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(this@DebugGridConfigActivity, LinearLayoutManager.VERTICAL, false)
            }
            // Must follow adapter creation, since initObserver subscribes to mAdapter.viewEvent.
            initObserver()

            // Prompts to connect right away if no device is connected.
            if (BluetoothUtils.connectDevice == null){
                bleDialog.show()
            }
        }
    }

    fun initObserver() {
        mAdapter.viewEvent.observeEvent(this) {
            when (it) {
                // 启用或禁用配置项
                is GridConfigEvent.SwitchEnableForGridConfig -> {
                    // A repeated toggle to the current state is ignored.
                    if (it.bean.isEnable == it.enable) {
                        return@observeEvent
                    }
                    // Enabling stores 1.0 and disabling stores 0.0; disabling also clears input
                    // and errors, and then every row rebinds rather than one.
                    it.bean.value = if (!it.enable) 0.0 else 1.0
                    if (!it.enable) {
                        it.bean.clearInputAndError()
                    }
                    mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                }

                // 启用或禁用配置分组item数据
                is GridConfigEvent.SwitchEnableCommitForGridConfigItem -> {
                    if (it.itemBean.isEnable == it.enable) {
                        return@observeEvent
                    }
                    // Only the value is set; no rows rebind for this event.
                    it.itemBean.value = if (!it.enable) 0.0 else 1.0
                }

                // 选择配置分组item数据
                is GridConfigEvent.SelectOptionForGridConfigItem -> {
                    it.itemBean.stringValueIndex = it.optionIndex
                    mAdapter.notifyGroupItemChange(it.position, it.groupName)
                }

                // 输入配置分组item数据
                is GridConfigEvent.NumberStringCommitForGridConfigItem -> {
                    // Commit stores the text and validates it, then rebinds the affected group
                    // row; the change event below only stores the text and flags it for later
                    // checking, without rebinding.
                    it.itemBean.inputText = it.numberString
                    it.itemBean.checkInputString()
                    mAdapter.notifyGroupItemChange(it.position, it.groupName)
                }

                // 输入配置分组item数据
                is GridConfigEvent.NumberStringChangeForGridConfigItem -> {
                    it.itemBean.needCheckInputText = true
                    it.itemBean.inputText = it.numberString
                }

                // 提交GridConfigBean数据到BLE
                is GridConfigEvent.CommitGridConfig -> {
                    // When autoCheck returns false nothing is sent, and the BLE dialog appears
                    // only if no device is connected; in either case the whole list rebinds.
                    if (it.bean.autoCheck()) {
                        mViewModel.setGridConfigToBle(it.bean)
                    }else{
                        if (BluetoothUtils.connectDevice == null){
                            bleDialog.show()
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }

        lifecycleScope.launch {
            mViewModel.resultGridListFlow.collect {
                // Matches by name. For example, if the result's third entry has mBean's name, a
                // copy of it[2] is broadcast. Results without a match are ignored.
                val index = it.indexOfFirst { bean -> bean.name == mBean.name }
                if (index >= 0) {
                    val intent = Intent("ACTION_UPDATE_GRID_CONFIG_BEAN")
                    intent.putExtra(KEY_BEAN, it[index].copy())
                    mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                    LocalBroadcastManager.getInstance(this@DebugGridConfigActivity).sendBroadcast(intent)
                }
            }
        }

        lifecycleScope.launch {
            // BLE reads are passed on only while the screen is resumed; collection stops on pause
            // and restarts on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(listOf(mBean), it)
                    }
                }
            }
        }

        lifecycleScope.launch {
            BluetoothUtils.connectState.collect {
                when (it) {
                    // Code 2 shows the ble_disconnect toast and closes the wait dialog, but only
                    // when the screen is in the foreground.
                    2 -> {
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                            waitDialog.dismiss()
                        }
                    }

                    3 -> {
                        // Code 3 reloads this bean from the device, but only when mBean is
                        // initialized and canReadAndWrite is true.
                        if (::mBean.isInitialized && mBean.canReadAndWrite) {
                            mViewModel.loadConfigFromBle(listOf(mBean))
                        }
                    }
                }
            }
        }

        // View-model events map one-to-one onto a toast, the wait dialog or the BLE dialog.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                ViewEvent.ShowBleDialog -> bleDialog.show()
            }
        }
    }

    /**
     * Has no body; no views react to clicks here.
     */
    override fun onClick(v: View) {

    }

    companion object {
        /**
         * Intent extra keys; KEY_BEAN is also the extra key of the outgoing update broadcast.
         */
        const val KEY_BEAN = "KEY_BEAN"
        const val KEY_TITLE = "KEY_TITLE"
    }
}
