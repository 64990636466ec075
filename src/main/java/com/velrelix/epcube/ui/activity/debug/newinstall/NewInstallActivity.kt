/*
 * Runs a step-by-step device installation wizard. A horizontal node strip shows progress, and a
 * pager holds one fragment per step; switchFragment keeps both on the same index. The current step
 * is saved through MMKVUtil under getInstallKey(), so a normal launch resumes at the saved step. A
 * launch with isFromDetail opens the record page directly, saves nothing and does not react to
 * node taps. Each step fragment gets this activity as its OnInstallListener and calls back to
 * advance, hide the strip, ask for a Bluetooth connection or close the wizard.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall

import com.brilevik.base.base.BaseActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.base.FragmentPagerAdapter
import com.brilevik.base.helper.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityNewinstallBinding
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.NewInstallNodeAdapter
import com.velrelix.epcube.ui.activity.debug.newinstall.dialog.InstallGuideDialog
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallBluetoothFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallCardFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallDeviceAddressFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallDeviceSnFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallGridAreaFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridBatteryFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRecordFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRessFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallUpdateFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallWifiFragment
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.IconUIDialog
import com.velrelix.epcube.ui.view.ScrollSpeedLinearLayoutManger
import com.velrelix.epcube.utils.ble.getInstallKey
import com.velrelix.epcube.utils.ble.getInstallStepBean
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_NewInstallActivity on top of BaseActivity. This class handles node taps and
 * the callbacks that the step fragments make.
 */
@AndroidEntryPoint(BaseActivity::class)
class NewInstallActivity : Hilt_NewInstallActivity<ActivityNewinstallBinding>(), OnItemClickListener,
    OnInstallListener {
    /**
     * Drives the node strip. Its currentNode is the index that onInstallNext advances from.
     */
    private val mAdapter = NewInstallNodeAdapter()

    //连接蓝牙页面
    private val bluetoothFragmentPos: Int = 2

    //更新固件页面
    private val updateFragmentPos: Int = 4

    //智能网关安装页面
    private val hybridFragmentPos: Int = 7

    //安装信息录入页面
    private val recordFragmentPos: Int = 10

    //时间戳控制，防止重复触发下一步
    private var intervalClickTime = 0L
    /**
     * Holds the eleven step fragments in the order initPage adds them, so page indices 0 to 10
     * match the step numbers and the position constants above.
     */
    private var pagerAdapter: FragmentPagerAdapter<BaseFragment<*>>? = null
    /**
     * Kept so that showGuideDialog can ask this fragment for its own guide when page 7 opens.
     */
    private var batteryFragment: InstallHybridBatteryFragment? = null
    /**
     * Kept so that exitInstall can check isupgrading before allowing a plain exit.
     */
    private var updateFragment: InstallUpdateFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        getMBindingView().include.tvCenter.text = getString(R.string.text_new_install)
        // Detail mode passes installId and installType on to the record fragment; otherwise both
        // are null.
        val isFromDetail = intent.getBooleanExtra("isFromDetail", false)
        initPage(
            if (isFromDetail) intent.getStringExtra("installId") else null,
            if (isFromDetail) intent.getStringExtra("installType") else null
        )
        if (isFromDetail) {
            // saveStep false leaves the stored install progress untouched, and no click listener
            // is set, so the nodes stay inert.
            switchFragment(recordFragmentPos, false)
        } else {
            mAdapter.setOnItemClickListener(this)
            // Resumes at the saved step. The default saveStep writes the same value back.
            switchFragment(getInstallStepBean().installStep)
        }
        // The toolbar back arrow follows the same rule as the hardware back key in onKeyDown.
        getMBindingView().include.ivLeft.setOnClickListener {
            if (isFromDetail) {
                finish()
            } else {
                exitInstall()
            }
        }
    }

    /**
     * @param installId 从工单详情进入的时候传入工单ID
     * @param installType 从工单详情进入的时候传入工单类型
     */
    private fun initPage(installId: String?, installType: String?) {
        getMBindingView().rvList.apply {
            // A slowed, horizontal scroll for the progress strip.
            val scrollLayoutManager = ScrollSpeedLinearLayoutManger(this@NewInstallActivity).apply {
                orientation = RecyclerView.HORIZONTAL
                setSpeedSlow()
            }
            layoutManager = scrollLayoutManager
        }
        getMBindingView().rvList.adapter = mAdapter
        // Eleven nodes, one per pager page, in the same order.
        mAdapter.setList(NodeState(getInstallStepBean().installStep).getNodeList())
        // The order of the addFragment calls defines the page index of each step.
        pagerAdapter = FragmentPagerAdapter<BaseFragment<*>>(this).apply {
            addFragment(InstallDeviceSnFragment(this@NewInstallActivity))//输入SN
            addFragment(InstallDeviceAddressFragment(this@NewInstallActivity))//输入地址
            addFragment(InstallBluetoothFragment(this@NewInstallActivity))//连接蓝牙
            addFragment(InstallWifiFragment(this@NewInstallActivity))//连接Wi-Fi
            addFragment(InstallUpdateFragment(this@NewInstallActivity).apply {
                updateFragment = this
            })//OTA更新
            addFragment(InstallGridAreaFragment(this@NewInstallActivity))//并网配置
            addFragment(InstallRessFragment(this@NewInstallActivity))//SS映射
            addFragment(InstallHybridBatteryFragment(this@NewInstallActivity).apply {
                batteryFragment = this
            })//电池配置
            addFragment(InstallCardFragment(this@NewInstallActivity))//绑定市电费率
            addFragment(InstallHybridFragment(this@NewInstallActivity))//智能网关设备配置
            //安装信息录入
            addFragment(
                InstallRecordFragment(
                    listener = this@NewInstallActivity,
                    installId = installId,
                    installType = installType
                )
            )
        }
        getMBindingView().newInstallPager.adapter = pagerAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun switchFragment(fragmentIndex: Int, saveStep: Boolean? = true) {
        if (saveStep == true) {
            MMKVUtil.encode(getInstallKey(), getInstallStepBean().copy(installStep = fragmentIndex))
        }
        getMBindingView().apply {
            mAdapter.updateNode(fragmentIndex)
            rvList.smoothScrollToPosition(if (fragmentIndex == 0) 0 else fragmentIndex + 1)
            // Re-selecting the page already shown does not cancel the toast or reopen the guide
            // dialog.
            if (newInstallPager.currentItem != fragmentIndex) {
                newInstallPager.currentItem = fragmentIndex
                cancelToast()
                showGuideDialog(fragmentIndex)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Once the saved step has reached the record page (10 or more), tapping any earlier node
        // asks whether to start over instead of navigating.
        if (position < recordFragmentPos && getInstallStepBean().installStep >= recordFragmentPos) {
            IconUIDialog.Builder(this@NewInstallActivity)
                .setConfirm(R.string.cancel)
                .setLeave(R.string.text_leave)
                .setMessage(R.string.tips_bind_device_success)
                .setTwoListener(object : IconUIDialog.TwoOnListener {
                    override fun onCancel(dialog: BaseDialog?) {
                        // Restarting clears the cached install data, flags every page to reload,
                        // and saves step 0 through switchFragment.
                        MMKVUtil.clearInstallData() //清空安装缓存
                        for (i in 0 until adapter.data.size)
                            pagerAdapter?.getItem(i)?.setNeedRefresh(true)//设置Page更新标志
                        switchFragment(0)//重新开始安装
                    }

                    override fun onConfirm(dialog: BaseDialog?) {}
                }).create().show()
            return
        }
        // Only steps already passed can be revisited. With a saved step of 5, tapping node 5 or
        // higher does nothing.
        if (position >= getInstallStepBean().installStep) return
        // Returning before the update page resets the saved OTA progress and hybrid count, so
        // the firmware has to be updated again.
        if (position < updateFragmentPos) {
            //初始化安装数据，需要重新更新固件
            MMKVUtil.encode(
                getInstallKey(),
                getInstallStepBean().copy(
                    installStep = 0,
                    updateType = 1,
                    updateProgress = 0f,
                    updateExitTime = 0L,
                    updateSgNum = 1,
                    updateSgCur = 1
                )
            )
        }
        // Pages after the chosen one reload their data. For example, tapping node 2 at saved step
        // 5 first resets the stored bean (2 < 4), flags pages 3 to 10, then saves step 2.
        for (i in position + 1 until adapter.data.size)
            pagerAdapter?.getItem(i)?.setNeedRefresh(true)//设置Page更新标志
        switchFragment(position)
    }

    override fun hideNodeView() {
        // GONE also frees the strip's space for the page.
        getMBindingView().rvList.visibility = View.GONE
    }

    override fun onConfigFinish() {
        finish()
    }

    override fun onInstallNext() {
        // A 1000 ms debounce. Calls at 0 ms and 600 ms advance once, while a call at 1200 ms
        // advances again.
        if (System.currentTimeMillis() - intervalClickTime > 1000) {
            intervalClickTime = System.currentTimeMillis()
            // The next index comes from the node adapter, not from the pager's currentItem.
            val nextIndex = mAdapter.currentNode + 1
            LogUtil.d("onConfigNext--nextIndex:$nextIndex")
            switchFragment(nextIndex)
        }
    }

    override fun showBleDialog() {
        // Guarding on isShowing stops repeated requests from stacking the same dialog.
        if (!bleDialog.isShowing) {
            bleDialog.show()
        }
    }

    /**
     * Built once on first use and reused for every request.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this@NewInstallActivity)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener(object : CommonDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    // Opens the Bluetooth connection screen with a slide-up animation while the
                    // wizard stays underneath.
                    startActivity(Intent(this@NewInstallActivity, BleConnectActivity::class.java))
                    overridePendingTransition(
                        com.brilevik.base.R.anim.window_bottom_in,
                        com.brilevik.base.R.anim.fade_out
                    )
                }
            }).create()
    }

    /**
     * 显示操作提示UI
     */
    private fun showGuideDialog(index: Int) {
        // Only the Bluetooth step and page 7 have guides. The page 7 guide is delegated to the
        // battery fragment using its own currentPage.
        if (index == bluetoothFragmentPos) {
            InstallGuideDialog.Builder(this@NewInstallActivity)
                .setTitle(R.string.guide_bluetooth_title)
                .setUiContent(R.string.guide_bluetooth_content1)
                .setUiContent2(R.string.guide_bluetooth_content2)
                .setUiImage(R.drawable.icon_guide_bluetooth)
                .create().show()
        } else if (index == hybridFragmentPos) {
            batteryFragment?.apply {
                showHybridGuideDialog(currentPage, this@NewInstallActivity)
            }
        }
    }

    /**
     * 中断安装
     */
    private fun exitInstall() {
        // Leaving during a running firmware update shows the updating warning instead of the
        // generic prompt. In both dialogs only onCancel finishes, and the saved step stays stored
        // for the next launch.
        if (getMBindingView().newInstallPager.currentItem == updateFragmentPos && updateFragment?.isupgrading == true) {
            CommonDialog.Builder(this@NewInstallActivity)
                .setTitle(getString(R.string.warning_tips))
                .setConfirm(R.string.cancel)
                .setLeave(R.string.text_leave)
                .setMessage(R.string.text_updateing_tips)
                .setTwoListener(object : CommonDialog.TwoOnListener {
                    override fun onCancel(dialog: BaseDialog?) {
                        finish()
                    }

                    override fun onConfirm(dialog: BaseDialog?) {}
                }).create().show()
            return
        }
        CommonDialog.Builder(this@NewInstallActivity)
            .setTitle(getString(R.string.warning_tips))
            .setConfirm(R.string.cancel)
            .setCancel(R.string.ok)
            .setMessage(R.string.text_exit_install_process)
            .setTwoListener(object : CommonDialog.TwoOnListener {
                override fun onCancel(dialog: BaseDialog?) {
                    finish()
                }

                override fun onConfirm(dialog: BaseDialog?) {}
            })
            .create().show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // repeatCount 0 keeps a held back key from opening several dialogs. Returning true
        // consumes the key, so outside the detail flow only the dialog can finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            if (intent.getBooleanExtra("isFromDetail", false)) finish() else exitInstall()
            return true
        }
        // Other keys and repeated back events keep the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
