/*
 * Runs a nine-page install wizard made of a horizontal step-indicator list and a pager of step
 * fragments. switchFragment keeps the list and the pager in step, and unless told not to, it saves
 * the reached step under installKey. Fragments report back through OnInstallListener:
 * onInstallNext moves one page forward, while taps on the indicator can only go back to steps
 * already passed. Opening from the detail screen ignores saved progress and shows the record page
 * without saving it. The back key and the toolbar back button both go through exitInstall, which
 * asks before finishing.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall

import com.brilevik.base.base.BaseActivity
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
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallDeviceAddressFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallDeviceSnFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallGridAreaFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRecordFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallSmartBoxFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallUpdateFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallWifiFragment
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.IconUIDialog
import com.velrelix.epcube.ui.view.ScrollSpeedLinearLayoutManger
import com.velrelix.epcube.utils.ble.installKey
import com.velrelix.epcube.utils.ble.installStepBean

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class LiteInstallActivity :
    Hilt_LiteInstallActivity<ActivityNewinstallBinding>(), OnItemClickListener,
    OnInstallListener {

    /**
     * Time of the last accepted onInstallNext call; any call within 1000 ms of it is dropped.
     */
    private var intervalClickTime = 0L

    var pagerAdapter: FragmentPagerAdapter<BaseFragment<*>>? = null

    /**
     * Kept so that exitInstall can ask whether an upgrade is running on the update page.
     */
    private var updateFragment: InstallUpdateFragment? = null

    private val mAdapter: NewInstallNodeAdapter = NewInstallNodeAdapter()

    //----------------步骤页位index 后续步骤页更改位置需要更改这里------------------
    //将根据pager中fragment的顺序来决定位置
    private val bluetoothFragmentPos = 2  //蓝牙
    /**
     * Must equal the index at which initPage adds InstallUpdateFragment, the fifth page, index 4;
     * onItemClick and exitInstall compare against it.
     */
    private val updateFragmentPos = 4       //设备升级 -- ota
    /**
     * Index 8 is InstallRecordFragment, the ninth and last page. Once the saved step has reached
     * it, going back asks first and clears the install data.
     */
    private val recordFragmentPos = 8       //记录页已在最后一步
    //---------------------------------------------------------------------


    override fun initView(savedInstanceState: Bundle?) {
        getMBindingView().include.tvCenter.text = getString(R.string.text_new_install)
        val isFromDetail = intent.getBooleanExtra("isFromDetail", false)
        // installId and installType go to the record page only when opened from the detail screen;
        // otherwise both are null.
        initPage(if (isFromDetail) intent.getStringExtra("installId") else null, if (isFromDetail) intent.getStringExtra("installType") else null)
        //是否从详情页进入
        if (isFromDetail) {
            //打开安装记录页
            switchFragment(recordFragmentPos, false)
        } else {
            // Indicator taps are wired only in the normal flow, so from the detail screen the step
            // list cannot be used to jump.
            mAdapter.setOnItemClickListener(this)

            //根据已保存的进度切换页面
            switchFragment(installStepBean.installStep)
        }
        getMBindingView().include.ivLeft.setOnClickListener {
            // From the detail screen, back finishes at once with no confirmation dialog.
            if(isFromDetail) finish() else exitInstall()
        }
    }

    private fun initPage(installId: String?, installType: String?) {
        getMBindingView().rvList
            .apply {
                val scrollLayoutManager = ScrollSpeedLinearLayoutManger(this@LiteInstallActivity)
                scrollLayoutManager.orientation = RecyclerView.HORIZONTAL
                scrollLayoutManager.setSpeedSlow()
                layoutManager = scrollLayoutManager
                adapter = mAdapter
            }
        // The nodes are filled from LiteNodeState, whose nine entries must line up one to one with
        // the nine pages added below.
        mAdapter.setList(LiteNodeState(installStepBean.installStep).getNodeList())

        // 配置pager
        val adapter = FragmentPagerAdapter<BaseFragment<*>>(this).apply {
            addFragment(InstallDeviceSnFragment(this@LiteInstallActivity, 1))
            addFragment(InstallDeviceAddressFragment(this@LiteInstallActivity))
            addFragment(InstallBluetoothFragment(this@LiteInstallActivity))
            addFragment(InstallWifiFragment(this@LiteInstallActivity))
            updateFragment = InstallUpdateFragment(this@LiteInstallActivity, 1)
            addFragment(updateFragment!!)
            addFragment(InstallGridAreaFragment(this@LiteInstallActivity, modelType = 1))
            addFragment(InstallSmartBoxFragment(this@LiteInstallActivity))
            addFragment(InstallHybridFragment(this@LiteInstallActivity, 1))
            //添加安装记录Fragment
            addFragment(InstallRecordFragment(this@LiteInstallActivity, installId, installType))
        }
        getMBindingView().newInstallPager.setAdapter(adapter)
        pagerAdapter = adapter
    }

    private fun switchFragment(index: Int, isSave: Boolean? = true) {
        //保存当前步骤到MMKV
        if (isSave == true) {
            // Writes a copy of installStepBean in which only installStep is replaced by the target
            // index.
            MMKVUtil.encode(installKey, installStepBean.copy(installStep = index))
        }
        //初始化view
        getMBindingView().apply {
            mAdapter.updateNode(index)
            // Scrolls one node past the current one, except at the start: step 3 scrolls to
            // position 4, while step 0 stays at 0.
            rvList.smoothScrollToPosition(if(index == 0) 0 else index + 1)
            newInstallPager.apply {
                // The save and the node update above have already run; the return only skips the
                // page change, the toast cancel and the guide dialog.
                if (currentItem == index) return@apply
                currentItem = index
                cancelToast()
                // Only the bluetooth page at index 2 shows a guide.
                showGuideDialog(index)
            }
        }
    }

    /**
     * 点击安装进度指示条跳转
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The dialog's leave button fires onCancel, which clears the saved install data, marks
        // every page for refresh and restarts at step 0; the confirm button, labelled cancel, does
        // nothing.
        if (installStepBean.installStep >= recordFragmentPos && position < recordFragmentPos) {
            IconUIDialog.Builder(this)
                .setConfirm(R.string.cancel)
                .setLeave(R.string.text_leave)
                .setMessage(R.string.tips_bind_device_success)
                .setTwoListener(object : IconUIDialog.TwoOnListener {
                    override fun onConfirm(dialog: BaseDialog?) {}

                    override fun onCancel(dialog: BaseDialog?) {
                        MMKVUtil.clearInstallData()
                        // Loops over the indicator node count, which equals the pager's page
                        // count.
                        for (index in 0 until adapter.data.size) {
                            pagerAdapter?.getItem(index)?.setNeedRefresh(true)
                        }
                        switchFragment(0)
                    }
                })
                .create().show()
            return
        }

        // 只能跳转到已完成的进度中
        if (position >= installStepBean.installStep) return

        // The return above lets only positions below the saved step through. A jump to any page
        // before the update page also resets the saved update fields to their starting values.
        if (position < updateFragmentPos) {
            // 跳转到设备升级之前的页面时重置升级相关数据
            MMKVUtil.encode(
                installKey,
                installStepBean.copy(
                    updateType = 1,
                    updateProgress = 0f,
                    updateExitTime = 0L,
                    updateSgNum = 1,
                    updateSgCur = 1
                )
            )
        }
        // Marks every page after the target for refresh: jumping to 2 marks pages 3 to 8.
        for (index in position + 1 until adapter.data.size) {
            // 跳转之后需要刷新之后的页面
            pagerAdapter?.getItem(index)?.setNeedRefresh(true)
        }
        // switchFragment saves the position as the new step, so later steps can't be reached by a
        // tap until they are done again.
        switchFragment(position)
    }

    override fun hideNodeView() {
        getMBindingView().rvList.visibility = View.GONE
    }

    override fun onConfigFinish() {
        finish()
    }


    /**
     * 下一个页面
     */
    override fun onInstallNext() {
        // Drops repeated next calls that come within one second.
        if (System.currentTimeMillis() - intervalClickTime > 1000) {
            intervalClickTime = System.currentTimeMillis()
            // The next page is taken from the adapter's current node, not from the pager's
            // currentItem.
            val nextIndex = mAdapter.currentNode + 1
            LogUtil.d("onConfigNext--nextIndex:${nextIndex}")
            switchFragment(nextIndex)
        }
    }

    override fun showBleDialog() {
        // The lazily built dialog is reused, and show is skipped while it is already visible.
        if (!bleDialog.isShowing) bleDialog.show()
    }

    /**
     * The connect button opens BleConnectActivity with window_bottom_in as the enter animation and
     * fade_out as the exit animation.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener { v ->
                startActivity(Intent(this, BleConnectActivity::class.java))
                overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in, com.brilevik.base.R.anim.fade_out);
            }
            .create()
    }

    //展示指导dialog
    private fun showGuideDialog(index: Int) {
        when (index) {
            bluetoothFragmentPos -> {
                InstallGuideDialog.Builder(this)
                    .setTitle(R.string.guide_bluetooth_title)
                    .setUiContent(R.string.guide_bluetooth_content1)
                    .setUiContent2(R.string.guide_bluetooth_content2)
                    .setUiImage(R.drawable.icon_guide_bluetooth)
                    .create().show()
            }

            else -> {}//不需要弹
        }
    }

    private fun exitInstall() {
        // The plain exit dialog, used unless an upgrade is running on the update page.
        fun showTipDialog() {
            CommonDialog.Builder(this)
                .setTitle(getString(R.string.warning_tips))
                .setConfirm(R.string.cancel)
                .setCancel(R.string.ok)
                .setMessage(R.string.text_exit_install_process)
                .setTwoListener(object : CommonDialog.TwoOnListener {
                    override fun onConfirm(dialog: BaseDialog?) {}
                    // In both exit dialogs, the ok and leave buttons are wired to onCancel, which
                    // finishes; onConfirm, labelled cancel, only closes.
                    override fun onCancel(dialog: BaseDialog?) {
                        finish()
                    }
                }).create().show()
        }

        // The upgrade warning appears only while the pager is on the update page and that fragment
        // reports isupgrading.
        if (getMBindingView().newInstallPager.currentItem == updateFragmentPos && updateFragment?.isupgrading == true) {
            CommonDialog.Builder(this)
                .setTitle(getString(R.string.warning_tips))
                .setConfirm(R.string.cancel)
                .setLeave(R.string.text_leave)
                .setMessage(R.string.text_updateing_tips)
                .setTwoListener(object : CommonDialog.TwoOnListener {
                    override fun onConfirm(dialog: BaseDialog?) {}
                    override fun onCancel(dialog: BaseDialog?) {
                        finish()
                    }
                })
                .create()
                .show()
        } else {
            showTipDialog()
        }
    }

    /**
     * Only the first back press, with repeatCount 0, is taken here and sent to exitInstall;
     * held-key repeats and other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //判断是否按下退出键
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            exitInstall()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
