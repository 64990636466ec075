/*
 * Shows a device firmware update screen for device type 2 and animates an estimated progress bar
 * while the upgrade runs. Three DeviceUpdateViewModel flows drive it: version checks set the
 * labels and button state, upgrade submission results start the progress, and upgrade result
 * reports finish or fail it. While waiting, a 10-second delayed job posts to liveData, whose
 * observer asks the ViewModel for the result again, so polling repeats. current_progress is shared
 * by the animator listener, the MMKV save in onPause and the resume logic, and btnConfig's text,
 * set by backEnable, decides what a tap on it does.
 */
package com.velrelix.epcube.ui.activity.debug

import com.brilevik.base.base.BaseActivity
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityDeviceUpdate2Binding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.viewmodel.DeviceUpdateViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.AnimationsContainer
import com.velrelix.epcube.utils.ble.userBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class DeviceUpdate2Activity : Hilt_DeviceUpdate2Activity<ActivityDeviceUpdate2Binding>() {

    /**
     * Progress percentage shared by the animator listener, the MMKV save on pause and the resume
     * path; kept in the 0..100 range before animating.
     */
    var current_progress = 0f
    /**
     * Holds the last progress value written to txvProgressValue, not a time, so the label is only
     * refreshed after an advance of at least 0.03.
     */
    var interval_time = 0f
    /**
     * Set while an upgrade is in flight; dialogTip uses it to choose between leaving at once and
     * asking for confirmation first.
     */
    var isupgrading = false
    private val mViewModel: DeviceUpdateViewModel by viewModels()
    val waitDialog: BaseDialog by lazy { WaitDialog.Builder(this).setMessage(R.string.loading).create() }
    private var job: Job? = null
    var circularAnimation: AnimationsContainer.FramesSequenceAnimation? = null
    /**
     * Passed unchanged to every ViewModel call and to the polling liveData, so all requests from
     * this screen target the same device type.
     */
    val currentType = 2

    /**
     * Timestamp of the last accepted btnConfig tap, used as a one-second debounce; starting at
     * 5000 means the first tap always passes, since the current epoch time minus 5000 is far above
     * 1000.
     */
    var time_1 = 5000L
    override fun initView(savedInstanceState: Bundle?) {
        initObserver()
        mBindingView.include.ivLeft.setOnClickListener {
            stopCircularAnimation()
            finish()
        }
        // Starts a version check as soon as the screen opens; versionFlowSG then sets the button
        // and layouts.
        mViewModel.checkUpgrade(currentType)
        mBindingView.btnConfig.run {
            setOnClickListener {
                if (System.currentTimeMillis() - time_1 > 1000) {
                    time_1 = System.currentTimeMillis()
                    // The action depends on the button's current text, which backEnable and
                    // downloadSuccess set, so changing those strings changes what a tap does.
                    when (text) {
                        getString(R.string.check_update) -> {
                            //检测更新
                            mViewModel.checkUpgrade(currentType)
                            waitDialog.show()
                        }
                        getString(R.string.text_updates) -> {
                            //更新
                            current_progress = 0f
                            LogUtil.d("btnConfig, submitUpgrade")
                            mViewModel.submitUpgrade(currentType)
                            mBindingView.layoutLoading1.visibility = View.VISIBLE
                            mBindingView.layoutFailText1.visibility = View.GONE
                            mBindingView.layoutFailText2.visibility = View.GONE
                            mBindingView.progressBar.progress = 0
                            mBindingView.txvProgressValue.text = "0%"
                            waitDialog.show()
                            showCircularAnimation()
                        }
                        getString(R.string.finish) -> {
                            finish()
                        }
                    }
                }
            }
        }
        updateTipsText(
            getString(
                if (BaseApplication.isEU()) {
                    R.string.text_update3_tips3
                } else {
                    R.string.text_update3_tips2
                }
            )
        )
        updateVersionText(0, "--")
        if (!BaseApplication.isNA()) {
            mBindingView.txvRtuUpdateTitle.text = getString(R.string.title_wifi_module_update)
        }
        // Starts disabled until the version check reports whether an update is available.
        backEnable(false, getString(R.string.text_updates))

        mBindingView.apply {
            // This listener replaces the one set on ivLeft at the top of initView, so the header
            // back arrow goes through dialogTip.
            include.ivLeft.setOnClickListener {
                dialogTip()
            }
            btnBack.setOnClickListener {
                dialogTip()
            }
            btnLayoutBackAndFinishBack.setOnClickListener {
                dialogTip()
            }
            btnLayoutBackAndFinishFinish.setOnClickListener {
                stopCircularAnimation()
                // Returns the launching intent with RESULT_OK so the caller can tell the flow
                // ended through the finish button.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            tvUpdateAgain.setOnClickListener {
                mViewModel.checkUpgrade(currentType)
            }
        }
        // Starts the looping image before any check result arrives; initView() below starts it
        // again.
        showCircularAnimation()
        initView()
    }

    /**
     * Resets the version and progress labels to placeholders and shows tvCurrentVersion only when
     * BaseApplication.isNA() is true.
     */
    fun initView() {
        mBindingView.run {
            tvVersionText.text = "--"
            txvRtuUpdateTitle.setBackgroundResource(R.mipmap.deviceupdateactivity_img_2)
            layoutLabelSg.setBackgroundResource(R.mipmap.deviceupdateactivity_img_3)
            txvRtuUpdateTitle.setTextColor(Color.parseColor("#9C9C9C"))
            txvSgUpdateTitle.setTextColor(Color.parseColor("#060606"))

            showCircularAnimation()
            txvUpgradding.text = getString(R.string.text_upgrading)
            txvProgressValue.text = "0%"

            layoutCheckVersion.visibility = View.VISIBLE
            tvCurrentVersion.visibility = if (BaseApplication.isNA()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /************动画**************** */
    fun showCircularAnimation() {
        // Stops any running sequence before building a new one, so repeated calls do not leave
        // several animations driving imgLoading.
        circularAnimation?.stop()
        try {
            // If creation throws, the exception is only printed and circularAnimation keeps its
            // previous value, which was stopped just above.
            circularAnimation =
                AnimationsContainer.getInstance(R.array.loading_anim_DeviceUpdateActivity, 58)
                    .createProgressDialogAnim(mBindingView.imgLoading)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        circularAnimation?.run {
            start()
        }
    }

    fun stopCircularAnimation() {
        circularAnimation?.run {
            stop()
        }
    }

    /************** 进度条动画 **************** */
    var progressAnimator = ObjectAnimator()
    /**
     * Each value posted here triggers mViewModel.checkUpgradeResult; whileVersionGet posts to it
     * after its delay.
     */
    var liveData = MutableLiveData<Int>()
    /**
     * isFinish animates to 100. Otherwise it animates to 95, and isUpdating adds catch-up for
     * time spent away.
     */
    fun showProgressAnimator(isFinish: Boolean, isUpdating: Boolean = false) {
        // progressAnimator has no target object, so values reach the UI only through the update
        // listener added below.
        var duration: Long
        if (isFinish) {
            // Finishing takes 100 ms per remaining percent, for example from 95 the run lasts (100
            // - 95) * 100 = 500 ms.
            duration = (100 - mBindingView.progressBar.progress) * 100L
            LogUtil.d("Finish.. dur:$duration")
            progressAnimator.setFloatValues(mBindingView.progressBar.progress.toFloat(), 100f)
            progressAnimator.setDuration(duration)
        } else {
            LogUtil.d("current_progress:$current_progress")
            // An out-of-range saved or carried value is treated as a fresh start.
            if (current_progress < 0 || current_progress > 100) {
                current_progress = 0f
            }
            // Exit time saved by saveProgressInfo; -1 or 0 means there is nothing to catch up.
            val lasttime = MMKVUtil.decodeLong("sg_exit_time")
            // Runs at 18,000 ms per percent counted from 100: at 0 the duration is 1,800,000 ms,
            // at 40 it is 1,800,000 - 720,000 = 1,080,000 ms.
            duration = (180 * 10000L - current_progress.toInt() * 180 * 100)
            LogUtil.d("isUpdating:$isUpdating,lasttime:$lasttime,duration:$duration")
            if (isUpdating) {
                if (lasttime > 0) {
                    // A negative offset, for example after the device clock moved backwards, is
                    // clamped to zero so progress never goes back.
                    var offset = System.currentTimeMillis() - MMKVUtil.decodeLong("sg_exit_time")
                    if (offset < 0) {
                        offset = 0
                    }
                    // Whole percents that elapsed while the screen was away, using integer
                    // division by 18,000 ms: an offset of 90,000 ms gives 5.
                    val moveCount = offset / (180 * 100)
                    // Example: at 40 with a 90,000 ms offset, progress becomes 45 and duration
                    // 1,080,000 - 90,000 = 990,000 ms; if progress would pass 95 or the offset
                    // exceeds the duration, it jumps to 95 and finishes in one second.
                    if (current_progress + moveCount > 95 || offset > duration) {
                        current_progress = 95f
                        duration = 1000
                    } else {
                        current_progress += moveCount
                        duration -= offset
                    }
                }
            }
            LogUtil.d("last... current_progress:$current_progress, duration:$duration")
            // Moves the bar to the resumed value at once, so the animation does not visibly sweep
            // up from the old position.
            mBindingView.progressBar.progress = current_progress.toInt()
            progressAnimator.setFloatValues(current_progress, 95f)
            progressAnimator.setDuration(duration)
        }
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.start()
        // Clears listeners from earlier calls, because this animator object is reused and
        // listeners would otherwise stack.
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.addUpdateListener {
            // Keeps current_progress equal to the animated value, so saveProgressInfo and a later
            // call to this method continue from the value on screen.
            current_progress = it.animatedValue as Float
            if (mBindingView.progressBar.progress != current_progress.toInt()) {
                mBindingView.progressBar.progress = current_progress.toInt()
            }
            when {
                // Only the finishing run goes up to 100, so only a successful result from
                // resultFlowSG reaches downloadSuccess.
                current_progress.toInt() == 100 -> {
                    downloadSuccess()
                }
                current_progress.toInt() == 95 -> {
                    mBindingView.txvProgressValue.text = "${current_progress.toNumberString(2)}%"
                }
                (current_progress - interval_time) >= 0.03 -> {
                    interval_time = current_progress
                    mBindingView.txvProgressValue.text = "${current_progress.toNumberString(2)}%"
                }
            }

        }
    }

    /**
     * Pauses instead of cancelling, leaving current_progress at the value it had when paused.
     */
    fun stopProgressAnimator() {
        if (progressAnimator.isRunning) {
            progressAnimator.pause()
        }
    }

    fun saveProgressInfo() {
        // Saves only while the animator is running, so a paused or finished bar leaves the stored
        // values alone; the device id lets a later visit detect that another device is selected.
        if (progressAnimator.isRunning) {
            MMKVUtil.encode("update_device_id", userBean?.defDevId)
            MMKVUtil.encode("sg_progress", current_progress)
            MMKVUtil.encode("sg_exit_time", System.currentTimeMillis())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Sends only the first back key event to dialogTip and consumes it, so held-key repeats
        // and the default back handling do not also close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            dialogTip()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /***************** 忽略警告 *********************** */
    fun dialogTip() {
        // With no upgrade running there is nothing to lose, so the screen closes without asking.
        if (!isupgrading) {
            stopCircularAnimation()
            finish()
            return
        }
        // Only confirming closes the screen; cancelling keeps the upgrade view open.
        CommonDialog.Builder(this)
            .setTitle(resources.getString(R.string.warning_tips))
            .setMessage(
                resources.getString(R.string.text_sg_update_message)
            )
            .setConfirm(resources.getString(R.string.ok))
            .setCancel(R.string.cancel)
            .setListener { dialog ->
                stopCircularAnimation()
                finish()
            }.create().show()
    }

    private fun initObserver() {
        liveData.observe(this) {
            mViewModel.checkUpgradeResult(it)
        }

        mBindingView.include.tvCenter.text = getString(R.string.text_updates)
        observeEvent(mViewModel.sgViewEvent, this) {
            when (it) {
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }
                ViewEvent.ShowBleDialog -> {

                }
                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }
                is ViewEvent.ShowToast -> {
                    // Compares the text of the message with the offline string; on a match the
                    // upgrade is marked failed and the button switches to the check-update action
                    // before the toast.
                    if (it.message == getString(R.string.device_is_offline)) {
                        downloadFailure()
                        backEnable(true, getString(R.string.check_update))
                    }
                    toast(it.message)
                }
                else -> {}
            }
        }

        /**
         *  版本检测
         */
        lifecycleScope.launch {
            launch {
                mViewModel.versionFlowSG.collect {
                    LogUtil.d("版本=${it.version}状态=${it.status}")
                    // The literal text "null" marks a missing field, so the existing label text is
                    // kept in that case.
                    if (it.version != "null") {
                        mBindingView.tvVersionText.text = it.version
                    }
                    if (it.name != "null") {
                        mBindingView.tvNameText.text = it.name
                    }
                    if (it.sgSn != "null") {
                        mBindingView.tvSnText.text = "SN:" + it.sgSn
                    }
                    when (it.status) {
                        //当前版本是最新
                        "0" -> {
                            mBindingView.btnConfig.visibility = View.GONE
                            mBindingView.btnBack.visibility = View.GONE
                            mBindingView.layoutFailText1.visibility = View.GONE
                            mBindingView.layoutFailText2.visibility = View.GONE
                            mBindingView.layoutBackAndFinish.visibility = View.VISIBLE
                            mBindingView.tvUpdateAgain.visibility = View.GONE
                        }
                        //版本可更新
                        "1" -> {
                            backEnable(true, getString(R.string.text_updates))
                            mBindingView.layoutCheckVersion.visibility = View.VISIBLE
                            mBindingView.progressCheckVersion.visibility = View.INVISIBLE
                            mBindingView.layoutFailText1.visibility = View.GONE
                            mBindingView.layoutFailText2.visibility = View.GONE
                            mBindingView.btnConfig.visibility = View.VISIBLE
                            mBindingView.btnBack.visibility = View.VISIBLE
                            mBindingView.layoutBackAndFinish.visibility = View.GONE
                            mBindingView.tvUpdateAgain.visibility = View.GONE
                            mBindingView.layoutProgressbar.visibility = View.GONE
                        }
                        //正在下载
                        "2" -> {
                            //判断设备ID，如果设备ID有变，则重置进度
                            if (MMKVUtil.decodeString("update_device_id") != userBean?.defDevId) {
                                MMKVUtil.encode("sg_progress", 0)
                                MMKVUtil.encode("sg_exit_time", -1)
                            }
                            // Restores the upgrading state when the check reports an upgrade
                            // already in progress, for example on returning to the screen.
                            isupgrading = true
                            backEnable(false, getString(R.string.text_updates))

                            mBindingView.layoutProgressbar.visibility = View.VISIBLE
                            mBindingView.layoutCheckVersion.visibility = View.VISIBLE
                            mBindingView.layoutFailText1.visibility = View.GONE
                            mBindingView.layoutFailText2.visibility = View.GONE
                            mBindingView.tvUpdateAgain.visibility = View.GONE

                            showCircularAnimation()
                            // Resumes from the saved percentage, or from 0 after the device-id
                            // reset above.
                            current_progress = MMKVUtil.decodeFloat("sg_progress")
                            interval_time = 0f
                            // Passing isUpdating = true adds the time spent away since
                            // sg_exit_time to the resumed progress.
                            showProgressAnimator(false, true)
                            // Starts the delayed poll so the result flow gets a chance to report
                            // completion.
                            whileVersionGet()
                        }
                        else -> {
                            backEnable(true, getString(R.string.text_updates))
                        }
                    }
                    mBindingView.include.tvCenter.text = getString(R.string.text_updates)
                    if (it.version != "null") {
                        // Shows the version through the current_version format string instead of
                        // the raw value set above.
                        updateVersionText(1, it.version ?: "null")
                    }
                    //更新须知
                    updateTipsText(
                        getString(
                            if (BaseApplication.isEU()) {
                                R.string.text_update3_tips3
                            } else {
                                R.string.text_update3_tips2
                            }
                        )
                    )
                }
            }
        }
        /**
         * 更新请求
         */
        lifecycleScope.launch {
            launch {
                mViewModel.upgradeFlowSG.collect {
                    LogUtil.d("请求升级:$it")
                    waitDialog.dismiss()
                    when (it.status) {
                        "0" -> {
                            backEnable(true, getString(R.string.text_updates))
                        }
                        "1"/*升级成功*/ -> {
                            isupgrading = true
                            backEnable(false, getString(R.string.text_updates))
                            mBindingView.layoutProgressbar.visibility = View.VISIBLE
                            mBindingView.layoutCheckVersion.visibility = View.VISIBLE
                            mBindingView.layoutFailText1.visibility = View.GONE
                            mBindingView.layoutFailText2.visibility = View.GONE
                            showCircularAnimation()
                            // A newly accepted upgrade always starts from zero and, unlike a
                            // resumed one, adds no catch-up time.
                            current_progress = 0f
                            interval_time = 0f
                            showProgressAnimator(false)
                            whileVersionGet()
                        }
                        "2"/*升级失败*/ -> {
                            // Shows a failure dialog; confirming it re-enables the button so the
                            // user can try again.
                            CommonDialog.Builder(this@DeviceUpdate2Activity)
                                .setTitle(R.string.warning_tips)
                                .setConfirm("Confirm")
                                .let { build ->
                                    build.setListener {
                                        backEnable(true, getString(R.string.text_updates))
                                    }
                                }
                                .setMessage(getString(R.string.text_updates_fail))
                                .create()
                                .show()
                        }

                    }
                }
            }
        }
        /**
         * 升级结果
         */
        lifecycleScope.launch {
            launch {
                mViewModel.resultFlowSG.collect {
                    LogUtil.d("升级结果:$it")
                    when (it.status) {
                        "0" -> {
                            // Status "0" schedules another poll, so polling repeats every 10
                            // seconds until the result is "1" or "2".
                            isupgrading = true
                            whileVersionGet()
                        }
                        "1" -> {
                            // Replaces the slow run to 95 with a short run to 100, which reaches
                            // downloadSuccess through the update listener.
                            showProgressAnimator(true)
                        }
                        "2" -> {
                            toast(getString(R.string.text_updates_fail))
                            backEnable(true, getString(R.string.text_updates))
                            downloadFailure()
                        }
                    }

                }
            }
        }
    }

    fun whileVersionGet() {
        // Cancels any pending poll so only one delayed request is ever waiting.
        job?.cancel()
        // Runs in lifecycleScope, so the pending poll is cancelled when the activity is destroyed.
        job = lifecycleScope.launch {
            //延迟10秒
            delay(10000)
            LogUtil.d("whileVersionGet")
            // postValue hands the value to the liveData observer, which calls checkUpgradeResult.
            liveData.postValue(currentType)
        }
    }

    fun backEnable(enable: Boolean, text: String? = null) {
        val btnConfig = mBindingView.btnConfig
        // A null or empty text keeps the current label, and with it the current click action.
        if (!text.isNullOrEmpty()) {
            btnConfig.text = text
        }
        btnConfig.isEnabled = enable
        if (enable) {
            btnConfig.setTextColor(ContextCompat.getColor(this, R.color.color_8cdfa5))
            btnConfig.setBackgroundResource(R.drawable.iv_button_bg)
        } else {
            btnConfig.setBackgroundResource(R.drawable.iv_button_cancel_bg)
            btnConfig.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
        }
    }


    fun updateVersionText(index: Int, text: String) {
        // Index 0 writes the text as given; any other index wraps it in the current_version
        // format.
        if (index == 0) {
            mBindingView.tvVersionText.text = text
        } else {
            mBindingView.tvVersionText.text = getString(R.string.current_version, text)
        }

    }

    fun updateTipsText(state: String) {
        val strColor = resources.getColor(R.color.color_F0995A)
        val text1 = getString(R.string.text_update1_tips)
        val text2 = getString(R.string.text_update2_tips)
        // Formats text_update1 with the two fixed tip strings and the state string; each is then
        // found by indexOf and colored.
        val str = String.format(getString(R.string.text_update1, text1, text2, state))
        val index1 = str.indexOf(text1)
        val index2 = str.indexOf(text2)
        val index3 = str.indexOf(state)
        val textView = mBindingView.tvTipsContent
        // Applies the same highlight color to the three inserted parts, each range starting where
        // indexOf found that part.
        val str2 = str.toColorSpan(
            IntRange(index1, index1 + text1.length),
            strColor
        ).toColorSpan(IntRange(index2, index2 + text2.length), strColor)
            .toColorSpan(IntRange(index3, index3 + state.length), strColor)
        textView.text = str2
    }

    override fun onPause() {
        super.onPause()
        // Saves progress whenever the screen leaves the foreground, so a return can resume it with
        // catch-up time.
        saveProgressInfo()
    }

    override fun onDestroy() {
        // Cancels the animator so its update listener stops touching views of a destroyed
        // activity.
        progressAnimator.cancel()
        super.onDestroy()
    }

    private fun downloadSuccess() {
        // Clearing isupgrading lets back navigation close the screen without the warning dialog.
        isupgrading = false
        mBindingView.layoutCheckVersion.visibility = View.GONE
        mBindingView.btnConfig.visibility = View.GONE
        mBindingView.btnBack.visibility = View.GONE
        mBindingView.layoutBackAndFinish.visibility = View.VISIBLE
        mBindingView.tvUpdateAgain.visibility =
            if (BaseApplication.isNA()) View.VISIBLE else View.GONE
        mBindingView.layoutFailText1.visibility = View.GONE
        mBindingView.layoutFailText2.visibility = View.GONE
        mBindingView.txvUpgradding.text = getString(R.string.text_upgrade_completed)
        mBindingView.imgLoading.setImageResource(R.mipmap.deviceupdateactivity_img_8)
        // Switches the button text to finish, so the next tap on it closes the screen.
        backEnable(true, getString(R.string.finish))
        stopCircularAnimation()
        mBindingView.txvProgressValue.text = "100%"
        // Clears the in-memory and saved progress so the next upgrade starts from zero, with -1
        // marking that there is no exit time to catch up on.
        current_progress = 0f
        interval_time = 0f
        MMKVUtil.encode("sg_progress", 0)
        MMKVUtil.encode("sg_exit_time", -1)
    }

    /**
     * Clears isupgrading, shows the failure texts and stops both animations; the bar keeps the
     * value reached, since the progress animator is only paused.
     */
    fun downloadFailure() {
        isupgrading = false
        mBindingView.layoutCheckVersion.visibility = View.VISIBLE
        mBindingView.layoutLoading1.visibility = View.GONE
        mBindingView.layoutFailText1.visibility = View.VISIBLE
        mBindingView.layoutFailText2.visibility = View.VISIBLE
        stopCircularAnimation()
        stopProgressAnimator()
    }
}
