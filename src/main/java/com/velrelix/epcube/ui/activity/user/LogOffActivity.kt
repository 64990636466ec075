/*
 * Runs the account-cancellation screen: the log-off button asks LogOffViewModel to cancel only
 * once the agreement checkbox is ticked. The view model's viewEvent drives the wait dialog and
 * toasts, and every item from logOffEvent runs a teardown that disconnects Bluetooth devices,
 * clears notifications and stored session data, then leaves only LoginActivity on the stack.
 */
package com.velrelix.epcube.ui.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.ActivityStackManager
import com.clj.fastble.BleManager
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityLogOffBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.push.clearNotifyAndCloseNotify
import com.velrelix.epcube.ui.activity.login.LoginActivity
import com.velrelix.epcube.ui.dialog.WaitDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 注销账号界面
 */
class LogOffActivity : BaseActivity<ActivityLogOffBinding>(), View.OnClickListener {

    /**
     * Built lazily on first use and reused for every show and dismiss, so the two events always
     * act on the same dialog.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }

    private val mViewModel: LogOffViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        getMBindingView().include.tvCenter.text = getString(R.string.set_cancel_account)
        setOnClickListener(
            this,
            R.id.iv_left,
            R.id.btn_log_off,
            R.id.tv_agreement,
        )
        // Event types other than the three handled here are ignored.
        mViewModel.viewEvent.observeEvent(this) { event ->
            when (event) {
                is ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.DismissDialog -> waitDialog.dismiss()
                is ViewEvent.ShowToast -> toast(event.message)
                else -> {
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.logOffEvent.collect {
                toast(R.string.request_success)
                // Suspends for one second so the success toast can appear before the teardown;
                // being in lifecycleScope, this is cancelled if the activity is destroyed first.
                delay(1000)
                BleManager.getInstance().disconnectAllDevice()
                clearNotifyAndCloseNotify()
                MMKVUtil.logoff()
                // LoginActivity is started before the others are finished, so the task is never
                // left without an activity; this screen is closed along with the rest.
                startActivity(Intent(this@LogOffActivity, LoginActivity::class.java))
                ActivityStackManager.finishOtherActivity(LoginActivity::class.java)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }

            R.id.btn_log_off -> {
                // Unchecked agreement stops the request here, so logOff is never called without
                // consent.
                if (!getMBindingView().cbAgree.isChecked) {
                    toast(getString(R.string.please_tick_the_notice))
                    return
                }
                mViewModel.logOff()
            }

            R.id.tv_agreement -> {
                startActivity(Intent(this, LogOffNotifyActivity::class.java))
            }
        }
    }

}
