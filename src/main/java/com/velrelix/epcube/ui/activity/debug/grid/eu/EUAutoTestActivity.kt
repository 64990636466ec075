/*
 * Runs a grid compliance auto-test screen for the connected inverter, showing device details and
 * two lists of test items backed by EuGridAdapter. initView fills the headers and lists, wires
 * clicks and switches, and starts the default-data read through EUGridViewModel. Start check
 * clears every item's results, starts the loading animation and hands all items to the view model,
 * while collectors launched in initObserver feed results back. The isChecking flag, set by
 * circularAnimation and cleared by stopCircularAnimator, blocks leaving, editing and exporting
 * during a test. Export serializes both lists into JSON for a PDF preview page.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import com.brilevik.base.base.BaseActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.helper.LogUtil
import com.brilevik.base.utils.LanguageUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityAutoTestEuBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.EUGridViewModel
import com.velrelix.epcube.ui.activity.debug.viewmodel.GridDialogEvent
import com.velrelix.epcube.ui.activity.web.Web2PdfActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.AnimationsContainer
import com.velrelix.epcube.utils.ble.BluetoothUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class EUAutoTestActivity : Hilt_EUAutoTestActivity<ActivityAutoTestEuBinding>(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Shared with the collector functions launched in initObserver, which are why these members
     * are internal rather than private.
     */
    internal val mEuViewModel: EUGridViewModel by viewModels()
    internal val mOneAdapter: EuGridAdapter by lazy { EuGridAdapter() }
    internal val mTwoAdapter: EuGridAdapter by lazy { EuGridAdapter() }

    private var circularAnimation: AnimationsContainer.FramesSequenceAnimation? = null
    private var isChecking = false
    /**
     * Stays "--" until set elsewhere, and goes into the exported JSON as firmware_version.
     */
    internal var version: String = "--"
    private var areaName: String = ""
    internal var editAdapter: EuGridAdapter? = null
    /**
     * Editing a limit is refused while this is zero or negative.
     */
    internal var value626: Int = 0

    /**
     * Built on first use; confirming opens DeviceConfigActivity in config-only, dialog-style mode,
     * sliding in from the bottom.
     */
    private val bleDialog by lazy {
        CommonDialog.Builder(this).setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices).setCancel(R.string.cancel)
            .setConfirm(R.string.connect).setListener {
                val intent = Intent(this@EUAutoTestActivity, DeviceConfigActivity::class.java)
                intent.putExtra("IS_ONLY_CONFIG", true)
                intent.putExtra("IS_Dialog_Style", true)
                startActivity(intent)
                overridePendingTransition(
                    com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }.create()
    }
    internal val waitDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = getString(R.string.text_auto_test)
        mBindingView.include.ivEndIcon.setImageResource(R.mipmap.icon_prc_pdf)
        // Each header passes the raw value and the full formatted text, so setTitle can colour
        // just the value inside the sentence.
        mBindingView.tvSn.text = setTitle(
            BaseApplication.currentDeviceSN ?: "",
            String.format(getString(R.string.title_inverter_sn), BaseApplication.currentDeviceSN)
        )
        mBindingView.tvModeName.text = setTitle(
            BaseApplication.currentDeviceName ?: "",
            String.format(getString(R.string.title_mode_name), BaseApplication.currentDeviceName)
        )
        mBindingView.tvVersion.text = setTitle(
            "--",
            String.format(getString(R.string.text_firmware_version), "--")
        )
        // The safety code comes only from the launching intent and falls back to empty; it is
        // shown here and exported as safety_code.
        areaName = intent.getStringExtra("KEY_AREA") ?: ""
        mBindingView.tvCode.text = setTitle(
            areaName, String.format(getString(R.string.title_safety_code), areaName)
        )
        mOneAdapter.setList(EUGridFactor.getOneList())
        // Item animators are turned off, so the notifyDataSetChanged calls made during a test
        // redraw the lists without animating.
        mBindingView.rvItemList1.setItemAnimator(null)
        mBindingView.rvItemList1.adapter = mOneAdapter
        adapterListener(mOneAdapter, true)
        mTwoAdapter.setList(EUGridFactor.getTwoList())
        mBindingView.rvItemList2.setItemAnimator(null)
        mBindingView.rvItemList2.adapter = mTwoAdapter
        adapterListener(mTwoAdapter, false)
        setOnClickListener(
            this,
            this,
            R.id.iv_left,
            R.id.iv_end_icon,
            R.id.btn_start_check
        )
        mBindingView.swLocal.setOnCheckedChangeListener(this)
        mBindingView.swRemote.setOnCheckedChangeListener(this)
        initObserver()
        // launchWhenResumed waits until the screen first reaches RESUMED, then reads the default
        // grid data once.
        lifecycleScope.launchWhenResumed {
            mEuViewModel.readGridDefaultData()
        }
    }

    // Highlights the first occurrence of value inside the formatted text
    internal fun setTitle(value: String, format: String): CharSequence {
        val colorId = ContextCompat.getColor(this, R.color.color_f6f6f6)
        // Example: format "SN: ABC" with value "ABC" gives start 4, so the range passed is 4..7,
        // that is start through start plus the value's length.
        val start = format.indexOf(value)
        return format.toColorSpan(start..value.length + start, colorId)
    }

    override fun onClick(view: View) {
        when (view) {
            mBindingView.include.ivLeft -> {
                // While a test runs the back arrow only shows a hint; finish is reached only when
                // isChecking is false.
                if (isChecking) {
                    toast(R.string.hint_testing)
                    return
                }
                finish()
            }

            mBindingView.include.ivEndIcon -> {
                if (isChecking) {
                    toast(R.string.hint_testing_edit)
                    return
                }
                // Each item becomes a row of six entries, in order: two limits, the pass/fail
                // text, then three measured values; rows from the first list come before rows from
                // the second.
                val list = mutableListOf<List<Any>>()
                (mOneAdapter.data).forEach {
                    list.add(
                        mutableListOf(
                            it.showLimit1,
                            it.showLimit2,
                            getResult(it.items.result),
                            it.showValue1,
                            it.showValue2,
                            it.showValue3
                        )
                    )
                }
                (mTwoAdapter.data).forEach {
                    list.add(
                        mutableListOf(
                            it.showLimit1,
                            it.showLimit2,
                            getResult(it.items.result),
                            it.showValue1,
                            it.showValue2,
                            it.showValue3
                        )
                    )
                }
                // The switches become "1" or "0" strings, and the row list goes in under "data".
                val json = GsonUtils.toJson(
                    mapOf(
                        "inverter_sn" to BaseApplication.currentDeviceSN,
                        "model_name" to BaseApplication.currentDeviceName,
                        "firmware_version" to version,
                        "safety_code" to areaName,
                        "remote" to if (mBindingView.swRemote.isChecked) "1" else "0",
                        "local" to if (mBindingView.swLocal.isChecked) "1" else "0",
                        "data" to list,
                        "locale" to LanguageUtil.getLanguage(this)
                    )
                )
                LogUtil.d("json auto test:${json}")
                val intent = Intent(this@EUAutoTestActivity, Web2PdfActivity::class.java)
                intent.putExtra("title", mBindingView.include.tvCenter.text.toString())
                intent.putExtra("fileName", "auto_test_report")
                // The JSON travels as a query parameter of a bundled asset page, so Uri.encode
                // keeps its quotes, braces and spaces from breaking the URL.
                intent.putExtra("url", "file:///android_asset/auto_test_pdf_preview.html?json=${Uri.encode(json)}")
                startActivity(intent)

            }

            mBindingView.btnStartCheck -> {
                // Without a connected device the test does not start; the connect prompt appears
                // instead.
                if (BluetoothUtils.connectDevice == null) {
                    bleDialog.show()
                    return
                }
                mBindingView.btnStartCheck.visibility = View.GONE
                mBindingView.llChecking.visibility = View.VISIBLE
                // Both switches are locked for the whole test; stopCircularAnimator unlocks them
                // again.
                mBindingView.swRemote.isEnabled = false
                mBindingView.swLocal.isEnabled = false
                (mOneAdapter.data).forEach {
                    it.items.clearData()
                }
                (mTwoAdapter.data).forEach {
                    it.items.clearData()
                }
                // Results are cleared first and both lists refreshed, so no result from an earlier
                // run stays on screen once the new test begins.
                mOneAdapter.notifyDataSetChanged()
                mTwoAdapter.notifyDataSetChanged()

                circularAnimation()
                // Items are sent as one list, with those from the first adapter followed by those
                // from the second.
                mEuViewModel.readValueData((mOneAdapter.data + mTwoAdapter.data).map { it.items })
            }
        }
    }

    private fun getResult(result: Int): String {
        // Maps 1 to "fail" and 2 to "pass"; every other code, including 0, exports as an empty
        // string.
        return if (result == 1) "fail" else if (result == 2) "pass" else ""
    }

    private fun initObserver() {
        // Turns view-model events into the wait dialog, toasts or the connect prompt; any other
        // event is ignored.
        mEuViewModel.viewEvent.observeEvent(this) {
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

                else -> {}
            }
        }
        // These child coroutines share one parent in lifecycleScope, so they keep collecting even
        // when the screen is paused and are cancelled together when it is destroyed.
        lifecycleScope.launch {
            launch {
                observeResult626()
            }

            launch {
                observeShowDialog()
            }

            launch {
                collectResultGridList()
            }

            launch {
                collectResultGridValue()
            }

            launch {
                observeResultLocalValue()
            }

            launch {
                observeConnectState()
            }

            // Receives the parent scope so it can start its own work as a sibling of the
            // collectors above.
            launchRawModbusReader(this)
        }
        lifecycleScope.launch {
            // Unlike the collectors above, this one is cancelled each time the screen leaves
            // RESUMED and starts again when it resumes.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeResultGridVersion()
            }
        }
    }

    /**
     * isShowTwo tells the edit dialog whether the item has a second limit and decides whether a
     * second command value is sent.
     */
    fun adapterListener(adapter: EuGridAdapter, isShowTwo: Boolean) {
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.ll_grid_edit -> {
                    // Checks run in a fixed order: connection, item validity, value626 greater
                    // than zero, then no test in progress; the first that fails stops the edit.
                    if (BluetoothUtils.connectDevice == null) {
                        bleDialog.show()
                        return@setOnItemChildClickListener
                    }
                    if (!item.valid) {
                        return@setOnItemChildClickListener
                    }
                    if (value626 <= 0) {
                        toast(R.string.request_error)
                        return@setOnItemChildClickListener
                    }
                    if (isChecking) {
                        toast(R.string.hint_testing_edit)
                        return@setOnItemChildClickListener
                    }
                    EditGridDialog.Builder(this, isShowTwo).setData(item)
                        .setListener { _, bean1, bean2, edit ->
                            mEuViewModel.setDialogEdit(
                                GridDialogEvent(
                                    edit,
                                    bean1.commandValue,
                                    if (isShowTwo) bean2.commandValue else null
                                )
                            )
                            adapter.data[position].limit1 = bean1
                            adapter.data[position].limit2 = bean2
                            // Records which list holds the edited item.
                            editAdapter = adapter
                        }.create().show()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first back-key event of a press is consumed during a test; repeats and other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0 && isChecking) {
            toast(R.string.hint_testing)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun circularAnimation() {
        // Any previous animation is stopped before a new one replaces it.
        circularAnimation?.stop()
        try {
            // Builds a frame animation from the loading frame array onto the checking image; if
            // this throws, the old reference remains and is started again below.
            circularAnimation =
                AnimationsContainer.getInstance(R.array.loading_anim_DeviceUpdateActivity, 58)
                    .createProgressDialogAnim(mBindingView.imvCheckLoading)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        circularAnimation?.start()
        // Set even when no animation could be created, so the test lock does not depend on the
        // animation.
        isChecking = true
    }

    /**
     * Undoes the changes made at test start: the button shows again, the switches unlock, the
     * checking row hides, the animation stops and isChecking clears.
     */
    internal fun stopCircularAnimator() {
        waitDialog.dismiss()
        mBindingView.btnStartCheck.visibility = View.VISIBLE
        mBindingView.swRemote.isEnabled = true
        mBindingView.swLocal.isEnabled = true
        mBindingView.llChecking.visibility = View.GONE
        circularAnimation?.stop()
        isChecking = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the same reset on destroy, which also dismisses the wait dialog and stops the
        // animation.
        stopCircularAnimator()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.sw_local -> {
                // At least one of the two switches always stays on: turning local off while remote
                // is off switches remote back on.
                if(!isChecked && !mBindingView.swRemote.isChecked) {
                    mBindingView.swRemote.isChecked = true
                }
                // Setting the other switch fires its own listener first. Example: local turned off
                // with remote off sets remote on, whose branch calls setLocal(0, 1); this line
                // then calls setLocal(0, 1) a second time.
                mEuViewModel.setLocal(if (mBindingView.swLocal.isChecked) 1 else 0, if (mBindingView.swRemote.isChecked) 1 else 0)
            }

            R.id.sw_remote -> {
                // Same rule mirrored: turning remote off while local is off switches local back
                // on.
                if(!isChecked && !mBindingView.swLocal.isChecked) {
                    mBindingView.swLocal.isChecked = true
                }
                mEuViewModel.setLocal(if (mBindingView.swLocal.isChecked) 1 else 0,  if (mBindingView.swRemote.isChecked) 1 else 0)
            }
        }

    }
}
