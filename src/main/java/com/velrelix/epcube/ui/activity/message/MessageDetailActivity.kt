/*
 * Shows one message's title, time and content, plus an optional link to an install screen. The
 * message id arrives in the "notifyId" intent extra and is stored on the view model; each resume
 * asks the view model for the details, and a collector that runs only while the activity is
 * resumed copies each emitted message into the views. View events from the view model drive a
 * loading dialog and toasts. The link reads the current message at click time to fill the extras
 * for the install screen that BaseApplication.isNA() selects.
 */
package com.velrelix.epcube.ui.activity.message

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.toDateString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityMessageDetailBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.push.clearNotify
import com.velrelix.epcube.ui.activity.debug.InstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.launch

class MessageDetailActivity : BaseActivity<ActivityMessageDetailBinding>() {
    private val mViewModel by viewModels<MessageDetailViewModel>()
    /**
     * Built lazily, so the dialog is only created when the first ShowDialog or DismissDialog event
     * arrives.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra is stored as an empty string rather than null.
        mViewModel.messageId = intent.getStringExtra("notifyId").orEmpty()
        LogUtil.d("notifyId->" + mViewModel.messageId)
        clearNotify()
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        mBindingView.include.tvCenter.text = getString(R.string.text_message_details)
        mBindingView.tvToDetail.setOnClickListener {
            val toClass = if (BaseApplication.isNA()) {
                NewInstallActivity::class.java
            } else {
                InstallActivity::class.java
            }
            val intent = Intent(this, toClass)
            // installType "1" is keyed by the device id, other types by reserved1
            intent.putExtra(
                "installId",
                if ("1" == mViewModel.messageEvent.value.installType) {
                    mViewModel.messageEvent.value.deviceId
                } else {
                    mViewModel.messageEvent.value.reserved1
                }
            )
            intent.putExtra("installType", mViewModel.messageEvent.value.installType)
            intent.putExtra("isFromDetail",true)
            startActivity(intent)
        }
        initObserver()
    }

    private fun initObserver() {
        observeEvent(mViewModel.viewEvent, this) { event ->
            when (event) {
                is ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowBleDialog -> {
                }

                is ViewEvent.DismissDialog -> waitDialog.dismiss()

                is ViewEvent.ShowToast -> toast(event.message)
            }
        }

        lifecycleScope.launch {
            // Collection starts each time the activity reaches RESUMED and is cancelled when it
            // leaves that state, so views are only touched while in the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    mViewModel.messageEvent.collect {

                        mBindingView.tvTitle.text = it.title
                        mBindingView.tvTime.text =
                            it.createTimestamp?.toLongOrNull()?.toDateString()
                        mBindingView.tvContent.text = it.content
                        // The link shows only for type "3" with reserved2 "0"; for example type
                        // "3" with reserved2 "1" hides it.
                        mBindingView.tvToDetail.isVisible =
                            "3" == it.type && "0" == it.reserved2
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the install screen reloads the message.
        mViewModel.messageDetail()
    }
}
