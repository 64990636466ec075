/*
 * Shows the grid configuration sections for one area, California or Puerto Rico, and keeps them in
 * step with the device over Bluetooth. The list comes either from a grid standard bean passed in
 * by the caller or from the view model's default list. The section adapter's beanList is the
 * shared state: the local broadcast receiver, the view model's result flow and the Bluetooth read
 * flow all read it or replace entries in it, matching on name. Tapping a section opens the detail
 * screen, and the end icon leads to a PDF report built from the list plus the device info. For
 * California, an arriving grid standard bean is also set as this activity's result.
 */
package com.velrelix.epcube.ui.activity.debug

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityDebugGridBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.grid.DebugGridConfigActivity
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigArea
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigEvent
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigSectionAdapter
import com.velrelix.epcube.ui.activity.debug.grid.factory.GridConfigBeanFactory
import com.velrelix.epcube.ui.activity.debug.viewmodel.DebugGridViewModel
import com.velrelix.epcube.ui.activity.web.Web2PdfActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.blankj.utilcode.util.GsonUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class DebugGridActivity : Hilt_DebugGridActivity<ActivityDebugGridBinding>(), View.OnClickListener {

    /**
     * Set in initView before initObserver runs, so every collector below sees a valid area.
     */
    private lateinit var mArea: GridConfigArea
    private var mSectionAdapter: GridConfigSectionAdapter? = null
    private val mViewModel by viewModels<DebugGridViewModel>()

    /**
     * Replaces the list entry whose name matches the broadcast bean. A bean whose name is not in
     * the list is ignored, not added, so only sections already shown can be updated this way.
     */
    private val updateGridConfigBeanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, data: Intent) {
            data.getParcelableExtra<GridConfigBean?>("KEY_BEAN")?.let { bean ->
                val index = mSectionAdapter!!.beanList.indexOfFirst {
                    it.name == bean.name
                }
                if (index >= 0) {
                    mSectionAdapter!!.beanList[index] = bean
                    // The item refresh is posted to the UI thread so it runs there whichever
                    // thread delivered the broadcast.
                    runOnUiThread {
                        mSectionAdapter!!.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(updateGridConfigBeanReceiver)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Missing extra defaults to false.
        mViewModel.fromInstall = intent.getBooleanExtra(IS_FROM_INSTALL, false)

        mBindingView.include.ivEndIcon.setImageResource(R.mipmap.icon_prc_pdf)
        mBindingView.include.ivEndIcon.setOnClickListener(this)

        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }

        // Any value other than the California area name, including a missing extra, selects Puerto
        // Rico.
        mArea = if (intent.getStringExtra(KEY_AREA) == GridConfigArea.California.areaName) {
            GridConfigArea.California
        } else {
            GridConfigArea.PuertoRico
        }
        // Created before initObserver, which reaches the adapter's viewEvent through a safe call;
        // without an adapter no section clicks would be observed.
        mSectionAdapter = GridConfigSectionAdapter(this.lifecycleScope, arrayListOf())
        initObserver()
        mBindingView.include.tvCenter.text = mArea.areaName
        mBindingView.rvList.adapter = mSectionAdapter
        // A California screen given a grid standard bean shows only that bean. It then returns
        // early, so the default list is never fetched and the update receiver is never registered.
        if (mArea == GridConfigArea.California) {
            intent.getParcelableExtra<GridConfigBean>(KEY_BEAN_GRID_STANDARD)?.let {
                mSectionAdapter!!.beanList.add(it)
                mSectionAdapter!!.notifyItemChanged(0)
                return
            }
        }
        // The fetch waits until the activity first reaches RESUMED.
        lifecycleScope.launchWhenResumed {
            mViewModel.fetchDefaultGridConfigList(this@DebugGridActivity, mArea)
        }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(updateGridConfigBeanReceiver, IntentFilter(ACTION_UPDATE_GRID_CONFIG_BEAN))
    }

    /**
     * Built on first use. Confirming opens DeviceConfigActivity in config-only dialog style,
     * sliding in from the bottom while this screen fades out.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                startActivity(Intent(this, DeviceConfigActivity::class.java).apply {
                    putExtra("IS_ONLY_CONFIG", true)
                    putExtra("IS_Dialog_Style", true)
                })
                overridePendingTransition(
                    com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }
            .create()
    }

    override fun onClick(view: View) {
        if (view == mBindingView.include.ivEndIcon) {
            mViewModel.fetchDeviceAddressAndPostMail()
        }
    }

    private fun initObserver() {
        mSectionAdapter?.viewEvent?.observeEvent(this) {
            when (it) {
                is GridConfigEvent.ClickGridConfigSection -> {
                    // Sections edited inline (operationInSection) do not open the detail screen.
                    if (it.bean.operationInSection) {
                        return@observeEvent
                    }
                    Intent(this, DebugGridConfigActivity::class.java).apply {
                        putExtra("KEY_TITLE", it.bean.name)
                        putExtra("KEY_BEAN", it.bean)
                        startActivityForResult(this, REQUEST_CODE_CHANGE_CONFIG)
                    }
                }
                else -> {
                    print("其他事件:$it")
                }
            }
        }
        // Maps view model events onto the wait dialog, toasts and the Bluetooth prompt.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> this.waitDialog.dismiss()
                ViewEvent.ShowDialog -> this.waitDialog.show()
                is ViewEvent.ShowToast -> this.toast(it.message)

                ViewEvent.ShowBleDialog -> bleDialog.show()
            }
        }

        lifecycleScope.launch {

            launch {
                BluetoothUtils.connectState.collect {
                    when (it) {
                        // connected
                        1 -> {
                            // On connect, config is read from the device for the sections now
                            // listed; an empty list, such as before the default fetch returns,
                            // triggers no read.
                            mSectionAdapter?.let { adapter ->
                                if (adapter.beanList.isNotEmpty()) {
                                    mViewModel.loadConfigFromBle(adapter.beanList)
                                }
                            }
                        }
                        // disconnected
                        2 -> {
                            // The disconnect toast and dialog dismissal happen only while this
                            // screen is in the foreground.
                            if (lifecycle.currentState != Lifecycle.State.RESUMED) return@collect
                            toast(R.string.ble_disconnect)
                            waitDialog.dismiss()
                        }
                        else -> {}
                    }
                }
            }

            launch {
                // Merges each result bean by name: a match is replaced and any other bean is
                // appended. For example, list [A, B] with result [B', C] becomes [A, B', C]. The
                // whole list is redrawn once per bean.
                mViewModel.resultGridListFlow.collect {
                    it.forEach { bean ->
                        val index = mSectionAdapter!!.beanList.indexOfFirst { it.name == bean.name }
                        if (index >= 0) {
                            mSectionAdapter!!.beanList[index] = bean
                        } else {
                            mSectionAdapter!!.beanList.add(bean)
                        }
                        mSectionAdapter!!.notifyDataSetChanged()

                        // For California the grid standard bean becomes the activity result. If a
                        // result holds it more than once, the last one wins.
                        if (mArea == GridConfigArea.California
                            && bean.name == GridConfigBeanType.GridStand.configName
                        ) {
                            setResult(RESULT_OK, Intent().apply {
                                putExtra(KEY_BEAN_GRID_STANDARD, bean)
                            })
                        }
                    }
                }
            }

            launch {
                // Each true emission shows a new close-system warning dialog; false is ignored.
                mViewModel.showDialog.collect {
                    if (it) {
                        CommonDialog.Builder(this@DebugGridActivity)
                            .setConfirm(R.string.ok)
                            .setTitle(R.string.warning_tips)
                            .setMessage(R.string.close_system)
                            .create()
                            .show()
                    }
                }
            }

        }
        lifecycleScope.launch {
            // Reads are collected only while resumed. Collection is cancelled when the activity
            // leaves RESUMED and restarted when it returns.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    BluetoothUtils.readFlow.collect {
                        // The view model receives the live list, so it works against whatever
                        // sections are shown at the moment of the read.
                        mViewModel.eventData(mSectionAdapter!!.beanList, it)
                    }
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.deviceInfoFlow.collect {

                // Report parameters start from the current section list. The device info map is
                // then put over them, so its values win on any shared key.
                val params = GridConfigBeanFactory.generatePdfParams(mSectionAdapter!!.beanList)
                params.putAll(it)

                val json = GsonUtils.toJson(params)
                val intent = Intent(this@DebugGridActivity, Web2PdfActivity::class.java).apply {
                    putExtra("title", getString(R.string.title_puerto_rico_grid))
                    putExtra("fileName", "grid_config_report")
                    // The JSON is appended as the json query parameter of the bundled report page.
                    putExtra("url", "file:///android_asset/grid_config_report.html?json=$json")
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Built on first use and shared by the view model's show and dismiss events and the disconnect
     * handler.
     */
    private val waitDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    companion object {
        const val KEY_AREA = "KEY_AREA"

        const val KEY_BEAN_GRID_STANDARD = "KEY_BEAN_GRID_STANDARD"

        const val ACTION_UPDATE_GRID_CONFIG_BEAN = "ACTION_UPDATE_GRID_CONFIG_BEAN"

        /**
         * Request code passed to startActivityForResult when a section is opened for editing.
         */
        const val REQUEST_CODE_CHANGE_CONFIG = 0x110

        const val IS_FROM_INSTALL = "IS_FROM_INSTALL"
    }

}
