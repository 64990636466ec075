/*
 * Builds a menu of device debug entries that depends on the region, and opens the matching
 * configuration screen when an entry is tapped. initView sets the title bar and picks one of four
 * item lists from the BaseApplication region flags. It hands that list to a lazily created
 * DebugAdapter and attaches the adapter to the RecyclerView. The click listener first requires a
 * default device id on the user bean. It then maps the tapped item's string resource id to a
 * target activity, sometimes adding NewConfigActivity extras that select the configuration type
 * and model.
 */
package com.velrelix.epcube.ui.activity.debug

import android.content.Intent
import android.os.Bundle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.ext.getDp
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityDebugBinding
import com.velrelix.epcube.ui.activity.debug.grid.HESConfigActivity
import com.velrelix.epcube.ui.activity.debug.grid.jp.JPDebugGridActivity
import com.velrelix.epcube.ui.activity.debug.grid.jp.JPDebugGridSetActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.InstallModelActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import com.velrelix.epcube.ui.adapter.DebugAdapter
import com.velrelix.epcube.ui.adapter.DebugBean
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.utils.ble.getUserBean
import com.velrelix.epcube.utils.decoration.Decoration

/***
 *  调试菜单，按地区显示不同的配置入口
 ***/
class DebugActivity : BaseActivity<ActivityDebugBinding>() {

    /**
     * Created on first access, which happens inside initView when the list is set, so the same
     * instance backs both the RecyclerView and the click handler's data lookup.
     */
    private val mAdapter: DebugAdapter by lazy { DebugAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.set_device_debug)
        mBindingView.include.ivLeft.setOnClickListener { finish() }
        // Five-entry list kept only when none of the Lite, EU or JP checks below match; its order
        // is the order shown on screen.
        var list = mutableListOf<DebugBean>(
            DebugBean(R.string.debug_grid_settings, R.drawable.ic_grid),
                DebugBean(R.string.debug_ress_number_settings, R.drawable.ic_icon_machine),
            DebugBean(R.string.debug_inverter_settings, R.drawable.ic_solar),
            DebugBean(R.string.debug_card_settings, R.mipmap.icon_cardfig),
            DebugBean(R.string.debug_other_settings, R.drawable.ic_other_config)
        )
        // The checks run in order and the first true flag wins, so if both isLite and isJP
        // returned true, the Lite list would be shown.
        if (BaseApplication.isLite()) {
            list = mutableListOf<DebugBean>(
                DebugBean(R.string.debug_grid_settings, R.drawable.ic_grid),
                DebugBean(R.string.text_smart_box_config, R.drawable.ic_icon_machine),
                DebugBean(R.string.debug_other_settings, R.drawable.ic_other_config)
            )
        }else if (BaseApplication.isEU()){
            list = mutableListOf<DebugBean>(
                DebugBean(R.string.debug_grid_settings, R.drawable.ic_grid),
                DebugBean(R.string.debug_grid_hes_config, R.drawable.ic_icon_machine),
                DebugBean(R.string.debug_other_settings, R.drawable.ic_other_config)
            )
        }else if (BaseApplication.isJP()){
            list = mutableListOf<DebugBean>(
                DebugBean(R.string.debug_power_company, R.drawable.icon_power_company),
                DebugBean(R.string.debug_grid_settings, R.drawable.ic_grid),
                DebugBean(R.string.debug_grid_param_settings, R.drawable.icon_param_settings),
                DebugBean(R.string.debug_grid_hes_config, R.drawable.ic_icon_machine),
                DebugBean(R.string.debug_other_settings, R.drawable.ic_other_config),
            )
        }
        // The list's string ids double as dispatch keys in the click listener below, so the label
        // an entry shows also decides which screen it opens.
        mAdapter.setList(list)
        mBindingView.rvList.addItemDecoration(Decoration.GridDecoration(2, getDp(15), true))
        mBindingView.rvList.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            //检测是否添加了设备
            val devId = getUserBean()?.defDevId  ?: ""
            if (devId.isEmpty()){
                CommonDialog.Builder(this@DebugActivity)
                    .setTitle(R.string.warning_tips)
                    .setMessage(R.string.add_device_tips)
                    .create()
                    .show()
                // Returning here means no activity is started for any entry until a device has
                // been added.
                return@setOnItemClickListener
            }
            // Reads the tapped entry from the adapter's current data, so dispatch follows
            // whichever list initView installed.
            val name = mAdapter.data[position].name
            when (name) {
                // Grid settings is the one entry present in all four lists, and its target also
                // depends on the region.
                R.string.debug_grid_settings -> {
                    //JP使用新的组件
                    if (BaseApplication.isJP()){
                       startActivity(Intent(this,JPDebugGridActivity::class.java))
                    }else {
                        val intent = Intent(this, NewConfigActivity::class.java)
                        intent.putExtra(NewConfigActivity.CONFIG_TYPE, NewConfigActivity.GRID_CONFIG)
                        // For example, a Lite build sends MODEL_LITE_TYPE and every other non-JP
                        // build sends MODEL_NORMAL_TYPE alongside GRID_CONFIG.
                        intent.putExtra(NewConfigActivity.MODEL_TYPE, if (BaseApplication.isLite()) InstallModelActivity.MODEL_LITE_TYPE else InstallModelActivity.MODEL_NORMAL_TYPE)
                        startActivity(intent)
                    }
                }
                R.string.debug_install_settings -> {
                    startActivity(Intent(this, InstallActivity::class.java))
                }
                // Only reachable from the default list; NA builds open NewConfigActivity in
                // SG_CONFIG mode and other regions open RessNumberActivity.
                R.string.debug_ress_number_settings -> {
                    if (BaseApplication.isNA()) {
                        val intent = Intent(this, NewConfigActivity::class.java)
                        intent.putExtra(NewConfigActivity.CONFIG_TYPE, NewConfigActivity.SG_CONFIG)
                        startActivity(intent)
                    } else
                        startActivity(Intent(this, RessNumberActivity::class.java))
                }
                // Same NA split as above, with NA using CARD_CONFIG mode and other regions using
                // CardActivationActivity.
                R.string.debug_card_settings -> {
                    if (BaseApplication.isNA()) {
                        val intent = Intent(this, NewConfigActivity::class.java)
                        intent.putExtra(NewConfigActivity.CONFIG_TYPE, NewConfigActivity.CARD_CONFIG)
                        startActivity(intent)
                    } else
                        startActivity(Intent(this, CardActivationActivity::class.java))
                }
                R.string.debug_other_settings -> {
                    startActivity(Intent(this, OtherActivity::class.java))
                }
                // Also only in the default list; NA goes through NewConfigActivity with
                // HYBRID_CONFIG and other regions open InverterActivity.
                R.string.debug_inverter_settings -> {
                    if (BaseApplication.isNA()) {
                        val intent = Intent(this, NewConfigActivity::class.java)
                        intent.putExtra(NewConfigActivity.CONFIG_TYPE, NewConfigActivity.HYBRID_CONFIG)
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this, InverterActivity::class.java))
                    }
                }
                // Appears only in the Lite list and always uses NewConfigActivity in
                // SMART_BOX_CONFIG mode, without a model type extra.
                R.string.text_smart_box_config ->{
                    val intent = Intent(this, NewConfigActivity::class.java)
                    intent.putExtra(NewConfigActivity.CONFIG_TYPE, NewConfigActivity.SMART_BOX_CONFIG)
                    startActivity(intent)
                }
                // Shared by the EU and JP lists and opens the same HES screen for both.
                R.string.debug_grid_hes_config ->{//HES配置
                    startActivity(Intent(this,HESConfigActivity::class.java))
                }
                //JP 电力公司列表界面
                R.string.debug_power_company ->{
                    startActivity(Intent(this,PowerCompanyActivity::class.java))
                }
                //JP 参数设置
                R.string.debug_grid_param_settings ->{
                    // Only the JP list contains this entry, which opens the JP grid parameter
                    // screen.
                    startActivity(Intent(this,JPDebugGridSetActivity::class.java))
                }
            }
        }
    }
}
