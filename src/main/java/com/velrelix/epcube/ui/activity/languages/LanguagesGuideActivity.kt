/*
 * Shows a three-row picker whose rows are reordered so the region matching the device's (or a
 * stored test) country code comes first, then stores the chosen index and opens the login screen.
 * The list, listImage and currentIndex fields are shared state: countryType rewrites list and
 * listImage, and initSelectView and the animation read them by row position. On each resume,
 * initObserver reorders the rows, picks the highlighted row and paints the background. Tapping a
 * row's label only highlights it and animates the background. Tapping its icon calls enterLogin,
 * directly for the first row and after a confirmation dialog for the others.
 */
package com.velrelix.epcube.ui.activity.languages

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setDrawable
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.brilevik.base.utils.LanguageUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityLanguagesGuideBinding
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.login.LoginActivity
import com.velrelix.epcube.ui.dialog.ChangedLanguagesDialog
import com.velrelix.epcube.utils.local.getLocal
import java.util.Locale
import kotlinx.coroutines.launch

class LanguagesGuideActivity : BaseActivity<ActivityLanguagesGuideBinding>(), View.OnClickListener {

    /**
     * Row position to stored locale index: row i saves list[i] when chosen, so countryType must
     * keep this in step with listImage and the row texts.
     */
    var list = listOf(0, 1, 2)
    /**
     * Background drawable for each row position, in the same order as list.
     */
    var listImage = listOf(
        R.drawable.layer_languages_na_bg,
        R.drawable.layer_languages_eu_bg,
        R.drawable.layer_languages_jp_bg
    )

    /**
     * Row currently highlighted; starting at -1 ensures the first initSelectView call always
     * repaints.
     */
    private var currentIndex = -1

    // 欧洲国家代码
    private val countryCodeList = mutableListOf(
        "FI", "SE", "NO", "IS", "DK", "FO",
        "EE", "LV", "LT", "MD", "BY", "RU", "UA", "PL", "CZ", "SK", "HU",
        "DE", "AT", "CH", "LI", "GB", "IE", "NL", "BE", "LU",
        "FR", "MC",
        "RO", "BG", "RS", "MK", "SI", "HR", "ME", "BA", "AL", "GR", "IT",
        "MT", "VA", "SM", "ES", "PT", "AD", "GI"
    )

    override fun initView(savedInstanceState: Bundle?) {
        setOnClickListener(
            this,
            R.id.btn_epcube_first,
            R.id.btn_epcube_second,
            R.id.btn_epcube_third,
            R.id.iv_epcube_first,
            R.id.iv_epcube_second,
            R.id.iv_epcube_third,
            R.id.btn_test_na,
            R.id.btn_test_eu,
            R.id.btn_test_jp
        )
        // Rows are reordered and highlighted by the resume observer, not here, so they are
        // refreshed each time the screen comes back to the front.
        initObserver()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_epcube_first -> initSelectView(0, true)

            R.id.btn_epcube_second -> initSelectView(1, true)

            R.id.btn_epcube_third -> initSelectView(2, true)

            // The test buttons feed fixed codes through switchTest, bypassing the detected
            // country; "FI" is in countryCodeList, so it selects the European order.
            R.id.btn_test_na -> switchTest("US")

            R.id.btn_test_eu -> switchTest("FI")

            R.id.btn_test_jp -> switchTest("JP")

            // Only the first row logs in without confirmation; the other two icons go through the
            // dialog in switchLocale.
            R.id.iv_epcube_first -> {
                enterLogin(list[0])
            }

            R.id.iv_epcube_second -> {
                switchLocale(list[1])
            }

            R.id.iv_epcube_third -> {
                switchLocale(list[2])
            }
        }
    }

    /**
     * Persists the test code so initObserver prefers it on later resumes, reorders the rows, then
     * forces row 0. The grey locate icon and row 0 background are set here directly because
     * initSelectView(0) returns early when row 0 is already current, and would leave the icon that
     * countryType just reset.
     */
    private fun switchTest(countryCode: String) {
        // 记录选择的国家model
        MMKVUtil.encode("test_locale", countryCode)

        // 初始化页面
        countryType(countryCode)

        // 设置首项定位图标
        mBindingView.btnEpcubeFirst.setDrawable(1, R.drawable.ic_locate_gary)
        // 初始化背景
        mBindingView.guideMain.setBackgroundResource(listImage[0])
        // 初始化视图
        initSelectView(0)
    }

    /**
     * isSwitch is nullable, and only an explicit true runs the background animation; initial and
     * test selections pass nothing and get no fade.
     */
    private fun initSelectView(index: Int, isSwitch: Boolean? = false) {
        LogUtil.d("initSelectView--index:" + index)
        // Repeated selection of the same row does nothing, including no animation.
        if (currentIndex == index) return
        currentIndex = index
        val colorNormal = ContextCompat.getColor(this, R.color.color_8cdfa5)

        // All three rows are reset to the normal look first, so exactly one row ends up
        // highlighted.
        mBindingView.llFirst.setBackgroundResource(R.drawable.iv_button_bg)
        mBindingView.btnEpcubeFirst.setTextColor(colorNormal)
        mBindingView.btnEpcubeFirst.setDrawable(1, R.drawable.ic_locate)
        mBindingView.ivEpcubeFirst.setImageResource(R.drawable.ic_goapp)

        mBindingView.llSecond.setBackgroundResource(R.drawable.iv_button_bg)
        mBindingView.btnEpcubeSecond.setTextColor(colorNormal)
        mBindingView.ivEpcubeSecond.setImageResource(R.drawable.ic_goapp)

        mBindingView.llThird.setBackgroundResource(R.drawable.iv_button_bg)
        mBindingView.btnEpcubeThird.setTextColor(colorNormal)
        mBindingView.ivEpcubeThird.setImageResource(R.drawable.ic_goapp)

        val colorSelected = ContextCompat.getColor(this, R.color.black)

        // Any index other than 1 or 2 highlights the first row, so 0 and unexpected values look
        // the same.
        when (index) {
            1 -> {
                mBindingView.llSecond.setBackgroundResource(R.drawable.iv_button_select_bg)
                mBindingView.btnEpcubeSecond.setTextColor(colorSelected)
                mBindingView.ivEpcubeSecond.setImageResource(R.drawable.ic_cur_goapp)
            }

            2 -> {
                mBindingView.llThird.setBackgroundResource(R.drawable.iv_button_select_bg)
                mBindingView.btnEpcubeThird.setTextColor(colorSelected)
                mBindingView.ivEpcubeThird.setImageResource(R.drawable.ic_cur_goapp)
            }

            else -> {
                mBindingView.llFirst.setBackgroundResource(R.drawable.iv_button_select_bg)
                mBindingView.btnEpcubeFirst.setDrawable(1, R.drawable.ic_locate_gary)
                mBindingView.btnEpcubeFirst.setTextColor(colorSelected)
                mBindingView.ivEpcubeFirst.setImageResource(R.drawable.ic_cur_goapp)
            }
        }

        // 选择页面切换动画
        if (isSwitch == true) setAlphaAnimation(index)
    }

    /**
     * Fades the whole guide view to 0.8 alpha over 500 ms, swaps in the selected row's background,
     * then fades back to full alpha over another 500 ms.
     */
    private fun setAlphaAnimation(index: Int) {
        val alphaAnimation = AlphaAnimation(1.0f, 0.8f)
        alphaAnimation.duration = 500
        alphaAnimation.fillAfter = true

        mBindingView.guideMain.animation = alphaAnimation
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // listImage is read when the fade ends, so a countryType call during the fade
                // changes which drawable appears.
                mBindingView.guideMain.setBackgroundResource(listImage[index])

                val af = AlphaAnimation(0.8f, 1.0f)
                af.duration = 500
                af.fillAfter = true
                mBindingView.guideMain.animation = af
            }
        })
    }

    /**
     * index here is the locale value from list, not the row position; it is passed to the dialog
     * as its message and to enterLogin on confirm.
     */
    private fun switchLocale(index: Int) {
        ChangedLanguagesDialog.Builder(this)
            .setMessage(index)
            .setListener(object : ChangedLanguagesDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    enterLogin(index)
                }

                override fun onCancel(dialog: BaseDialog) {
                    // no op
                }
            })
            .show()
    }

    /**
     * Clearing is_first_enter makes later visits highlight the row whose list value equals the
     * stored index instead of row 0.
     */
    private fun enterLogin(index: Int) {
        MMKVUtil.encode("is_first_enter", false)
        MMKVUtil.encode("current_locale", index)
        BaseApplication.localeIndex = index
        // The language configuration is chosen from BaseApplication.isJP, read after localeIndex
        // has been updated just above.
        LanguageUtil.changeLanguageConfig(
            this,
            if (BaseApplication.isJP) 1 else 0
        )
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing removes this screen from the back stack, so back from login does not return
        // here.
        finish()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // The block reruns on every resume, recomputing order and selection from storage each
            // time.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val bean = this@LanguagesGuideActivity.getLocal(locale = Locale.ENGLISH)
                // toString() turns a missing code into the text "null", which matches no branch in
                // countryType, so the current order is kept.
                val countryCode = bean?.countryCode.toString()
                LogUtil.d("getLocal countryName:${bean?.countryName},countryCode:${bean?.countryCode}")

                // 【国家】测试用
                val testLocale = MMKVUtil.decodeString("test_locale")
                // A non-empty stored test code takes precedence over the detected country.
                countryType(if (!testLocale.isNullOrEmpty()) testLocale else countryCode)

                val isFirstEnter = MMKVUtil.decodeBoolean("is_first_enter", true)
                // Example: with the Japanese order list is [2,0,1]; if localeIndex is 0, indexOf
                // gives 1, so the second row is highlighted with listImage[1].
                val index = if (isFirstEnter) 0 else list.indexOf(BaseApplication.localeIndex)
                LogUtil.d("initObserver--index:" + index)

                mBindingView.guideMain.setBackgroundResource(listImage[index])
                initSelectView(index)
            }
        }
    }

    /**
     * Reorders rows for US, JP or any code in countryCodeList; other codes leave list, listImage
     * and the texts unchanged and only reset the first row's locate icon.
     */
    fun countryType(countryCode: String) {
        // 设置定位
        mBindingView.btnEpcubeFirst.setDrawable(1, R.drawable.ic_locate)

        if (countryCode == "US") {
            // 北美
            list = listOf(0, 1, 2)
            listImage = listOf(
                R.drawable.layer_languages_na_bg,
                R.drawable.layer_languages_eu_bg,
                R.drawable.layer_languages_jp_bg
            )

            // 设置文本
            mBindingView.btnEpcubeFirst.text = getString(R.string.text_select_model_na)
            mBindingView.btnEpcubeSecond.text = getString(R.string.text_select_model_eu)
            mBindingView.btnEpcubeThird.text = getString(R.string.text_select_model_jp)
        } else if (countryCode == "JP") {
            // 日本
            list = listOf(2, 0, 1)
            // Japanese order: row 0 stores 2, row 1 stores 0, row 2 stores 1, with matching
            // backgrounds and texts.
            listImage = listOf(
                R.drawable.layer_languages_jp_bg,
                R.drawable.layer_languages_na_bg,
                R.drawable.layer_languages_eu_bg
            )

            // 设置文本
            mBindingView.btnEpcubeFirst.text = getString(R.string.text_select_model_jp)
            mBindingView.btnEpcubeSecond.text = getString(R.string.text_select_model_na)
            mBindingView.btnEpcubeThird.text = getString(R.string.text_select_model_eu)
        } else if (countryCodeList.contains(countryCode)) {
            // 欧洲
            list = listOf(1, 0, 2)
            // European order swaps the first two entries of the US order, so row 0 stores 1 and
            // row 1 stores 0.
            listImage = listOf(
                R.drawable.layer_languages_eu_bg,
                R.drawable.layer_languages_na_bg,
                R.drawable.layer_languages_jp_bg
            )

            // 设置文本
            mBindingView.btnEpcubeFirst.text = getString(R.string.text_select_model_eu)
            mBindingView.btnEpcubeSecond.text = getString(R.string.text_select_model_na)
            mBindingView.btnEpcubeThird.text = getString(R.string.text_select_model_jp)
        }
    }
}
