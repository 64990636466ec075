/*
 * Shows a single install-configuration page chosen by an Intent extra. initView reads CONFIG_TYPE
 * and MODEL_TYPE, adds the matching fragment to a one-page pager, and sets the title from the same
 * branch. Each fragment gets this activity as its OnInstallListener. Through that listener,
 * showBleDialog opens a confirmation dialog whose confirm action launches DeviceConfigActivity.
 * Callers should pass one of the companion constants as CONFIG_TYPE.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall

import com.brilevik.base.base.BaseActivity
import android.content.Intent
import android.os.Bundle

import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.base.FragmentPagerAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityNewConfigBinding
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallCardFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallGridAreaFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridBatteryFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRessFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallSmartBoxFragment
import com.velrelix.epcube.ui.dialog.CommonDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class NewConfigActivity : Hilt_NewConfigActivity<ActivityNewConfigBinding>(), OnInstallListener {

    /**
     * Built lazily on the first showBleDialog call and reused afterwards. Confirming opens
     * DeviceConfigActivity with both boolean extras set to true.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener { dialog ->
                startActivity(Intent(this, DeviceConfigActivity::class.java).apply {
                    putExtra("IS_ONLY_CONFIG", true)
                    putExtra("IS_Dialog_Style", true)
                })
                // Called right after startActivity so the bottom slide-in and fade-out animations
                // apply to that transition.
                overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in, com.brilevik.base.R.anim.fade_out)
            }
            .create()
    }

    /**
     * After initView it holds exactly one fragment, because each branch below adds only one.
     */
    private var pagerAdapter = FragmentPagerAdapter<BaseFragment<*>>(this)


    override fun initView(savedInstanceState: Bundle?) {
        getMBindingView()?.include?.ivLeft?.setOnClickListener {
            finish()
        }
        // Defaults to 0 when the extra is missing. Only the GRID_CONFIG branch passes this value
        // on.
        val modType = intent.getIntExtra(MODEL_TYPE, 0)
        // 标题

        getMBindingView()?.include?.tvCenter?.text =

            when (intent.getIntExtra(CONFIG_TYPE, 0)) {
                // getIntExtra returns 0 when CONFIG_TYPE is absent, so a missing extra lands here
                // as GRID_CONFIG.
                GRID_CONFIG //Grid Configuration
                    -> {
                    pagerAdapter.addFragment(InstallGridAreaFragment(this,false,modType))
                    getString(R.string.debug_grid_settings)
                }
                SG_CONFIG //Site Information
                    -> {
                    pagerAdapter.addFragment(InstallRessFragment(this,false))
                    getString(R.string.debug_ress_number_settings)
                }
                HYBRID_CONFIG //Inverter Configuration
                    -> {
                    pagerAdapter.addFragment(InstallHybridBatteryFragment(this,false))
                    getString(R.string.debug_inverter_settings)
                }
                CARD_CONFIG //Card Configuration
                    -> {
                    pagerAdapter.addFragment(InstallCardFragment(this,false))
                    getString(R.string.debug_card_settings)
                }
                SMART_BOX_CONFIG //Smart Box Configuration
                    -> {
                    pagerAdapter.addFragment(InstallSmartBoxFragment(this,false))
                    getString(R.string.text_smart_box_config)
                }
                else -> {
                    // Any unknown CONFIG_TYPE value, such as 7, also shows the grid page, but it
                    // is built without modType.
                    pagerAdapter.addFragment(InstallGridAreaFragment(this,false))
                    getString(R.string.debug_grid_settings)
                }
            }

        getMBindingView()?.vpPager?.adapter = pagerAdapter
        // With a single page, index 0 is the only valid item, so the pager is moved there if it
        // reports any other index.
        if (getMBindingView()?.vpPager?.currentItem != 0) {
            getMBindingView()?.vpPager?.setCurrentItem(0)
        }

    }

    /**
     * {@link OnInstallListener}
     */
    override fun onInstallNext() {

    }

    override fun onConfigFinish() {

    }

    override fun showBleDialog() {
        // Guards against repeated listener calls showing the same dialog instance twice.
        if (!bleDialog.isShowing) {
            bleDialog.show()
        }
    }

    override fun hideNodeView() {

    }


    companion object {
        /**
         * Intent extra keys that initView reads.
         */
        const val CONFIG_TYPE = "CONFIG_TYPE"

        // 型号
        const val MODEL_TYPE = "MODEL_TYPE"

        /**
         * Values for CONFIG_TYPE. Each one selects one fragment and its title string in initView.
         */
        const val GRID_CONFIG = 0
        const val SG_CONFIG = 1
        const val HYBRID_CONFIG = 2
        const val CARD_CONFIG = 3
        const val SMART_BOX_CONFIG = 4
    }
}
