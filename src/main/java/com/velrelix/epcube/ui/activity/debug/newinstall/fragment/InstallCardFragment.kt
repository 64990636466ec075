/*
 * Runs one card activation step over Bluetooth, either inside the install flow or on its own. The
 * step order is: read the device's SN and ICCID over BLE, activate the card, query the network and
 * device status, then go on. Button clicks send a BLE command or a view model request. Replies
 * come back on BluetoothUtils.instance.mSnIccidFlow and on the view model's activeFlow and
 * queryFlow, and each reply enables the button for the next step. The SN/ICCID pair is stored in
 * the view model, and the network query checks it before it runs. View events from the view model
 * show or hide the wait dialog, show toasts or ask for the BLE dialog.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.FragmentCardActivationBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.viewmodel.CardActivationViewModel
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import kotlinx.coroutines.launch

/**
 * @class InstallCardFragment
 * @desc 卡激活fragment
 *
 **/
class InstallCardFragment(
    listener: OnInstallListener? = null,
    fromInstall: Boolean? = true
) : BaseFragment<FragmentCardActivationBinding>(), View.OnClickListener {
    /**
     * The flag goes into the arguments so that it survives when the system recreates the fragment.
     * The constructor's listener is kept only on this instance.
     */
    init { arguments = bundleOf("fromInstall" to fromInstall) }
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }
    /** Read from the arguments, which a restore brings back. */
    private val fromInstall get() = arguments?.get("fromInstall") as Boolean?
    private val mViewModel by viewModels<CardActivationViewModel>()
    /**
     * The dialog is built on first use, so the fragment must be attached by then. A dismiss from
     * the connection collector can be that first use.
     */
    private val waitDialog by lazy {
        WaitDialog.Builder(requireContext())
            .setMessage(R.string.loading)
            .create()
    }

    private fun showBleDialog() {
        listener.showBleDialog()
    }

    /**
     * Only an explicit false hides the next button and the title. Null and true keep the install
     * flow layout.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (fromInstall == false) {
            mBindingView.btnNext.visibility = View.GONE
            mBindingView.tvContentTitle.visibility = View.GONE
        }
        initUI()
        setOnClickListener(
            this, mBindingView.btnQuery,
            mBindingView.btnQueryForNetwork,
            mBindingView.btnActivation,
            mBindingView.btnNext
        )
        initObserver()
    }

    /**
     * A refresh wipes any shown results back to placeholders and disables the later steps again,
     * so the user starts over from the query button.
     */
    override fun onRefreshUi() {
        super.onRefreshUi()
        LogUtil.d("onRefreshUi--card")
        initUI()
    }

    private fun initUI() {
        // SN\ICCID
        mBindingView.tvSnIccid.text = "SN:\t--\nICCID:\t--"
        // 网络状态
        mBindingView.tvStatus.text = String.format(getString(R.string.card_status), "--")
        // 设备状态
        mBindingView.tvDeviceStatus.text = String.format(getString(R.string.device_status), "--")
        // 按钮
        clickEnable(mBindingView.btnActivation, false)
        // The query button is never disabled here, so it stays the only way into the chain after a
        // reset.
        clickEnable(mBindingView.btnQueryForNetwork, false)
        clickEnable(mBindingView.btnNext, false)
    }

    private fun initObserver() {
        // Event types not handled below are ignored.
        mViewModel.viewEvent.observeEvent(this) { event ->
            when (event) {
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                is ViewEvent.ShowToast -> {
                    toast(event.message)
                }

                ViewEvent.ShowBleDialog -> {
                    showBleDialog()
                }

                else -> {}
            }
        }
        // This collector is not wrapped in repeatOnLifecycle, so it runs until the fragment's
        // lifecycle ends. The RESUMED check keeps the disconnect toast to when the fragment is on
        // screen.
        lifecycleScope.launch {
            BluetoothUtils.connectState.collect {
                // 2: disconnected
                if (it == 2 && lifecycle.currentState == Lifecycle.State.RESUMED) {
                    toast(R.string.ble_disconnect)
                    waitDialog.dismiss()
                }
            }
        }
        lifecycleScope.launch {
            // The three collectors below are cancelled when the fragment leaves RESUMED and
            // restarted when it returns.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // Storing the bean in the view model lets the network query's SN check see it.
                    // Any received pair enables activation.
                    BluetoothUtils.instance.mSnIccidFlow.collect { snIccid ->
                        mViewModel.setSNIccid(snIccid)
                        mBindingView.tvSnIccid.text = "SN:\t${snIccid.SN}\nICCID:\t${snIccid.ICCID}"
                        clickEnable(mBindingView.btnActivation, true)
                    }
                }
                launch {
                    mViewModel.activeFlow.collect { activeBean ->
                        if (activeBean.details.isNullOrEmpty().not()) {
                            // Details were checked as non-empty, so the fallback branch runs only
                            // when the first element is null. That branch still enables next.
                            activeBean.details?.getOrNull(0)?.let { activeCardBeanDetails ->
                                val msg = activeCardBeanDetails.msg ?: ""
                                val text = String.format(getString(R.string.card_status), msg)
                                // The span covers the first place msg occurs in the formatted
                                // text. For example, with a format of "Status: %s" and msg
                                // "success", pointStart is 8 and end is 15. If msg is empty,
                                // indexOf returns 0 and the range is 0..0. If msg also occurs
                                // earlier in the label, that earlier spot is coloured.
                                val pointStart = text.indexOf(msg)
                                val end = pointStart + msg.length
                                // Only the exact text "success" is green. Any other text,
                                // including an empty one, is red.
                                val color = ContextCompat.getColor(
                                    requireContext(),
                                    if (msg == "success")
                                        R.color.color_8cdfa5
                                    else R.color.color_ff5e45
                                )
                                val spStatusBuilder = text.toColorSpan(
                                    pointStart..end,
                                    color
                                )
                                mBindingView.tvStatus.text = spStatusBuilder
                                // The network query is enabled whenever a first detail exists,
                                // even if activation failed.
                                clickEnable(mBindingView.btnQueryForNetwork, true)
                            } ?: kotlin.run {
                                toast(
                                    BaseApplication.context
                                        .getString(R.string.unknown_error) + GsonUtils.toJson(
                                        activeBean
                                    )
                                )
                                clickEnable(mBindingView.btnNext, true)
                            }
                        } else {
                            // With null or empty details, the raw response is shown as JSON after
                            // the unknown error text. Next is still enabled so the user can move
                            // on.
                            toast(
                                BaseApplication.context
                                    .getString(R.string.unknown_error) + GsonUtils.toJson(
                                    activeBean
                                )
                            )
                            clickEnable(mBindingView.btnNext, true)
                        }
                    }
                }
                launch {
                    mViewModel.queryFlow.collect { queryCardBean ->
                        // update status
                        if (queryCardBean.details.isNullOrEmpty().not()) {
                            // Server values replace the SN and ICCID read over BLE. A missing
                            // detail or field shows "--".
                            val detail = queryCardBean.details?.getOrNull(0)
                            mBindingView.tvSnIccid.text =
                                "SN:\t${detail?.sn ?: "--"}\nICCID:\t${detail?.iccid ?: "--"}"

                            val msg = detail?.msg ?: ""
                            val text = String.format(getString(R.string.device_status), msg)
                            val pointStart = text.indexOf(msg)
                            val end = pointStart + msg.length
                            val color = ContextCompat.getColor(
                                requireContext(),
                                if (msg == "success")
                                    R.color.color_8cdfa5
                                else R.color.color_ff5e45
                            )
                            val spanBuilder = text.toColorSpan(
                                pointStart..end,
                                color
                            )
                            mBindingView.tvDeviceStatus.text = spanBuilder
                            // Any query reply with details enables next, whatever its status text.
                            clickEnable(mBindingView.btnNext, true)
                        } else {
                            toast(
                                BaseApplication.context
                                    .getString(R.string.unknown_error) + GsonUtils.toJson(
                                    queryCardBean
                                )
                            )
                            clickEnable(mBindingView.btnNext, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置按钮状态
     * @param state true,false
     */
    private fun clickEnable(view: AppCompatButton, state: Boolean) {
        // Enabled buttons get a background chosen by id: btn_next gets iv_button_bg and every
        // other button gets iv_button_card_normal. All disabled buttons share iv_button_cancel_bg.
        // Text is green when enabled and grey when not.
        view.isEnabled = state
        view.setBackgroundResource(
            if (state) {
                if (view.id == R.id.btn_next) R.drawable.iv_button_bg else R.drawable.iv_button_card_normal
            } else
                R.drawable.iv_button_cancel_bg
        )

        view.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (state) R.color.color_8cdfa5 else R.color.color_747474
            )
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each Bluetooth-backed button first checks for a connected device. If there is none,
            // it asks the listener for the BLE dialog and sends nothing.
            R.id.btn_query -> {
                if (BluetoothUtils.connectDevice == null) {
                    showBleDialog()
                    return
                }
                // The reply is not read here; it arrives through mSnIccidFlow and is handled by
                // the collector above.
                BluetoothUtils.instance.bleWrite(BleCommand.getSnIccid)
            }

            R.id.btn_query_for_network -> {
                if (BluetoothUtils.connectDevice == null) {
                    showBleDialog()
                    return
                }
                // The query runs only when the stored SN is not "-1". Otherwise the user is told
                // to query the device first.
                if (mViewModel.snIccidBean.SN != "-1") {
                    mViewModel.query()
                } else {
                    toast(R.string.please_query_device_ble)
                }
            }

            R.id.btn_activation -> {
                if (BluetoothUtils.connectDevice == null) {
                    showBleDialog()
                    return
                }
                // The activation result arrives on activeFlow, which drives the status text and
                // the network query button.
                mViewModel.activeCard()
            }

            R.id.btn_next -> {
                // When no listener was passed in, the lazy listener casts the host activity, so
                // that activity must implement OnInstallListener.
                listener.onInstallNext()
            }
        }
    }
}
