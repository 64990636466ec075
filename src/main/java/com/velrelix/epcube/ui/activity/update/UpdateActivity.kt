/*
 * Shows the default device's firmware version and lets the user toggle automatic firmware updates
 * or check for a new version. initView hides the check controls for non-normal users, passes the
 * device id to UpdateViewModel and requests the version once the screen is resumed. initEvent maps
 * view-model events to dialogs and toasts, reacts to Bluetooth connection changes, and feeds
 * Bluetooth reads into the view model while collecting its version, check and upgrade results.
 * Switch changes go over Bluetooth when a device is connected; otherwise normal users go over the
 * network and other users are asked to connect. changedWithNoResponse keeps programmatic switch
 * updates from reaching onCheckedChanged.
 */
package com.velrelix.epcube.ui.activity.update

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.viewModels
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.ext.setOnClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityUpdateBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.userBean
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdateActivity : BaseActivity<ActivityUpdateBinding>(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    private val mViewModel by viewModels<UpdateViewModel>()
    private val waitDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading)
            .create()
    }
    /**
     * Created on first use; confirming opens DeviceConfigActivity with two boolean extras and a
     * bottom-in and fade-out transition, then this screen stays in the back stack.
     */
    private val bleDialog by lazy {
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
            }
            .create()
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBindingView.include.tvCenter.text = resources.getString(R.string.text_updates)

        setOnClickListener(this, R.id.iv_left, R.id.btn_check_update)

        // Falls back to an empty id when there is no user bean or no default device id.
        val devId = userBean?.defDevId ?: ""

        // Only the check button and tips are hidden; the switch stays visible, and its listener
        // routes these users to Bluetooth or the connect dialog.
        if (!userTypeIsNormal()) {
            mBindingView.btnCheckUpdate.visibility = View.GONE
            mBindingView.tvOtaTips.visibility = View.GONE
        }

        mViewModel.updateDevId(devId)


        initEvent()
        mBindingView.swOta.setOnCheckedChangeListener(this)

        // Runs the block once, on the first resume, rather than on every resume.
        lifecycleScope.launchWhenResumed {
            mViewModel.getVersion()
        }
    }

    private fun initEvent() {
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowBleDialog -> bleDialog.show()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(it.message)
            }
        }

        // Collected for the whole lifecycleScope, not only while resumed. State 1 shows a success
        // toast and waits one second before reading the version again; state 2 only shows a toast
        // and dismisses the wait dialog while resumed.
        lifecycleScope.launch {
            BluetoothUtils.connectState.collect { it ->
                when (it) {
                    1 -> {
                        toast(R.string.request_success)
                        delay(1000)
                        mViewModel.getVersion()
                    }
                    2 -> {
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                            waitDialog.dismiss()
                        }
                    }
                }
            }
        }

        // repeatOnLifecycle cancels these four collectors when the screen leaves RESUMED and
        // restarts them on return, so Bluetooth reads reach eventData only while visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(it)
                    }
                }
                launch {
                    mViewModel.updateFlow.collect {
                        mBindingView.tvCurrentVersion.text =
                            String.format(
                                getString(R.string.text_firmware_version),
                                it.firmwareVersion
                            )
                        // Only the exact string "1" checks the switch. Going through
                        // changedWithNoResponse stops this display update from firing
                        // onCheckedChanged and sending a new setting back.
                        changedWithNoResponse("1".equals(it.aotuUpdateFirmware))
                    }
                }
                launch {
                    mViewModel.checkUpdateFlow.collect { check ->

                        val dialog = CommonDialog.Builder(this@UpdateActivity)
                            .setTitle(R.string.check_update)
                        // When hasNewVersion is "1", the dialog has a single acknowledge button
                        // and no listener. Any other value gets OK and Cancel, and OK stores this
                        // result before calling upgrade.
                        if ("1".equals(check.hasNewVersion)) {
                            dialog.setConfirm(R.string.service_know)
                        } else {
                            dialog.setConfirm(R.string.ok)
                                .setCancel(R.string.cancel)
                                .setListener {
                                    mViewModel.updateUpdateInfo(check)
                                    mViewModel.upgrade()
                                }
                        }
                        dialog.setMessage(check.tips)
                            .create().show()
                    }
                }
                launch {
                    mViewModel.upgradeFlow.collect {
                        val dialog = CommonDialog.Builder(this@UpdateActivity)
                            .setTitle(R.string.check_update)
                        // Same layout as the check dialog, but neither button has a listener, so
                        // it only reports the upgrade result.
                        if ("1".equals(it.hasNewVersion)) {
                            dialog.setConfirm(R.string.service_know)
                        } else {
                            dialog.setConfirm(R.string.ok)
                                .setCancel(R.string.cancel)
                        }
                        dialog.setMessage(it.tips)
                            .create().show()
                    }
                }
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> finish()
            R.id.btn_check_update -> {
                mViewModel.checkFirmwareVersion()
            }
        }
    }

    /**
     * Sets the OTA switch state without triggering the change listener.
     */
    private fun changedWithNoResponse(b: Boolean) {
        // Detaching the listener first is needed; otherwise setting isChecked would call
        // onCheckedChanged and send a command.
        mBindingView.swOta.setOnCheckedChangeListener(null)
        mBindingView.swOta.isChecked = b
        mBindingView.swOta.setOnCheckedChangeListener(this)
    }


    /**
     * For a normal user, Bluetooth is used when a device is connected; otherwise the network call
     * is used with "0" as its second argument. Other users need a Bluetooth connection. Without
     * one, after 200 ms the connect dialog opens and the switch silently returns to its previous
     * state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        lifecycleScope.launch {
            if (userTypeIsNormal()) { // normal user
                if (BluetoothUtils.connectDevice == null) {
                    mViewModel.changedNetCheck(if (isChecked) 1 else 0, "0")
                } else {
                    mViewModel.changedBleCheck(if (isChecked) 1 else 0)
                }
                return@launch
            }
            if (BluetoothUtils.connectDevice != null) {
                mViewModel.changedBleCheck(if (isChecked) 1 else 0)
                return@launch
            } else {
                delay(200)
                bleDialog.show()
                changedWithNoResponse(!isChecked)
            }
        }
    }
}
