/*
 * Shows a full-screen progress dialog. A bar climbs slowly toward 95 percent while a frame
 * animation plays, then the dialog switches to a success or failure view. Callers open it with
 * showAnim, which resets the views and starts the slow run. A later call to progressAnimator(true)
 * moves the bar from its current value to 100 and shows the success view. If the slow run reaches
 * 95 first, the failure view appears, the bar pauses and the listener's onStopAnim fires. The
 * isFinish flag decides which ending applies, and intervalTime limits how often the percentage
 * text changes.
 */
package com.velrelix.epcube.ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.brilevik.base.action.AnimAction
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.ext.toSizeSpan
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.DialogPowerCompanySetBinding
import com.velrelix.epcube.utils.AnimationsContainer

/**
 * Only the OK button is registered for clicks, and it stays disabled until the success or failure
 * view enables it.
 */
class PowerCompanyDialog @JvmOverloads constructor(context: Context, themeResId: Int = com.brilevik.base.R.style.BaseDialogTheme) : BaseDialog(context, themeResId), View.OnClickListener {
    private val mBindingView: DialogPowerCompanySetBinding
    private var listener: OnListener? = null
    /**
     * One animator is reused for every run: each run resets its values, duration, interpolator and
     * update listener instead of creating a new one.
     */
    private var progressAnimator: ObjectAnimator = ObjectAnimator()
    private var circularAnimation: AnimationsContainer.FramesSequenceAnimation? = null

    /**
     * Set by progressAnimator; when true, reaching 95 no longer counts as failure.
     */
    private var isFinish = false
    /**
     * Last value written to the percentage text; the text changes only after the animated value
     * has moved at least 0.3 past it.
     */
    private var intervalTime = 0f

    init {
        setContentView(R.layout.dialog_power_company_set)
        mBindingView = DialogPowerCompanySetBinding.bind(getContentView()!!)
        setWindowAnimations(AnimAction.ANIM_IOS)
        setGravity(Gravity.CENTER)
        setOnClickListener(mBindingView.tvOk)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏导航栏
        val window = window
        // Hides the navigation bar in sticky immersive mode and stretches the window to fill the
        // screen.
        if (window != null) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // 设置全屏
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tv_ok) {
            dismiss()
        }
    }

    fun showAnim() {
        // The dialog is shown first, then the views are reset and both animations start.
        super.show()
        initDefaultView()
    }

    private fun circularAnimation() {
        // Stops any earlier frame sequence so repeated calls do not leave two running on the same
        // image view.
        circularAnimation?.stop()
        // If creating the sequence throws, the field keeps the previous instance, and the start
        // call below restarts that one.
        try {
            circularAnimation =
                AnimationsContainer.getInstance(R.array.loading_anim_DeviceUpdateActivity, 58)
                    .createProgressDialogAnim(mBindingView.imvUi)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        circularAnimation?.start()
    }

    private fun stopCircularAnimator() {
        circularAnimation?.stop()
    }

    fun progressAnimator(finish: Boolean) {
        isFinish = finish
        if (finish) {
            // The finishing run takes 50 ms per remaining percent; for example, progress 60 gives
            // (100 - 60) * 50 = 2000 ms to reach 100.
            val duration =
                (100 - mBindingView.progressBar!!.progress) * 50L
            LogUtil.d("Finish.. dur:$duration")
            progressAnimator?.setFloatValues(
                mBindingView.progressBar!!.progress.toFloat(),
                100f
            )
            progressAnimator?.duration = duration
        } else {
            // The starting run resets the bar and climbs linearly from 0 to 95 over 3 * 60 * 1000
            // = 180000 ms, which is three minutes.
            mBindingView.progressBar.progress = 0
            progressAnimator?.setFloatValues(0f, 95f)
            progressAnimator?.duration = 3 * 60 * 1000L
        }
        progressAnimator?.interpolator = LinearInterpolator()
        progressAnimator?.start()
        progressAnimator.removeAllUpdateListeners()
        // The old listener is removed and a new one added, so each run has exactly one; each value
        // is cut to an Int before it is compared or shown on the bar.
        progressAnimator!!.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            if (mBindingView.progressBar!!.progress != value.toInt()) {
                mBindingView.progressBar!!.progress = value.toInt()
            }
            // Only the finishing run can reach 100, because the starting run ends at 95.
            if (value.toInt() == 100) {
                downloadSuccess()
            } else if (!isFinish && value.toInt() == 95) {
                mBindingView.txvProgressValue.text = "${value.toNumberString(2)}%"
                downloadFailure()
                listener?.onStopAnim()
            } else {
                // Example: with intervalTime at 0.9, a value of 1.15 is skipped, while 1.2 updates
                // the text with two decimals and becomes the new intervalTime.
                if (value - intervalTime >= 0.3) {
                    intervalTime = value
                    mBindingView.txvProgressValue.text = "${value.toNumberString(2)}%"
                }
            }
        }
    }

    private fun stopProgressAnimator() {
        // Pauses instead of cancelling, so the bar stays where it stopped.
        if (progressAnimator.isRunning) {
            progressAnimator.pause()
        }
    }

    /**
     * 初始化默认视图
     */
    private fun initDefaultView() {
        // Resetting intervalTime lets the percentage text update again from the start of a new
        // run.
        intervalTime = 0f
        mBindingView.tvOk.isEnabled = false
        mBindingView.tvOk.setTextColor(getColor(R.color.color_979797))
        mBindingView.tvOk.setBackgroundResource(R.drawable.iv_button_cancel_bg)
        mBindingView.tvUiTitle.text = getString(R.string.dialog_set_power_ing_title)
        mBindingView.tvUiTitle.setTextColor(getColor(R.color.color_8cdfa5))
        // Formats the message with "3", finds where that character sits and applies color_8cdfa5
        // and a 1.2 times size to the span that starts there.
        String.format(context.getString(R.string.dialog_set_power_ing_message), "3")
            .indexOf("3").let { index ->
            context.getString(R.string.dialog_set_power_ing_message).format("3")
                    .toColorSpan(index..(index +1), ContextCompat.getColor(context, R.color.color_8cdfa5))
                .toSizeSpan((index..(index +1)),1.2f).also { spannableString ->
                    mBindingView.tvUiContent.text = spannableString
                }
        }
        mBindingView.tvUiContent2.visibility = View.VISIBLE
        //动画
        circularAnimation()

        //进度
        progressAnimator(false)
    }

    /**
     * 下载成功后视图
     */
    private fun downloadSuccess() {
        // Enables OK, shows the result icon and stops the frame animation.
        mBindingView.tvOk.isEnabled = true
        mBindingView.tvOk.setTextColor(getColor(R.color.color_8cdfa5))
        mBindingView.tvOk.setBackgroundResource(R.drawable.iv_button_bg)
        mBindingView.imvUi.setImageResource(R.drawable.icon_dl_ok)
        mBindingView.tvUiTitle.text = getString(R.string.dialog_set_power_success_title)
        mBindingView.tvUiContent.text = getString(R.string.dialog_set_power_success_message)
        mBindingView.tvUiContent2.visibility = View.INVISIBLE
        //动画停止
        stopCircularAnimator()

        // Set to 100% directly, because the limited text updates may have stopped below it.
        mBindingView.txvProgressValue.text = "100%"
    }

    /**
     * 下载失败后视图
     */
    fun downloadFailure() {
        // Public, so callers can show failure directly; unlike the success path, it also pauses
        // the bar animator.
        mBindingView.tvOk.isEnabled = true
        mBindingView.tvOk.setTextColor(getColor(R.color.color_8cdfa5))
        mBindingView.tvOk.setBackgroundResource(R.drawable.iv_button_bg)
        mBindingView.imvUi.setImageResource(R.drawable.icon_dl_fail)
        mBindingView.tvUiTitle.text = getString(R.string.dialog_set_power_fail_title)
        mBindingView.tvUiTitle.setTextColor(getColor(R.color.color_ff5e45))
        mBindingView.tvUiContent.text = getString(R.string.dialog_set_power_fail_message)
        mBindingView.tvUiContent2.visibility = View.INVISIBLE
        //动画
        stopCircularAnimator()

        //进度条
        stopProgressAnimator()
    }

    /**
     * 对外接口
     */
    interface OnListener {
        /**
         * 动画停止时回调
         */
        fun onStopAnim()
    }

    /**
     * The listener is called only when the starting run reaches 95 before finishing is requested.
     */
    fun setListener(listener: OnListener?) {
        this.listener = listener
    }

}
