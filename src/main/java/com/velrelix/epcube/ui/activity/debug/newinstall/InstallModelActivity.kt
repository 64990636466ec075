/*
 * Lets the user pick one of two install modes from a list and go on to the matching install
 * screen. Tapping a row stores its position in the adapter's checkIndex and redraws the list. Next
 * reads that same checkIndex to choose between NewInstallActivity and LiteInstallActivity, saves
 * it under "INSTALL_TYPE" with MMKVUtil, and closes this screen.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall

import android.content.Intent
import android.os.Bundle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.ext.dp
import com.brilevik.base.helper.DoubleClickHelper
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityInstallModelBinding
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.InstallModelAdapter
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.InstallModelBean
import com.velrelix.epcube.utils.decoration.Decoration

class InstallModelActivity : BaseActivity<ActivityInstallModelBinding>() {

    private val mAdapter: InstallModelAdapter by lazy {
        InstallModelAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.text_new_install)
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        // List order sets each mode's index: normal is 0 and lite is 1, matching MODEL_NORMAL_TYPE
        // and MODEL_LITE_TYPE.
        val list = mutableListOf(
            InstallModelBean(R.string.app_name, R.mipmap.icon_mode_normal),
            InstallModelBean(R.string.text_lite_model, R.mipmap.icon_mode_lite),
        )
        mAdapter.setList(list)
        mBindingView.rvList.addItemDecoration(Decoration.decoration(20.dp,0.dp,15.dp,15.dp))
        mBindingView.rvList.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.checkIndex = position
            // Every row is redrawn so the adapter can rebind each one against the new checkIndex.
            mAdapter.notifyDataSetChanged()
        }

        mBindingView.btnNext.setOnClickListener {
            // Returns early when isOnDoubleClick reports a repeat tap, so one press opens only one
            // install screen.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return@setOnClickListener
            }
            // Any index other than 0 leads to the lite flow.
            if (mAdapter.checkIndex == 0){
                startActivity(Intent(this@InstallModelActivity,NewInstallActivity::class.java))
            }else{
                startActivity(Intent(this@InstallModelActivity,LiteInstallActivity::class.java))
            }
            // The saved value is the list position, so reordering the list changes what later
            // screens read from "INSTALL_TYPE".
            MMKVUtil.encode("INSTALL_TYPE",mAdapter.checkIndex)
            finish()
        }

    }

    companion object {
         /**
          * These constants mirror list positions; keep them in step with the order above.
          */
         const val MODEL_NORMAL_TYPE = 0
         const val MODEL_LITE_TYPE = 1
    }
}
