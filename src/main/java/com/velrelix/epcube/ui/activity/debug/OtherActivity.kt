/*
 * A debug screen lets the user pick a load mode, enter a register and a value, and submit them
 * through OtherViewModel.setConfig, while a switch stores a "use BLE" flag in MMKV for each user
 * and device. Data is requested through mViewModel.getData on first resume, on pull-to-refresh
 * when a Bluetooth device is connected, and on each reported connection. Bytes from
 * BluetoothUtils.readFlow go to the view model only while the activity is resumed. The view model
 * answers through viewEvent and modeFlow, which drive the wait dialog, toasts, the connect prompt
 * and the mode label. The field model holds the selected mode, shared by the popup, modeFlow and
 * the submit button.
 */
package com.velrelix.epcube.ui.activity.debug

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityOtherBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.OtherViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.userBean
import kotlinx.coroutines.launch

/**
 * other模式
 */
class OtherActivity : BaseActivity<ActivityOtherBinding>() {
  internal val mViewModel: OtherViewModel by viewModels()
  /**
   * Starts at 1 until the popup or modeFlow sets it, and submit sends it as a one-element list.
   */
  internal var model = 1
  override fun initView(savedInstanceState: Bundle?) {
    mBindingView.include.ivLeft.setOnClickListener {
      finish()
    }
    mBindingView.include.tvCenter.text = getString(R.string.debug_other_settings)
    val bean = userBean
    val userId = bean?.userId ?: ""
    val devId = bean?.defDevId ?: ""
    // The key joins userId, defDevId and "is_use_ble", falling back to empty ids when userBean is
    // null.
    val boolean = MMKVUtil.decodeBoolean("$userId$devId${"is_use_ble"}", false)
    // Restoring the switch before initListener attaches its listener avoids writing the same value
    // straight back.
    mBindingView.swUseBle.isChecked = boolean

    initListener()
    initObserver()

    // Runs getData once, suspended until the activity first reaches RESUMED.
    lifecycleScope.launchWhenResumed {
      mViewModel.getData()
    }

    mBindingView.srlRefresh.setOnRefreshListener {
      // With no connected device, the spinner stops at once and the user is asked to connect
      // instead of requesting data.
      if (BluetoothUtils.connectDevice == null) {
        mBindingView.srlRefresh.finishRefresh()
        bleDialog.show()
      } else {
        mViewModel.getData()
      }
    }

    // Dismissing the wait dialog also ends the refresh, so a refresh finishes when the view model
    // sends DismissDialog.
    waitDialog.addOnDismissListener(object : BaseDialog.OnDismissListener {
      override fun onDismiss(dialog: BaseDialog) {
        mBindingView.srlRefresh.finishRefresh()
      }

    })
  }

  private fun initListener() {
    mBindingView.swUseBle.setOnCheckedChangeListener { buttonView, isChecked ->
      val bean = userBean
      val userId = bean?.userId ?: ""
      val devId = bean?.defDevId ?: ""
      // Must build the same key as initView reads, or the restored state would not match.
      MMKVUtil.encode("$userId$devId${"is_use_ble"}", isChecked)
    }
    mBindingView.btnSubmit.setOnClickListener {
      mViewModel.setConfig(
        listOf(model), mBindingView.etRegister.text.toString(),
        mBindingView.etValue.text.toString()
      )

    }

    // Choosing an entry only updates model and the label, and nothing is sent until submit.
    mBindingView.tvLoadMode.setOnClickListener {
      ModeSelectPopup.Builder(this)
        .setList(mViewModel.list)
        .setListener { popupWindow, position, data ->
          model = data.value
          mBindingView.tvLoadMode.text = getString(data.stringInt)
        }
        .create()
        .showAsDropDown(mBindingView.tvLoadMode, 0, 0, Gravity.END)
    }
  }

  private fun initObserver() {
    // Events other than these four are ignored.
    mViewModel.viewEvent.observeEvent(this) {
      if (it == ViewEvent.DismissDialog) {
        waitDialog.dismiss()
      } else if (it == ViewEvent.ShowDialog) {
        waitDialog.show()
      } else if (it is ViewEvent.ShowToast) {
        toast(it.message)
      } else if (it == ViewEvent.ShowBleDialog) {
        bleDialog.show()
      }
    }

    lifecycleScope.launch {
      BluetoothUtils.connectState.collect {
        // 1: connected, 2: disconnected
        when (it) {
          1 -> {
            toast(R.string.request_success)
            // Each reconnect triggers a fresh fetch.
            mViewModel.getData()
          }

          2 -> {
            // The toast is limited to the resumed state, but the wait dialog is dismissed in any
            // state so a pending request cannot leave it open.
            if (lifecycle.currentState == Lifecycle.State.RESUMED)
              toast(R.string.ble_disconnect)
            waitDialog.dismiss()
          }
        }
      }
    }

    lifecycleScope.launch {
      launch {
        mViewModel.modeFlow.collect { mode ->
          val find = mViewModel.list.find {
            it.value == mode
          }
          find?.let {
            model = find.value
            mBindingView.tvLoadMode.text = getString(find.stringInt)
          }
        }
      }
    }

    lifecycleScope.launch {
      // Collection is cancelled when leaving RESUMED and restarted on the next resume, so bytes
      // arriving in the background never reach eventData.
      repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launch {
          BluetoothUtils.readFlow.collect {
            mViewModel.eventData(it)
          }
        }
      }
    }
  }

  override fun keyboardEnable(): Boolean = true
  override fun hideSoftByEditViewIds(): IntArray {
    return intArrayOf(R.id.et_register, R.id.et_value)
  }

  internal val waitDialog: BaseDialog by lazy {
    WaitDialog.Builder(this)
      .setMessage(R.string.loading)
      .create()
  }

  private val bleDialog: BaseDialog by lazy {
    // Confirming opens DeviceConfigActivity with both boolean extras set and a bottom-in
    // transition.
    CommonDialog.Builder(this)
      .setTitle(R.string.warning_tips)
      .setMessage(R.string.tips_connect_devices)
      .setCancel(R.string.cancel)
      .setConfirm(R.string.connect)
      .setListener { _ ->
        val intent = Intent(this, DeviceConfigActivity::class.java)
        intent.putExtra("IS_ONLY_CONFIG", true)
        intent.putExtra("IS_Dialog_Style", true)
        startActivity(intent)
        overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in, com.brilevik.base.R.anim.fade_out)
      }
      .create()
  }
}
