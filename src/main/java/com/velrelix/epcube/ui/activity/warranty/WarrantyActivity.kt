/*
 * Shows the warranty details of the user's default device and fetches them again each time the
 * screen resumes. getWarranty shows the wait dialog, then calls the warranty API inside a flow in
 * the lifecycle scope. On success it shows the info panel, and otherwise it shows the
 * no-activation panel with a toast. Exceptions go to catch, which shows and logs a message, and
 * either path closes the dialog.
 */
package com.velrelix.epcube.ui.activity.warranty

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityWarrantyBinding
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.utils.ble.userBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class WarrantyActivity : BaseActivity<ActivityWarrantyBinding>() {

    /**
     * The builder is lazy, so it is built once after the activity exists, and waitDialog reuses
     * it.
     */
    private val waitDialogBuilder: WaitDialog.Builder by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
    }

    /**
     * The dialog is created on its first show, so every later call of getWarranty reuses the same
     * instance.
     */
    private val waitDialog: BaseDialog by lazy {
        // restore the default loading message whenever the dialog closes
        waitDialogBuilder.addOnDismissListener {
            waitDialogBuilder.setMessage(R.string.loading)
        }.create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.title_warranty)
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another screen, so the warranty data
        // is refreshed each time.
        getWarranty()
    }

    private fun getWarranty() {
        waitDialog.show()
        // The flow emits nothing, so collect() only runs the block, and lifecycleScope cancels it
        // when the activity is destroyed.
        lifecycleScope.launch {
            flow<String> {
                val defDevId = userBean?.defDevId ?: ""
                val bean = Api.api().getWarranty(defDevId)
                if (bean.isSuccess) {
                    mBindingView.llNoActive.visibility = View.GONE
                    mBindingView.llInfo.visibility = View.VISIBLE
                    // A field missing from a successful reply shows the placeholder text instead.
                    mBindingView.tvProductName.text = bean.data?.name ?: "一一"
                    mBindingView.tvSn.text = bean.data?.sgSn ?: "一一"
                    mBindingView.tvActivationTime.text = bean.data?.activationDate ?: "一一"
                    mBindingView.tvExpirationTime.text = bean.data?.usageEndDate ?: "一一"
                } else {
                    mBindingView.llNoActive.visibility = View.VISIBLE
                    mBindingView.llInfo.visibility = View.GONE
                    toast(bean.message)
                }
                // This line is reached only when nothing above threw; if something did, the catch
                // block dismisses the dialog instead.
                waitDialog.dismiss()
            }.catch {
                // The second part of call's result is the text used for both the toast and the
                // log.
                val pair = call(it)
                toast(pair.second)
                waitDialog.dismiss()
                LogUtil.d("message:${pair.second}")
            }.collect()
        }
    }
}
