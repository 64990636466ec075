/*
 * Checks device versions and runs upgrades for one install step: first the unit with updateType 1,
 * then one or more hybrids, each introduced by a guide dialog. The label on btnConfig is the state
 * of the screen. onClick dispatches on it, while backEnable, downloadSuccess, downloadFailure and
 * switchUpdateView rewrite it. Version, upgrade and result replies arrive as flows from
 * InstallUpdateViewModel, and a started upgrade schedules a result check every 10 s through job
 * and liveData until a success or a failure comes back. Progress is an estimate animated to 95%
 * over a fixed time and finished to 100% on success; onPause saves it to MMKV so that a later
 * status "2" can resume it.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.brilevik.base.base.BaseFragment
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getDp
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.FragmentDeviceUpdateBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.SelectSgAdapter
import com.velrelix.epcube.ui.activity.debug.newinstall.dialog.InstallUpdateDialog
import com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel.InstallUpdateViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.AnimationsContainer
import com.velrelix.epcube.utils.ble.installKey
import com.velrelix.epcube.utils.ble.installStepBean
import com.velrelix.epcube.utils.decoration.Decoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class InstallUpdateFragment(listener: OnInstallListener? = null, modelType: Int? = 0) : Hilt_InstallUpdateFragment<FragmentDeviceUpdateBinding>(),
    View.OnClickListener {
    /**
     * The default 0 takes the same path as null: join_sg_update opens the hybrid count picker, and
     * the update label carries the hybrid number. Only 1 skips both.
     */
    init { arguments = bundleOf("modelType" to modelType) }
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }
    /** Read from the arguments, which a restore brings back. */
    val modelType get() = arguments?.get("modelType") as Int?
    internal val mViewModel by viewModels<InstallUpdateViewModel>()

    /**
     * Each item is a Boolean: false is a chosen hybrid tile, and true is the add tile, kept last.
     * The count of false items becomes hybridNumber.
     */
    private val mSelectAdapter = SelectSgAdapter()
    /**
     * The pending delayed result check. whileVersionGet cancels it before scheduling another, so
     * at most one is waiting.
     */
    private var job: Job? = null
    internal val waitDialog: BaseDialog by lazy { WaitDialog.Builder(requireContext()).setMessage(R.string.loading).create() }
    /**
     * Carries updateType to the observer in initView, which asks the view model for the upgrade
     * result. whileVersionGet posts to it 10 s after scheduling.
     */
    private var liveData = MutableLiveData<Int>()
    /**
     * True while btnConfig is disabled for a running upgrade. onPause saves progress only then,
     * and an offline toast counts as a failed upgrade only then.
     */
    var isupgrading = false
    /**
     * Progress value at which the percentage text was last redrawn.
     */
    private var intervalTime = 0f
    /**
     * Time in ms of the last accepted btnConfig click, used for a 1 s debounce.
     */
    private var intervalClickTime = 0L
    /**
     * Estimated progress from 0 to 100. The update listener of progressAnimator writes it, and
     * onPause saves it.
     */
    var currentProgress: Float = 0f
    /**
     * Number of hybrids to update. Together with the 1-based currentHybrid it decides whether the
     * button offers the next hybrid or next.
     */
    var hybridNumber = 1
    var currentHybrid = 1
    /**
     * Has no target. Only its animated values are read, in the update listener set by
     * showProgressAnimator, and the same instance is reused for every run.
     */
    private var progressAnimator = ObjectAnimator()

    override fun initView(savedInstanceState: Bundle?) {
        initObserver()
        // Each value posted by whileVersionGet triggers one result check, and the reply returns
        // through resultFlow.
        liveData.observe(this) {
            mViewModel.checkUpgradeResult(it, installStepBean.deviceId)
        }
        setOnClickListener(this, mBindingView.btnConfig, mBindingView.layoutSg.btnConfigHybridNum)
        initSgAdapter()
        // Loads the counts saved in installStepBean and, through switchUpdateView, resets the
        // screen and sends the first version check.
        initHybridData()
    }

    override fun onRefreshUi() {
        super.onRefreshUi()
        LogUtil.d("onRefreshUi--update")
        // Stops both animations and clears isupgrading before the screen is rebuilt from
        // installStepBean.
        resetAnim()
        initHybridData()
        // Back to one hybrid tile plus the add tile.
        mSelectAdapter.setList(listOf(false, true))
    }

    /**
     * 更新slave数量和当前正在更新的slave
     */
    private fun initHybridData() {
        // Reset so the first animation tick of a new run redraws the percentage.
        intervalTime = 0f
        val stepBean = installStepBean
        hybridNumber = stepBean.updateSgNum
        currentHybrid = stepBean.updateSgCur
        switchUpdateView()
    }

    private fun initSgAdapter() {
        mBindingView.layoutSg.rvImageList.apply {
            itemAnimator = null
            addItemDecoration(Decoration.GridDecoration(3, getDp(15), true))
            adapter = mSelectAdapter
        }
        mSelectAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_close -> {
                    // Counts the hybrid tiles. The last one cannot be closed, so at least one
                    // hybrid stays.
                    val have = mSelectAdapter.data.filterNot { it }
                    if (have.size <= 1) {
                        return@setOnItemChildClickListener
                    }
                    mSelectAdapter.removeAt(position)
                    // If no add tile is left, as at the six-hybrid cap, one is appended after the
                    // removal. Example: six hybrids and no add tile; closing one leaves five
                    // followed by the add tile.
                    if (mSelectAdapter.data.find { it } == null) {
                        mSelectAdapter.addData(true)
                    }
                    mSelectAdapter.notifyDataSetChanged()
                }
                R.id.ll_add -> {
                    // Takes the add tile off, appends a hybrid tile, then puts the add tile back
                    // so it stays last. Example: [false, false, true] becomes [false, false,
                    // false, true].
                    val newest = mSelectAdapter.data.find { it }
                    newest?.run { mSelectAdapter.remove(this) }
                    mSelectAdapter.addData(false)
                    val have = mSelectAdapter.data.filterNot { it }

                    val count = have.size
                    // Six hybrids is the limit, and at six the add tile is not added back.
                    // showGuideDialog has guides for hybrids 1 to 6.
                    if (count < 6) {
                        mSelectAdapter.addData(true)
                    }
                    mSelectAdapter.notifyDataSetChanged()
                }
            }
        }
        // Starts with one hybrid tile and the add tile.
        mSelectAdapter.setList(listOf(false, true))
    }

    private fun initObserver() {
        mViewModel.viewEvent.observeEvent(this) {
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
                    // An offline message during an upgrade is handled as a failed upgrade.
                    // Otherwise the button goes back to check_update so the check can be retried.
                    // The toast is shown in both cases.
                    if (it.message == getString(R.string.device_is_offline)) {
                        if (isupgrading) {
                            downloadFailure()
                        } else {
                            backEnable(true, getString(R.string.check_update))
                        }
                    }
                    toast(it.message)
                }
            }
        }
        // The three collectors run in lifecycleScope and stop when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            launch {
                mViewModel.versionFlow.collect {
                    val stepBean = installStepBean
                    LogUtil.d("versionFlow--:$it,currentType:${stepBean.updateType},currentHybrid:$currentHybrid,hybridNumber:$hybridNumber")
                    // An empty version keeps the text already shown, which switchUpdateView set to
                    // "--".
                    if (!it.version.isNullOrEmpty()) {
                        mBindingView.tvVersionText.text = it.version
                    }
                    mBindingView.tvNameText.text = stepBean.deviceName
                    mBindingView.tvSnText.text = "SN:${stepBean.sgSn}"
                    // Status "0" enables the button with the next step, "1" offers the update
                    // label, "2" resumes a running upgrade, and any other status offers the update
                    // label.
                    when (it.status){
                        "0" -> {
                            // Next step: join_sg_update on the RTU path, next after the last
                            // hybrid, otherwise the next-hybrid label. Example: with hybridNumber
                            // 3, currentHybrid 2 gives the next-hybrid label and currentHybrid 3
                            // gives next.
                            if (!isRtu()) {
                                if (currentHybrid >= hybridNumber) {
                                    backEnable(true, getString(R.string.next))
                                } else {
                                    backEnable(true, getString(R.string.text_update_next_hybrid))
                                }
                            } else {
                                backEnable(true, getString(R.string.join_sg_update))
                            }
                        }
                        "1" -> {
                            backEnable(true,getUpdateString())
                        }
                        "2" -> {
                            // Locks the button and seeds currentProgress from the saved
                            // updateProgress. isUpdating=true lets showProgressAnimator add the
                            // time passed since updateExitTime before polling resumes.
                            backEnable(false, getUpdateString())
                            showCircularAnimation()
                            currentProgress = stepBean.updateProgress
                            showProgressAnimator(isFinish = false, true)
                            whileVersionGet()
                        }
                        else -> {  backEnable(true,getUpdateString()) }
                    }
                }
            }
        }
        lifecycleScope.launch {
            launch {
                mViewModel.upgradeFlow.collect {
                    LogUtil.d("请求升级:$it")
                    // Every upgrade reply closes the wait dialog that onClick opened.
                    waitDialog.dismiss()
                    when (it.status) {
                        "0" -> {
                            // Status "0" re-enables the update label so the upgrade can be
                            // submitted again.
                            backEnable(true, getUpdateString())
                        }
                        "1" -> {
                            // Status "1": the upgrade has started. The bar runs from 0 over the
                            // full estimate while the result is polled.
                            backEnable(false, getUpdateString())
                            currentProgress = 0f
                            showCircularAnimation()
                            showProgressAnimator(false)
                            whileVersionGet()
                        }
                        else -> {
                            // Any other status shows a warning, and the button is re-enabled only
                            // when the user confirms it.
                            CommonDialog.Builder(requireContext()).setTitle(R.string.warning_tips)
                                .setConfirm(getString(R.string.config))
                                .setListener {
                                    backEnable(true, getUpdateString())
                                }
                                .setMessage(getString(R.string.text_updates_fail))
                                .create().show()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            launch {
                mViewModel.resultFlow.collect {
                    LogUtil.d("升级结果:$it")
                    when (it.status) {
                        "0" -> {
                            // Not finished yet, so another check is scheduled in 10 s.
                            whileVersionGet()
                        }
                        "1" -> {
                            // Runs the bar from its current value to 100. downloadSuccess follows
                            // when the bar reaches 100.
                            showProgressAnimator(true)
                        }
                        else -> {
                            toast(getString(R.string.text_updates_fail))
                            // Stops both animations and shows the fail rows, leaving the update
                            // label clickable for a retry.
                            downloadFailure()
                        }
                    }

                }
            }
        }
    }

    /**
     * 10s后获取升级结果
     */
    internal fun whileVersionGet() {
        job?.cancel()
        job = lifecycleScope.launch {
            // The poll does not repeat by itself; resultFlow status "0" or a new start calls
            // whileVersionGet again.
            delay(10000)
            // The liveData observer is tied to the fragment's lifecycle, so a value posted while
            // the fragment is stopped is delivered once it is started again.
            liveData.postValue(installStepBean.updateType)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnConfig -> {
                // Clicks within 1000 ms of the last accepted one are ignored, so a double tap
                // cannot send two requests.
                if (System.currentTimeMillis() - intervalClickTime > 1000) {
                    intervalClickTime = System.currentTimeMillis()
                    val stepBean = installStepBean
                    intervalTime = 0f
                    LogUtil.d("btnConfig, text:${mBindingView.btnConfig.text}, intervalClickTime:${intervalClickTime}")
                    // The current label selects the action, so every path that rewrites the label
                    // also changes what the next click does. The labels come from getString and
                    // compare in the active locale.
                    when (mBindingView.btnConfig.text.toString()) {
                        getString(R.string.check_update) -> {
                            //检查更新结果
                            mViewModel.checkUpgrade(
                                stepBean.updateType,
                                stepBean.deviceId,
                                hybridNumber,
                                currentHybrid
                            )
                            waitDialog.show()
                        }
                        getString(R.string.text_updates) -> {
                            //开始更新
                            currentProgress = 0f
                            // Requests the upgrade for all hybridNumber hybrids. The reply comes
                            // back through upgradeFlow.
                            mViewModel.submitUpgrade(
                                stepBean.updateType,
                                stepBean.deviceId,
                                hybridNumber
                            )
                            mBindingView.progressBar.progress = 0
                            mBindingView.txvProgressValue.text = "0%"
                            waitDialog.show()
                        }
                        getString(R.string.join_sg_update) -> {
                            // A modelType other than 1, including null, opens the hybrid count
                            // picker. A modelType of 1 skips it: the guide for currentHybrid is
                            // shown and the counts are saved to installStepBean.
                            if (modelType == null || modelType != 1) {
                                mBindingView.layoutMain.visibility = View.GONE
                                mBindingView.layoutSg.layoutSgMain.visibility = View.VISIBLE
                            } else {
                                showGuideDialog()
                                LogUtil.d("Enter EP CUBE Update--hybridNumber:${hybridNumber},currentHybrid:$currentHybrid")
                                MMKVUtil.encode(installKey, installStepBean.copy(updateSgNum = hybridNumber, updateSgCur = currentHybrid))
                            }
                        }
                        getString(R.string.text_update_next_hybrid) -> {
                            // Moves to the next hybrid, shows its guide, and resets the label so
                            // the next click checks that hybrid's version.
                            currentHybrid++
                            showGuideDialog()

                            backEnable(true, getString(R.string.check_update))
                        }
                        getString(R.string.next) -> {
                            // Hands control back to the host step through OnInstallListener.
                            listener.onInstallNext()
                        }
                        else -> {
                            // Any other label, such as the hybrid update label built by
                            // getUpdateString, starts an upgrade the same way text_updates does.
                            currentProgress = 0f
                            mViewModel.submitUpgrade(
                                stepBean.updateType,
                                stepBean.deviceId,
                                hybridNumber
                            )
                            mBindingView.progressBar.progress = 0
                            mBindingView.txvProgressValue.text = "0%"
                            waitDialog.show()
                        }
                    }
                }
            }
            R.id.btnConfigHybridNum -> {
                // hybridNumber becomes the number of hybrid tiles; the add tile is not counted.
                val have = mSelectAdapter.data.filterNot { it }
                hybridNumber = have.size
                LogUtil.d("haveCount:$hybridNumber")
                // Zero hybrids is refused with a toast, and nothing is saved.
                if (hybridNumber <= 0) {
                    toast(R.string.request_error)
                    return
                }
                // Restarts from the first hybrid and persists the count and position in
                // installStepBean before the guide is confirmed.
                currentHybrid = 1
                showGuideDialog()
                MMKVUtil.encode(installKey, installStepBean.copy(updateSgNum = hybridNumber, updateSgCur = currentHybrid))
            }
        }
    }

    private fun showGuideDialog() {
        val currentOperation: Int
        val currentContent: Int
        val currentImage: Int
        // Hybrids 2 to 6 have their own guide. A value of 1, or any value outside 1..6, falls back
        // to the first guide.
        when (currentHybrid) {
            2 -> {
                currentOperation = R.string.update_sg_title2
                currentContent = R.string.guide_hybrid_content2
                currentImage = R.drawable.icon_guide_hybrid2
            }
            3 -> {
                currentOperation = R.string.update_sg_title3
                currentContent = R.string.guide_hybrid_content3
                currentImage = R.drawable.icon_guide_hybrid3
            }
            4 -> {
                currentOperation = R.string.update_sg_title4
                currentContent = R.string.guide_hybrid_content4
                currentImage = R.drawable.icon_guide_hybrid4
            }
            5 -> {
                currentOperation = R.string.update_sg_title5
                currentContent = R.string.guide_hybrid_content5
                currentImage = R.drawable.icon_guide_hybrid5
            }
            6 -> {
                currentOperation = R.string.update_sg_title6
                currentContent = R.string.guide_hybrid_content6
                currentImage = R.drawable.icon_guide_hybrid6
            }
            else -> {
                currentOperation = R.string.update_sg_title1
                currentContent = R.string.guide_hybrid_content1
                currentImage = R.drawable.icon_guide_hybrid1
            }
        }
        InstallUpdateDialog.Builder(requireContext()).setTitle(currentOperation).setStep1Content(currentContent).setUiImage(currentImage).setListener {
            // Only confirming the first hybrid's guide saves updateType 2 and redraws the screen
            // for hybrids, which also sends a version check. Later hybrids keep the label that was
            // set before the dialog.
            if (currentHybrid == 1) {
                MMKVUtil.encode(installKey, installStepBean.copy(updateType = 2))
                switchUpdateView()
            }
        }.create().show()
    }

    /**
     * 更新时是否可以返回，检查 更新，更新完成后返回可点
     */
    internal fun backEnable(enable: Boolean, msg: String? = null) {
        // enable false means an upgrade is running: the progress block is shown with the loading
        // row visible and the fail rows hidden. enable true hides the progress block.
        isupgrading = !enable
        mBindingView.layoutProgressbar.visibility = if (isupgrading) View.VISIBLE else View.GONE
        if (isupgrading) {
            mBindingView.layoutLoading1.visibility = View.VISIBLE
            mBindingView.layoutFailText1.visibility = View.GONE
            mBindingView.layoutFailText2.visibility = View.GONE
            mBindingView.txvUpgradding.text = getString(R.string.text_upgrading)
        }
        mBindingView.btnConfig.run {
            // A null or empty msg leaves the label, and so the next click's action, unchanged.
            if(!msg.isNullOrEmpty()){
                this.text = msg
            }
            isEnabled = enable
            if(enable){
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                setBackgroundResource(R.drawable.iv_button_bg)
            }else{
                setBackgroundResource(R.drawable.iv_button_cancel_bg)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            }
        }
    }

    private fun updateTipsText(updateText: String) {
        // The version, name and SN fields show "--" until versionFlow fills them.
        mBindingView.tvVersionText.text = "--"
        mBindingView.tvNameText.text = "--"
        mBindingView.tvSnText.text = "--"
        val color = resources.getColor(R.color.color_F0995A)
        val purgeText1 = getString(R.string.text_update1_tips)
        val purgeText2 = getString(R.string.text_update2_tips)
        // Builds the tips from three parts and colors each part at its first occurrence in the
        // formatted text.
        val total = getString(R.string.text_update1, purgeText1, purgeText2, updateText)
        val text = total.format()
        val purgeStart = text.indexOf(purgeText1)
        val resetStart = text.indexOf(purgeText2)
        val updateTextStart = text.indexOf(updateText)
        var updateTipsSpan = text.toColorSpan(IntRange(purgeStart, purgeStart + purgeText1.length), color)
        updateTipsSpan = updateTipsSpan.toColorSpan(IntRange(resetStart, resetStart + purgeText2.length), color)
        updateTipsSpan = updateTipsSpan.toColorSpan(IntRange(updateTextStart, updateTextStart + updateText.length), color)
        mBindingView.tvTipsContent.text = updateTipsSpan
    }

    /**
     * 切换sg/rtu升级逻辑
     */
    private fun switchUpdateView() {
        // updateType 1 shows the RTU artwork and tips. Any other value shows the SG artwork, and
        // the tips depend on BaseApplication.isEU().
        val isRTU = isRtu()
        mBindingView.run {
            layoutMain.visibility = View.VISIBLE
            layoutSg.layoutSgMain.visibility = View.GONE

            imvLogo.setImageResource(if (isRTU) R.mipmap.deviceupdateactivity_img_rtu else R.mipmap.deviceupdateactivity_img_sg)
            // Every switch restarts the label at check_update, so the next click checks rather
            // than upgrades.
            btnConfig.text = getString(R.string.check_update)

            txvRtuUpdateTitle.setBackgroundResource(if (isRTU) R.drawable.deviceupdateactivity_img_1 else R.drawable.deviceupdateactivity_img_2)
            layoutLabelSg.setBackgroundResource(if (!isRTU) R.drawable.deviceupdateactivity_img_3 else R.drawable.deviceupdateactivity_img_4)

            val textColor1 = resources.getColor(R.color.color_9c9c9c)
            val textColor2 = resources.getColor(R.color.color_8cdfa5)
            txvRtuUpdateTitle.setTextColor(if (isRTU) textColor2 else textColor1)
            txvSgUpdateTitle.setTextColor(if (!isRTU) textColor2 else textColor1)
            mBindingView.layoutProgressbar.visibility = View.GONE
            val tips = getString(
                when{
                    isRTU ->{
                        R.string.text_update3_tips1
                    }
                    BaseApplication.isEU() -> {
                        R.string.text_update3_tips3
                    }
                    else -> {
                        R.string.text_update3_tips2
                    }
                }
            )
            updateTipsText(tips)
        }
        // Sends the version check with type 1 or 2 for the current hybrid. The reply arrives
        // through versionFlow.
        mViewModel.checkUpgrade(if (isRTU) 1 else 2, installStepBean.deviceId, hybridNumber, currentHybrid)
    }

    internal fun showProgressAnimator(isFinish: Boolean, isUpdating: Boolean = false) {
        var duration: Long
        if (isFinish) {
            // The finish path runs at 100 ms per remaining percent. Example: from 95, the last 5
            // percent take 500 ms.
            duration = 100L * (100 - mBindingView.progressBar.progress)
            LogUtil.d("Finish.. dur:$duration")
            progressAnimator.setFloatValues(mBindingView.progressBar.progress.toFloat(), 100f)
            progressAnimator.duration = duration
        } else {
            LogUtil.d("current_progress:$currentProgress,interval_time:$intervalTime")
            // Saved progress outside 0..100 restarts from 0.
            if (currentProgress < 0 || currentProgress > 100) {
                currentProgress = 0f
            }
            val lastTime = installStepBean.updateExitTime
            // The full estimate is 10 min for the RTU path and 60 min otherwise, which is 6 s or
            // 36 s per percent, and the part already done is subtracted. Example: a hybrid at 20%
            // gets 3,600,000 − 20 × 36,000 = 2,880,000 ms to reach 95%.
            duration = if (isRtu()) 600_000L else 3600_000L
            val DEFAULT_TIME = if (isRtu()) 6000L else 36000L
            duration -= currentProgress.toInt() * DEFAULT_TIME
            LogUtil.d("isUpdating:$isUpdating,lastTime:$lastTime,duration:$duration")
            // When resuming after onPause saved updateExitTime, the time away is converted to
            // percent at the same rate. Example: 360,000 ms away on a hybrid at 20% adds 10, so
            // the bar starts at 30 and runs for 2,520,000 ms.
            if (isUpdating && lastTime > 0L) {
                var diff = System.currentTimeMillis() - lastTime
                // A clock set back gives a negative gap, which is counted as zero.
                if (diff < 0) diff = 0
                val added = (diff / DEFAULT_TIME).toFloat()
                // If the added percent would pass 95, or the time away is longer than the
                // remaining duration, the bar is placed at 95 instead.
                if (!(currentProgress + added > 95f) && diff <= duration) {
                    currentProgress += added
                    duration -= diff
                } else {
                    currentProgress = 95f
                    duration = 1000 //获取到升级状态时，进度最慢跑完剩余的进度
                }
            }
            LogUtil.d("last... current_progress:$currentProgress, duration:$duration")
            mBindingView.progressBar.progress = currentProgress.toInt()
            // The estimate stops at 95%. The isFinish path moves it on to 100% when resultFlow
            // reports success.
            progressAnimator.setFloatValues(currentProgress, 95f)
            progressAnimator.duration = duration
        }
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.start()
        // Listeners are cleared before one is added, so repeated calls on the shared animator do
        // not stack listeners.
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.addUpdateListener {
            currentProgress = it.animatedValue as Float
            if (mBindingView.progressBar.progress != currentProgress.toInt()) {
                mBindingView.progressBar.progress = currentProgress.toInt()
            }
            // At 100 the upgrade is shown as complete. At 95 the text is redrawn so the plateau
            // shows exactly. In between, the text is redrawn after a step of 0.16 (RTU) or 0.03
            // percent, about once a second at 6 s or 36 s per percent.
            if (currentProgress.toInt() == 100) {
                downloadSuccess()
            } else if (currentProgress.toInt() == 95) {
                mBindingView.txvProgressValue.text = "${(currentProgress.toNumberString(2))}%"
            } else if (currentProgress - intervalTime >= if (isRtu()) 0.16 else 0.03) {
                intervalTime = currentProgress
                mBindingView.txvProgressValue.text = "${(currentProgress.toNumberString(2))}%"
            }
        }
    }

    private fun stopProgressAnimator() {
        if (progressAnimator.isRunning) {
            // Pausing leaves currentProgress at the last value reached. The next
            // showProgressAnimator call sets new values and starts the animator again.
            progressAnimator.pause()
        }
    }


    private fun downloadSuccess() {
        // Clears the running flag so onPause stops saving progress. The next-step label follows
        // the same rule as versionFlow status "0".
        isupgrading = false
        mBindingView.txvUpgradding.text = getString(R.string.text_upgrade_completed)
        mBindingView.imgLoading.setImageResource(R.mipmap.deviceupdateactivity_img_8)
        stopCircularAnimator()
        mBindingView.txvProgressValue.text = "100%"
        val msg =
            if (isRtu()) getString(R.string.join_sg_update) else if (currentHybrid >= hybridNumber) getString(R.string.next) else getString(R.string.text_update_next_hybrid)
        mBindingView.btnConfig.run {
            if (msg.isNotEmpty()){
                this.text = msg
            }
            isEnabled = true
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
            setBackgroundResource(R.drawable.iv_button_bg)
        }
    }

    internal fun downloadFailure() {
        // Clears the running flag, swaps the loading row for the fail rows, and sets the update
        // label so the next click submits the upgrade again.
        isupgrading = false
        mBindingView.layoutLoading1.visibility = View.GONE
        mBindingView.layoutFailText1.visibility = View.VISIBLE
        mBindingView.layoutFailText2.visibility = View.VISIBLE
        stopCircularAnimator()
        stopProgressAnimator()
        mBindingView.btnConfig.run {
            text = getUpdateString()
            isEnabled = true
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
            setBackgroundResource(R.drawable.iv_button_bg)
        }
    }

    /**
     * Frame animation shown on imgLoading; showCircularAnimation replaces it on each call.
     */
    private var circularAnimation: AnimationsContainer.FramesSequenceAnimation? = null

    private fun resetAnim() {
        // Used on refresh: neither animation keeps running, and onPause will not save progress.
        isupgrading = false
        stopCircularAnimator()
        stopProgressAnimator()
    }

    /**
     * updateType 1 selects the RTU path; showGuideDialog saves 2 for hybrids.
     */
    internal fun isRtu() = installStepBean.updateType == 1

    internal fun getUpdateString() =
        if (isRtu()) getString(R.string.text_updates) else String.format(getString(R.string.text_update_hybrid_number), if (modelType == null || modelType != 1) " $currentHybrid" else "")

    internal fun showCircularAnimation() {
        // The previous animation is stopped before a new one is built. If building throws, the
        // old, stopped one stays in the field and is started again below.
        if (circularAnimation != null) {
            circularAnimation?.stop()
        }
        try {
            circularAnimation = AnimationsContainer.getInstance(R.array.loading_anim_DeviceUpdateActivity, 58).createProgressDialogAnim(mBindingView.imgLoading)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        circularAnimation?.start()

    }

    private fun stopCircularAnimator() {
        circularAnimation?.stop()
    }

    override fun onPause() {
        super.onPause()
        // Only a running upgrade is saved: the progress, the time of leaving and the current
        // hybrid. versionFlow status "2" later reads them back through showProgressAnimator.
        if (isupgrading) {
            val newest = installStepBean.copy(updateProgress = currentProgress, updateExitTime = System.currentTimeMillis(), updateSgCur = currentHybrid)
            LogUtil.d("saveProgressInfo installBean:$newest")
            MMKVUtil.encode(installKey, newest)
        }

    }
}
