/*
 * Runs the device update screen, with one config button whose label holds the screen's state. The
 * view model's version and result flows, collected in initObserver, switch the layout and relabel
 * the button, and each click acts on the current label. While an upgrade is in progress, a linear
 * animator fills the bar toward 95 % and whileVersionGet re-queries the result every 10 s through
 * liveData. On pause, progress and the time of leaving are saved to MMKV so a later visit resumes
 * the bar. Back navigation asks for confirmation while isupgrading is true.
 */
package com.velrelix.epcube.ui.activity.debug

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityDeviceUpdateBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.viewmodel.DeviceUpdateViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.AnimationsContainer
import com.velrelix.epcube.utils.ble.getUserBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class DeviceUpdateActivity : Hilt_DeviceUpdateActivity<ActivityDeviceUpdateBinding>() {
    /**
     * Progress value at which the percentage text was last rewritten; the animator rewrites the
     * text only after another 0.16 points.
     */
    private var interval_time = 0f
    internal val mViewModel by viewModels<DeviceUpdateViewModel>()
    /**
     * Shown by click actions and by ViewEvent.ShowDialog, and dismissed by
     * ViewEvent.DismissDialog.
     */
    val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }
    /**
     * Passed to checkUpgrade and to the delayed re-query; the collectors and onResume pass 2
     * instead.
     */
    val currentType = 1
    /**
     * Time of the last accepted click. Starting at 5000 lets the first click pass the 1000 ms
     * check, since the current time is far larger.
     */
    var time_1: Long = 5000
    /**
     * Bar progress in percent, kept in 0–100. It is written by the animator listener and restored
     * from MMKV "rtu_progress".
     */
    internal var current_progress = 0f
    /**
     * Set true by VersionFlowCollector on status "2" and false by downloadSuccess and
     * downloadFailure; dialogTip reads it to decide whether back asks first.
     */
    var isupgrading = false
    var circularAnimation: AnimationsContainer.FramesSequenceAnimation? = null
    /**
     * No target or property is set, so the animated value reaches the bar only through the update
     * listener added in showProgressAnimator.
     */
    var progressAnimator: ObjectAnimator = ObjectAnimator()

    /**
     * Carries the type to re-query; whileVersionGet posts to it after its delay.
     */
    var liveData = MutableLiveData<Int>()
    override fun initView(savedInstanceState: Bundle?) {
        initObserver()

        mBindingView.include.ivLeft.setOnClickListener {
            stopCircularAnimator()
            finish()
        }

        // Each value posted after the 10 s delay becomes a checkUpgradeResult call for that type.
        liveData.observe(this) {
            mViewModel.checkUpgradeResult(it)
        }

        // First status query; the answers come back through the flows collected in initObserver.
        mViewModel.checkUpgrade(currentType)

        mBindingView.btnConfig.setOnClickListener {
            // Ignores clicks within 1000 ms of the last accepted one, so a second tap 400 ms later
            // does nothing.
            if (System.currentTimeMillis() - time_1 > 1000) {
                time_1 = System.currentTimeMillis()
                LogUtil.d("btnConfig, text:${mBindingView.btnConfig.text}, time_1:${time_1}")
                // The label set by backEnable picks the action, so each label must match one of
                // these resources exactly; any other label does nothing.
                when (mBindingView.btnConfig.text) {
                    getString(R.string.check_update) -> {
                        //进来刷新状态
                        mViewModel.checkUpgrade(currentType)
                        waitDialog.show()
                    }

                    getString(R.string.text_updates) -> {
                        //开始下载
                        current_progress = 0F
                        interval_time = 0f
                        mViewModel.submitUpgrade(currentType)
                        mBindingView.layoutFailText1.visibility = View.GONE
                        mBindingView.layoutFailText2.visibility = View.GONE
                        mBindingView.progressBar.progress = 0
                        mBindingView.txvProgressValue.text = "0%"
                        waitDialog.show()
                    }

                    getString(R.string.join_sg_update) -> {
                        //升级 sg
                        toSgActivity.launch(
                            Intent(this, DeviceUpdate2Activity::class.java)
                        )
                    }

                    getString(R.string.finish) -> {
                        finish()
                    }
                }
            }
        }
        // Default tips and a placeholder version stay until versionFlow delivers data.
        updateTipsText(getString(R.string.text_update3_tips1))
        updateVersionText(0, "--")

        if (!BaseApplication.isNA()) {
            mBindingView.txvRtuUpdateTitle.text = getString(R.string.title_wifi_module_update)
        }
        // The button starts disabled; the collectors and the offline case enable it again.
        backEnable(false, getString(R.string.text_updates))


        // The back arrow and the layout's back button both go through dialogTip, which asks for
        // confirmation during an upgrade.
        mBindingView.include.ivLeft.setOnClickListener {
            dialogTip()
        }
        mBindingView.btnBack.setOnClickListener {
            finish()
        }
        mBindingView.btnLayoutBackAndFinishBack.setOnClickListener {
            dialogTip()
        }

        mBindingView.btnLayoutBackAndFinishFinish.setOnClickListener {
            finish()
        }
    }

    /**
     * Stops any running frame animation before building a new one on imgLoading. If building
     * throws, the previous instance, if there is one, is started again.
     */
    fun showCircularAnimation() {
        circularAnimation?.stop()
        try {
            val animCreator = AnimationsContainer.getInstance(
                R.array.loading_anim_DeviceUpdateActivity, 58
            ).createProgressDialogAnim(mBindingView.imgLoading)
            circularAnimation = animCreator
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        circularAnimation?.start()
    }

    fun stopCircularAnimator() {
        circularAnimation?.stop()
    }

    /**
     * With isFinish, the bar animates to 100 % at 100 ms per remaining point, so 95 gives 500 ms.
     * Otherwise it animates current_progress to 95 % over 600,000 ms minus 6000 ms per point
     * already done, so 30 % gives 420,000 ms.
     */
    fun showProgressAnimator(isFinish: Boolean, isUpdating: Boolean = false) {


        if (isFinish) {
            val duration = (100 - mBindingView.progressBar.progress) * 100L
            LogUtil.d("Finish.. dur:${duration}")
            progressAnimator.setFloatValues(mBindingView.progressBar.progress.toFloat(), 100f)
            progressAnimator.duration = duration
        } else {
            LogUtil.d("current_progress:${current_progress}")
            // A restored value outside 0–100 restarts the bar at 0.
            if (current_progress < 0 || current_progress > 100) {
                current_progress = 0f
            }
            val lasttime = MMKVUtil.decodeLong("rtu_exit_time")
            var duration = 600_000L - current_progress.toInt() * 6000L

            LogUtil.d("isUpdating:${isUpdating},lasttime:${lasttime},duration:${duration}")
            // When an upgrade resumes, the time spent away counts at one point per 6000 ms. For
            // example, 30 % with 60,000 ms away gives 40 % and 360,000 ms left. If the catch-up
            // would pass 95 % or exceed the remaining time, the bar jumps to 95 % with a 1000 ms
            // animation.
            if (isUpdating && lasttime > 0) {
                val last =
                    (System.currentTimeMillis() - MMKVUtil.decodeLong("rtu_exit_time")).let {
                        // If the clock was set back, the gap is negative and counts as no time
                        // away.
                        if (it < 0) 0L else it
                    }
                if (last > duration || current_progress + (last / 6000).toFloat() > 95L) {
                    current_progress = 95f
                    duration = 1000L
                } else {
                    current_progress += (last / 6000).toFloat()
                    duration -= last
                }
            }
            LogUtil.d("last... current_progress:${current_progress}, duration:${duration}")
           
            // The bar shows the resumed value at once, before the first animation frame.
            mBindingView.progressBar.progress = current_progress.toInt()
            progressAnimator.setFloatValues(current_progress, 95f)
            progressAnimator.duration = duration
        }

        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.start()
        // Clearing the listeners keeps repeated calls from stacking handlers on the shared
        // animator.
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            current_progress = animatedValue
            if (mBindingView.progressBar.progress != current_progress.toInt()) {
                mBindingView.progressBar.progress = current_progress.toInt()
            }
            when {
                current_progress.toInt() == 100 -> {
                    downloadSuccess()
                }

                current_progress.toInt() == 95 -> {
                    mBindingView.txvProgressValue.text = "${
                        current_progress.toNumberString(2)
                    }%"
                }

                (current_progress - interval_time) >= 0.16 -> {
                    interval_time = current_progress
                    mBindingView.txvProgressValue.text = "${
                        current_progress.toNumberString(2)
                    }%"
                }
            }
        }
    }

    fun stopProgressAnimator() {
        // Pausing keeps the animated position instead of resetting it.
        if (progressAnimator.isRunning) progressAnimator.pause()
    }

    /**
     * Saves only while the animation runs: the device id, the progress, and the exit time that
     * showProgressAnimator uses to catch up. VersionFlowCollector clears these values when a
     * different device is shown.
     */
    fun saveProgressInfo() {
        if (progressAnimator.isRunning) {
            LogUtil.d("saveProgressInfo current_progress:${current_progress}")
            MMKVUtil.encode("update_device_id", getUserBean()?.defDevId)
            MMKVUtil.encode("rtu_progress", current_progress)
            MMKVUtil.encode("rtu_exit_time", System.currentTimeMillis())
        }
    }

    override
    /**
     * Consumes only the first press, not auto-repeats, and sends it to dialogTip.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            dialogTip()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Outside an upgrade, back closes the screen at once. During one, it asks in a dialog, and its
     * listener stops the animation and finishes.
     */
    fun dialogTip() {
        if (!isupgrading) {
            stopCircularAnimator()
            finish()
        } else {
            CommonDialog.Builder(this).run {
                setTitle(resources.getString(R.string.warning_tips)) //设置标题！
                setMessage(resources.getString(R.string.text_rtu_update_message)) // 设置内容！
                setConfirm(resources.getString(R.string.ok)) // 确定按钮文本！
                setCancel(R.string.cancel) // 设置取消按钮！
                setListener {
                    stopCircularAnimator()
                    finish()
                }
                create()
            }.show()
        }
    }

    /**
     * 初始化观察器
     */
    private fun initObserver() {
        mBindingView.include.tvCenter.text = getString(R.string.text_updates)
        mViewModel.viewEvent.observeEvent(this) { viewEvent ->
            when (viewEvent) {
                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

                is ViewEvent.ShowToast -> {
                    // An offline device marks the upgrade as failed and turns the button back into
                    // a check-for-update action. The message is shown in every case.
                    if (viewEvent.message == getString(R.string.device_is_offline)) {
                        downloadFailure()
                        backEnable(true, getString(R.string.check_update))
                    }
                    toast(viewEvent.message)
                }

                ViewEvent.ShowBleDialog -> {

                }

                else -> {}
            }
        }

        // Each collector suspends for as long as its flow is active, so each runs in its own
        // coroutine, tied to the activity lifecycle.
        lifecycleScope.launch {
            launch {
                VersionFlowCollectTask(this@DeviceUpdateActivity)()
            }
        }
        lifecycleScope.launch {
            launch {
                VersionFlowSgCollectTask(this@DeviceUpdateActivity)()
            }
        }
        lifecycleScope.launch {
            launch {
                collectUpgradeFlow()
            }
        }
        lifecycleScope.launch {
            launch {
                collectResultFlow()
            }
        }
        lifecycleScope.launch {
            launch {
                ResultFlowSgCollectTask(this@DeviceUpdateActivity)()
            }
        }
    }

    private var job: Job? = null

    /**
     * 10 秒后重新查询升级结果
     */
    internal fun whileVersionGet(currentType: Int) {
        // Cancels any pending re-query, so at most one waits and each call restarts the 10,000 ms
        // delay.
        job?.cancel()
        job = lifecycleScope.launch {
            delay(10000)
            liveData.postValue(currentType)
        }
    }

    /**
     * 更新下载、更新
     * @param enable 是否可更新
     */
    internal fun backEnable(enable: Boolean, txt: String? = null) {
        // A null or empty txt keeps the current label. Enabled and disabled states differ only in
        // text color and background.
        with(mBindingView.btnConfig) {
            if (!txt.isNullOrEmpty()) {
                text = txt
            }
            isEnabled = enable
            if (enable) {
                setTextColor(ContextCompat.getColor(this@DeviceUpdateActivity, R.color.color_8cdfa5))
                setBackgroundResource(R.drawable.iv_button_bg)
            } else {
                setBackgroundResource(R.drawable.iv_button_cancel_bg)
                setTextColor(ContextCompat.getColor(this@DeviceUpdateActivity, R.color.color_999999))
            }
        }
    }

    /**
     * Index 0 shows the text as is; any other index wraps it in the current_version string.
     */
    internal fun updateVersionText(index:Int,text: String) {
        if (index == 0) {
            mBindingView.tvVersionText.text = text
        } else {
            mBindingView.tvVersionText.text = getString(R.string.current_version, text)
        }
    }

    internal fun updateTipsText(state: String) {
        val color = resources.getColor(R.color.color_F0995A)
        val t1 = getString(R.string.text_update1_tips)
        val t2 = getString(R.string.text_update2_tips)
        // Each inserted part is found with indexOf, which returns the first match, and that range
        // is then colored.
        val tips = String.format(getString(R.string.text_update1, t1, t2, state))
        val i1 = tips.indexOf(t1)
        val i2 = tips.indexOf(t2)
        val i3 = tips.indexOf(state)
        mBindingView.tvTipsContent.text = tips.toColorSpan(
            IntRange(i1, t1.length + i1), color
        ).toColorSpan(
            IntRange(i2, t2.length + i2), color
        ).toColorSpan(
            IntRange(i3, state.length + i3), color
        )
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. RESULT_OK from DeviceUpdate2Activity closes this screen too.
     */
    private val toSgActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    override fun onResume() {
        super.onResume()
        // If the button still offers the SG step on return, for example after
        // DeviceUpdate2Activity ended without RESULT_OK, the type 2 result is queried again.
        if (mBindingView.btnConfig.text == getString(R.string.join_sg_update)) {
            mViewModel.checkUpgradeResult(2)
        }
    }

    override fun onPause() {
        super.onPause()
        // Progress is saved each time the screen leaves the foreground, for the next visit to
        // resume.
        saveProgressInfo()
    }

    override fun onDestroy() {
        // Cancelling stops the animator so its listener no longer updates views after the screen
        // is destroyed.
        progressAnimator.cancel()
        super.onDestroy()
    }

    /**
     * Ends the upgrade view and relabels the button to offer the SG step.
     */
    fun downloadSuccess() {
        isupgrading = false
        mBindingView.layoutCheckVersion.visibility = View.GONE
        backEnable(true, getString(R.string.join_sg_update))
        mBindingView.layoutFailText1.visibility = View.GONE
        mBindingView.layoutFailText2.visibility = View.GONE
        mBindingView.txvUpgradding.text = getString(R.string.text_upgrade_completed)
        mBindingView.imgLoading.setImageResource(R.mipmap.deviceupdateactivity_img_8)
        stopCircularAnimator()
        mBindingView.txvProgressValue.text = "100%"
    }

    /**
     * Pauses the progress animation rather than resetting it; the next update click sets it back
     * to zero.
     */
    internal fun downloadFailure() {
        isupgrading = false
        mBindingView.layoutCheckVersion.visibility = View.VISIBLE
        mBindingView.layoutLoading1.visibility = View.GONE
        mBindingView.layoutFailText1.visibility = View.VISIBLE
        mBindingView.layoutFailText2.visibility = View.VISIBLE
        stopCircularAnimator()
        stopProgressAnimator()
        if (currentType == 2) {
            mBindingView.btnBack.visibility = View.VISIBLE
        }
    }
}
