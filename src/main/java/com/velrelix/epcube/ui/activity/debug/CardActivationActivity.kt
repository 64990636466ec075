/*
 * Debug screen that reads a device's SN and ICCID over Bluetooth, then looks up that device's
 * network status and activates its card through CardActivationViewModel. Each button first checks
 * BluetoothUtils.connectDevice, and while it is null it shows a dialog that opens
 * DeviceConfigActivity instead of acting. The SN/ICCID reply comes back through mSnIccidFlow and
 * is handed to the view model, so the network query can run only after a device read. The view
 * model drives the wait dialog and toasts through viewEvent, and its queryFlow and activeFlow
 * results are shown in the text view or as toasts.
 */
package com.velrelix.epcube.ui.activity.debug

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityCardActivationBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.CardActivationViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import kotlinx.coroutines.launch

class CardActivationActivity : BaseActivity<ActivityCardActivationBinding>() {

    private val mViewModel by viewModels<CardActivationViewModel>()

    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * Built lazily on first use and reused by the on-open check and every button's null-connection
     * check; confirming opens the config screen with a bottom-in animation.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                val intent = Intent(this, DeviceConfigActivity::class.java)
                intent.putExtra("IS_ONLY_CONFIG", true)
                intent.putExtra("IS_Dialog_Style", true)
                startActivity(intent)
                overridePendingTransition(
                    com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }.create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.setText(
            getString(R.string.debug_card_settings)
        )
        // Warns at once on opening if no device is connected, in addition to the per-button checks
        // below.
        if (BluetoothUtils.connectDevice == null) {
            bleDialog.show()
        }

        mBindingView.include.ivLeft.setOnClickListener { finish() }

        mBindingView.btnQuery.setOnClickListener {
            if (BluetoothUtils.connectDevice == null) {
                bleDialog.show()
            } else {
                // This only sends the request, so the toast confirms that the command was written,
                // not that a reply came back; the reply arrives later on mSnIccidFlow.
                BluetoothUtils.instance
                    .bleWrite(BleCommand.getSnIccid)

                toast(R.string.request_success)
            }
        }
        mBindingView.btnQueryForNetwork.setOnClickListener {
            if (BluetoothUtils.connectDevice == null) bleDialog.show()
            else {
                // The query is refused while the stored SN is still "-1"; only setSNIccid in the
                // mSnIccidFlow collector below replaces it, so the user must press btnQuery first.
                if (mViewModel.snIccidBean.SN == "-1") {
                    toast(R.string.please_query_device_ble)
                    return@setOnClickListener
                }
                mViewModel.query()
            }
        }
        mBindingView.btnActivation.setOnClickListener {
            if (BluetoothUtils.connectDevice == null) bleDialog.show()
            else mViewModel.activeCard()
        }

        // Maps view-model events onto the wait dialog, toasts and the connect dialog; any other
        // event type is ignored.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.ShowBleDialog -> bleDialog.show()
                else -> {}
            }
        }

        // Collects for the whole lifecycleScope rather than only while resumed, so states that
        // arrive in the background are consumed, but their toasts are suppressed by the RESUMED
        // checks; values other than 1 and 2 do nothing.
        lifecycleScope.launch {
            BluetoothUtils.connectState.collect { connectState ->

                when (connectState) {
                    1 -> {
                        // 连接成功
                        if (lifecycle.currentState == Lifecycle.State.RESUMED)
                            toast(R.string.request_success)
                    }

                    2 -> {
                        // 连接失败
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                            waitDialog.dismiss()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // The three collectors are cancelled when the screen leaves RESUMED and are relaunched
            // each time it returns.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                launch {
                    BluetoothUtils.instance.mSnIccidFlow.collect {
                        // The SN is stored before rendering so that a later network query uses the
                        // SN just read.
                        mViewModel.setSNIccid(it)
                        mBindingView.tvSnIccid.text = "SN:\t${it.SN}\nICCID:\t${it.ICCID}"
                    }
                }
                launch {
                    mViewModel.queryFlow.collect {
                        // A null or empty details list is treated as a failure, and the whole
                        // response is serialised to JSON and appended to the error toast.
                        if (it.details.isNullOrEmpty()) {
                            toast(BaseApplication.context.getString(R.string.unknown_error) + GsonUtils.toJson(it))
                        } else {
                            // Only the first detail is shown; a missing sn or iccid prints "--",
                            // while msg is printed as is.
                            val get = it.details?.getOrNull(0)
                            mBindingView.tvSnIccid.text =
                                "SN:\t${get?.sn ?: "--"}\nICCID:\t${get?.iccid ?: "--"}\nDevice status:\t${get?.msg}"
                        }
                    }
                }
                launch {
                    mViewModel.activeFlow.collect {
                        if (it.details.isNullOrEmpty()) {
                            toast(BaseApplication.context.getString(R.string.unknown_error) + GsonUtils.toJson(it))
                        } else {
                            val get = it.details?.getOrNull(0)
                            // details is non-empty here, so get is null only when its first
                            // element is itself null.
                            if (get == null) {
                                toast(BaseApplication.context.getString(R.string.unknown_error) + GsonUtils.toJson(it))
                            } else {
                                toast(get.msg)
                            }
                        }
                    }
                }
            }
        }
    }
}
