/*
 * Drives a paged form for entering inverter values over Bluetooth: each page, numbered from 1 up
 * to the view model's ressCount, shows a quantity in tvRess and a list of PV rows in mAdapter.
 * Previous, Next and Submit first save the visible page into mViewModel.hashMap under currentPage,
 * then move the page or call setData. The pvFlow collector rebuilds the rows, labels and quantity
 * from hashMap, falling back to four zero rows and a quantity of 1. Bluetooth reads reach
 * eventData only while the screen is resumed, connectState 1 reloads data, and closing the wait
 * dialog ends pull-to-refresh.
 */
package com.velrelix.epcube.ui.activity.debug

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityInverterBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.InverterEvent
import com.velrelix.epcube.ui.activity.debug.viewmodel.InverterViewModel
import com.velrelix.epcube.ui.adapter.PvAdapter
import com.velrelix.epcube.ui.adapter.PvBean
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.brilevik.base.R as BaseR

class InverterActivity : BaseActivity<ActivityInverterBinding>() {

    private val mViewModel by viewModels<InverterViewModel>()
    /**
     * One adapter instance holds the visible page's rows; its data list is what every button
     * handler reads and saves.
     */
    private val mAdapter by lazy { PvAdapter() }

    /**
     * Lazy, so the view model events, the connection collector and the dismiss listener all share
     * one dialog instance.
     */
    private val waitDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * Shared by the refresh handler and the ShowBleDialog event; confirming opens
     * DeviceConfigActivity so a device can be connected.
     */
    private val bleDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                // 打开连接蓝牙
                val intent = Intent(this@InverterActivity, DeviceConfigActivity::class.java)
                // 传递一个参数 只显示配网页面
                intent.putExtra("IS_ONLY_CONFIG", true)
                intent.putExtra("IS_Dialog_Style", true)
                startActivity(intent)
                // Gives the opened activity a slide-up entrance from the base library's animations
                // in place of the default transition.
                overridePendingTransition(BaseR.anim.window_bottom_in, BaseR.anim.fade_out)
            }.create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }

        // The page number "1" is only put into the heading for the NA build; other builds get an
        // empty argument.
        mBindingView.include.tvCenter.text =
            getString(
                R.string.debug_inverter_number_settings, if (BaseApplication.isNA()) "1" else ""
            )

        mBindingView.tvTitle.text = getString(
            R.string.battery_number_modules_qty, if (!BaseApplication.isNA()) "" else "1"
        )

        mBindingView.rvList.adapter = mAdapter

        // 默认填充四个数据
        mAdapter.setList(
            listOf(
                PvBean("1", 0),
                PvBean("1", 0),
                PvBean("1", 0),
                PvBean("1", 0),
            )
        )

        // Observers are set up before the first getData call below, so data events are not missed.
        initObserver()
        initListener()

        // Loads data once, the first time the activity reaches RESUMED.
        lifecycleScope.launchWhenResumed {
            mViewModel.getData()
        }

        // The form opens on page 1, which has no previous page.
        backEnable(false)

        mBindingView.srlRefresh.setOnRefreshListener {
            // Without a connected device the spinner is stopped at once and the user is asked to
            // connect, so no read is started.
            if (BluetoothUtils.connectDevice == null) {
                mBindingView.srlRefresh.finishRefresh()
                bleDialog.show()
                return@setOnRefreshListener
            }
            mViewModel.getData()
        }

        // The spinner is ended whenever loading ends, whether through DismissDialog or a
        // disconnect.
        waitDialog.addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog) {
                mBindingView.srlRefresh.finishRefresh()
            }
        })
    }

    private fun initListener() {
        mBindingView.tvRess.setOnClickListener {
            // The chosen item's string is written into tvRess, which the handlers below parse back
            // to an Int.
            ModeSelectPopup.Builder(this).setList(mViewModel.ressNumberList()).setListener { _, _, data ->
                mBindingView.tvRess.text = getString(data.stringInt)
            }.create().showAsDropDown(mBindingView.tvRess, 0, 0, Gravity.END)
        }

        mBindingView.btnPrevious.setOnClickListener {
            val currentPageIndex = mViewModel.currentPage

            val newList = mAdapter.data

            // A quantity that does not parse falls back to 1, e.g. an empty tvRess saves 1.
            mViewModel.hashMap[mViewModel.currentPage] = InverterEvent(
                (mBindingView.tvRess.text.toString().toIntOrNull() ?: 1),
                newList.map { it.pvValue }
            )

            mViewModel.setPage(currentPageIndex - 1)

            // When leaving the last page the label is not reset here; the pvFlow collector sets it
            // from currentPage when it emits.
            if (currentPageIndex != mViewModel.ressCount) {
                mBindingView.btnNext.text = getString(R.string.next)
            }

            // Pages start at 1, so Previous is disabled once page 1 is reached.
            backEnable(mViewModel.currentPage > 1)
        }

        mBindingView.btnNext.setOnClickListener {

            // On the last page a second Next press, after the label became finish, closes the
            // screen.
            if (mBindingView.btnNext.text == getString(R.string.finish)) {
                finish()
                return@setOnClickListener
            }

            backEnable(true)
            val currentPageIndex = mViewModel.currentPage

            val newList = mAdapter.data

            mViewModel.hashMap[mViewModel.currentPage] = InverterEvent(
                (mBindingView.tvRess.text.toString().toIntOrNull() ?: 1),
                newList.map { it.pvValue }
            )

            // With ressCount 3: page 2 saves and moves to 3; page 3 saves and only relabels the
            // button to finish.
            when {
                currentPageIndex < mViewModel.ressCount -> {
                    // 跳转
                    mViewModel.setPage(currentPageIndex + 1)
                }

                currentPageIndex == mViewModel.ressCount -> {
                    mBindingView.btnNext.text = getString(R.string.finish)
                }
            }
        }

        mBindingView.btnSubmit.setOnClickListener {
            val newList = mAdapter.data

            // A row whose isEmpty is null counts as filled; only true blocks the submit.
            val isPvData = newList.firstOrNull { data -> data.isEmpty == true }

            if (isPvData != null) {
                toast(getString(R.string.enter_correct_value))
                return@setOnClickListener
            }

            // The current page is saved before setData so hashMap also holds the values not yet
            // stored by Previous or Next.
            mViewModel.hashMap[mViewModel.currentPage] = InverterEvent(
                (mBindingView.tvRess.text.toString().toIntOrNull() ?: 1),
                newList.map { it.pvValue }
            )

            mViewModel.setData()
        }
    }

    /**
     * 返回键是否可用
     */
    private fun backEnable(enabled: Boolean) {
        // Disabling also swaps to the grey text and cancel background, so the button looks
        // inactive as well as ignoring clicks.
        mBindingView.btnPrevious.run {
            if (enabled) {
                isEnabled = true
                setTextColor(ContextCompat.getColor(this@InverterActivity, R.color.color_8cdfa5))
                setBackgroundResource(R.drawable.iv_button_bg)
            } else {
                setBackgroundResource(R.drawable.iv_button_cancel_bg)
                setTextColor(ContextCompat.getColor(this@InverterActivity, R.color.color_999999))
                isEnabled = false
            }
        }
    }

    private fun initObserver() {

        // Maps view model events onto the shared dialogs and toasts; other event types are
        // ignored.
        observeEvent(mViewModel.viewEvent, this) {
            when (it) {
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }

                ViewEvent.ShowBleDialog -> {
                    bleDialog.show()
                }

                else -> {
                }
            }
        }

        // Unlike the collectors below, this keeps collecting while the activity is stopped, until
        // lifecycleScope is cancelled.
        lifecycleScope.launch {
            BluetoothUtils.connectState.collect { deviceState ->
                when (deviceState) {
                    // State 1 shows a success toast and reloads data; state 2 shows a disconnect
                    // toast only while resumed but always closes the wait dialog.
                    1 -> {
                        toast(R.string.request_success)
                        mViewModel.getData()
                    }

                    2 -> {
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                        }
                        waitDialog.dismiss()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Both collectors are cancelled when the activity leaves RESUMED and restarted on
            // return, so reads are only handled while visible.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(it)
                    }
                }

                launch {
                    // The emitted value is used as the hashMap key and as each row's first field,
                    // while the labels use currentPage.
                    mViewModel.pvFlow.collect {
                        val currentPageIndex = mViewModel.currentPage
                        if (currentPageIndex == mViewModel.ressCount) {
                            mBindingView.btnNext.text = getString(R.string.finish)
                        } else {
                            mBindingView.btnNext.text = getString(R.string.next)
                        }

                        mBindingView.include.tvCenter.text = getString(
                            R.string.debug_inverter_number_settings,
                            if (BaseApplication.isNA()) currentPageIndex.toString() else ""
                        )

                        mBindingView.tvTitle.text = getString(
                            R.string.battery_number_modules_qty,
                            if (BaseApplication.isNA()) currentPageIndex.toString() else ""
                        )

                        val list = ArrayList<PvBean>()

                        val inverterEvent = mViewModel.hashMap[it]

                        // A page never saved gets four zero rows and a quantity of 1; a saved page
                        // gets one row per stored voltage, each truncated with toInt.
                        if (inverterEvent == null) {
                            // 默认四个
                            for (index in 0 until 4) {
                                list.add(PvBean(it.toString(), 0))
                            }
                            mBindingView.tvRess.text = "1"
                        } else {
                            for (value in inverterEvent.hybridVoltage) {
                                list.add(PvBean(it.toString(), value.toInt()))
                            }
                            mBindingView.tvRess.text = inverterEvent.qtyHybridBattery.toString()
                        }

                        mAdapter.setList(list)
                    }
                }
            }
        }
    }


    /**
     * Gives the base class the ids of the three input fields for its soft-keyboard handling.
     */
    override fun hideSoftByEditViewIds(): IntArray = intArrayOf(
        R.id.et_pv, R.id.et_ev_brand, R.id.et_ev_model
    )

    override fun keyboardEnable(): Boolean {
        return true
    }
}
