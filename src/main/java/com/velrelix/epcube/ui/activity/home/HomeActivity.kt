/*
 * Hosts the main screen: a view pager of fragments driven by a bottom navigation bar, plus
 * Bluetooth polling and app update prompts. initView runs setup in a fixed order: it enables push,
 * starts the version collector, builds the pages, wires the menu, then shows page 0. A coroutine
 * watches the Bluetooth connection state. On 1 it enables notifications on the connected device,
 * on 3 it starts a five-second loop whose emissions send the getType command, and on 2 it cancels
 * that loop. Once resumed, it asks the view model for an upgrade check, and the collector decides
 * whether to show the update dialog.
 */
package com.velrelix.epcube.ui.activity.home

import com.brilevik.base.base.BaseActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.base.FragmentPagerAdapter
import com.brilevik.base.ext.getVersionName
import com.brilevik.base.helper.LogUtil
import com.engagelab.privates.push.api.MTPushPrivatesApi
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityHomeBinding
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.dialog.UpdateAppDialog
import com.velrelix.epcube.ui.fragment.DataFragment
import com.velrelix.epcube.ui.fragment.HomeFragment
import com.velrelix.epcube.ui.fragment.SetFragment
import com.velrelix.epcube.ui.fragment.SupportFragment
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>() {

    private val mHomeViewModel: HomeViewModel by viewModels()

    var isFromRed: Boolean=false
    private var pagerAdapter: FragmentPagerAdapter<BaseFragment<*>>? = null
    /**
     * When true, the support page and its menu item are absent, so every later index shifts down
     * by one.
     */
    private var hideService: Boolean = false

    var timeJob: Job? = null

    @SuppressLint("MissingPermission")
    override fun initView(savedInstanceState: Bundle?) {

        // Must be set before initPage and initChangedPage, because both read it to decide the page
        // list and the index mapping.
        hideService = BaseApplication.isJP()

        //开启推送
        MTPushPrivatesApi.turnOnPush(this)

        //初始化数据观察
        initObserver()

        //初始化菜单页面
        initPage()

        //初始化切换页面
        initChangedPage()

        //切换首页
        switchFragment(0)
        // Reacts to each connection state value; values other than 1, 2 and 3 are ignored.
        lifecycleScope.launch {
            BluetoothUtils.connectState.onEach {
                when (it) {
                    1 -> {
                        BluetoothUtils.connectDevice
                            ?.let { it1 ->
                                BluetoothUtils.getInstance()
                                    .bleNotify(it1)
                            }
                    }
                    2 -> {
                            timeJob?.cancel()
                    }
                    3 -> {
                        // This uses the outer coroutine's scope, so the loop is a child of it and
                        // stops when lifecycleScope is cancelled, even without a state 2.
                        timeJob = launch {
                            while (true) {
                                // postValue is used because this runs off the observer's callback
                                // path; values posted close together may be merged into one
                                // delivery.
                                liveData.postValue(1)
                                delay(5000)
                            }
                        }
                    }
                }
            }.catch {
                LogUtil.e(it)
            }.collect()
        }

        // The block runs only while the activity is resumed; checkAPPUpgrade itself does not
        // suspend, so it completes in one pass.
        lifecycleScope.launchWhenResumed {
            checkAPPUpgrade()
        }


        // Every delivered value, whatever its number, sends the getType command; observation is
        // tied to this activity's lifecycle.
        liveData.observe(this){
            LogUtil.d("getType---")
            BluetoothUtils.getInstance().bleWrite(BleCommand.getType)
        }

    }

    /**
     * Property initializers run at construction, so this exists before initView registers its
     * observer.
     */
    var liveData: MutableLiveData<Int> = MutableLiveData()

    private fun initChangedPage() {
        mBindingView.bnvBottom.setOnNavigationItemSelectedListener {
            // The mapping must match the order in initPage: with hideService true the pages are
            // Home, Data, Set, so the set item maps to index 2.
            val fragmentIndex: Int = when (it.itemId) {
                R.id.navigation_home -> 0
                R.id.navigation_data -> 1
                R.id.navigation_support -> 2
                R.id.navigation_set -> if (hideService) 2 else 3
                else -> 0
            }
            switchFragment(fragmentIndex)
            true
        }

        // The first child of the navigation view holds the item views; returning true from each
        // long-click listener consumes the press so no default long-press action runs.
        val menuView: View = mBindingView.bnvBottom.getChildAt(0)
        val homeItem = menuView.findViewById<View>(R.id.navigation_home)
        val dataItem = menuView.findViewById<View>(R.id.navigation_data)
        val supportItem = menuView.findViewById<View>(R.id.navigation_support)
        val setItem = menuView.findViewById<View>(R.id.navigation_set)

        homeItem!!.setOnLongClickListener {
            true
        }
        dataItem!!.setOnLongClickListener {
            true
        }
        // 隐藏客服页时该菜单项已被移除
        if (!hideService) {
            supportItem!!.setOnLongClickListener {
                true
            }
        }
        setItem!!.setOnLongClickListener {
            true
        }

    }

    private fun initPage() {

        // Fragments are added in the same order as the indices chosen in initChangedPage.
        val pagerAdapter = FragmentPagerAdapter<BaseFragment<*>>(this).apply {
            addFragment(HomeFragment())
            addFragment(DataFragment())
            if (!hideService) {
                addFragment(SupportFragment())
            }
            addFragment(SetFragment())
        }
        mBindingView.vpHomePager.adapter = pagerAdapter
        this.pagerAdapter = pagerAdapter
        if (hideService) {
            // Removing the item keeps the menu in step with the three-page adapter.
            mBindingView.bnvBottom.menu.removeItem(R.id.navigation_support)
        }
    }

    override fun hideSoftByEditViewIds(): IntArray? {
        return intArrayOf(R.id.et_note)
    }

    /**
     * 切换到 [fragmentIndex] 对应的页面
     */
    private fun switchFragment(fragmentIndex: Int) {
        // -1 is treated as "no page" and leaves the pager unchanged.
        if (-1 == fragmentIndex) {
            return
        }
        // 如果要显示的界面和当前的界面不一样才进行切换
        if (mBindingView.vpHomePager.currentItem != fragmentIndex) {
            mHomeViewModel.currentPage = true
            mBindingView.vpHomePager.currentItem = fragmentIndex
        }
    }

    private fun checkAPPUpgrade() {
        mHomeViewModel.checkAPPUpgrade(getVersionName())
        isFromRed = isFromRed
        LogUtil.d("checkAPPUpgrade...isFromRed:$isFromRed")
    }

    private fun initObserver() {
        lifecycleScope.launch {
            mHomeViewModel.versionFlow.collect {
                // Any other status clears the stored flag, so the next available version is shown
                // again.
                if (it.status == "1") {
                    appUriStr = it.versionInfo.url.toString()
                    val isShowRedView = MMKVUtil.decodeBoolean("app_reds_status", false)
                    val isForce = it.versionInfo.isForce == "1"
                    LogUtil.d("isShow red:$isShowRedView,isForce:$isForce,isFromRed:$isFromRed")
                    // Example: with the flag false, the dialog shows and the flag becomes true.
                    // Later emissions then show it only when the update is forced or isFromRed is
                    // true.
                    if (!isShowRedView || isForce || isFromRed) {
                        var versionStr =
                            String.format(getString(R.string.text_app_new_version), it.versionInfo.sysVersionNumber);
                        updateAppDialog.setTitle(versionStr)
                        updateAppDialog.setMessage(it.versionInfo.content)
                        updateAppDialog.setForceStatus(it.versionInfo.isForce=="1")
                            .setListener(object : UpdateAppDialog.OnListener {

                                override fun onCancel(dialog: BaseDialog) {
                                }

                                // Opens the version URL in an external viewer; the new-task flag
                                // lets it start as a separate task.
                                override fun onConfirm(dialog: BaseDialog) {
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    intent.data = Uri.parse(it.versionInfo.url)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                }
                            }).show()
                        MMKVUtil.encode("app_reds_status", true)
                    }
                } else {
                    MMKVUtil.encode("app_reds_status", false)
                }

            }
        }
    }

    var appUriStr: String = ""

    /**
     * Created lazily once, so each version emission reconfigures and shows the same builder.
     */
    private val updateAppDialog: UpdateAppDialog.Builder<*> by lazy {
        UpdateAppDialog.Builder(this)
    }

}
