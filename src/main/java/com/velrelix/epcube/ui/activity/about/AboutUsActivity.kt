/*
 * Shows the about screen with the title, locale text and app version, and marks the version row
 * with a red dot and icon when the launching intent carries a non-empty "appUriStr" extra. All
 * taps go through one onClick: back finishes, and the privacy policy and user agreement rows open
 * WebActivity with a type code, a localized title and the current language. The version row opens
 * appUriStr with ACTION_VIEW. initView stores appUriStr, which onClick later reads, so it must run
 * before any tap.
 */
package com.velrelix.epcube.ui.activity.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.ext.getVersionName
import com.brilevik.base.ext.setDrawable
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.utils.LanguageUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityAboutUsBinding
import com.velrelix.epcube.ui.activity.web.WebActivity

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>(), View.OnClickListener {

    /**
     * An empty value means no link was passed, and taps on the version row then do nothing.
     */
    var appUriStr: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.title_about_us)

        mBindingView.ivLogoLocal.text = BaseApplication.getLocaleText()

        mBindingView.tvAppVersion.text = "V " + getVersionName()

        // orEmpty turns a missing extra into "", so the field is never null.
        appUriStr = intent.getStringExtra("appUriStr").orEmpty()
        if (appUriStr.isNotEmpty()) {
            // The red circle, the icon and the cleared hint text are set only when a link exists.
            mBindingView.tvVersionInfo.setDrawable(3, R.drawable.bg_circle_red)
            mBindingView.tvVersionHint.text = ""
            mBindingView.tvVersionHint.setDrawable(3, R.drawable.ic_mask)
        }

        setOnClickListener(
            this,
            R.id.iv_left, //返回
            R.id.tv_privacy_policy, //隐私政策
            R.id.tv_user_agreement, //用户协议
            R.id.ll_version //版本检查升级
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> finish()
            R.id.tv_privacy_policy -> {
                val intent = Intent(this, WebActivity::class.java)
                // WebActivity receives 2 here and 1 for the user agreement, so the two rows differ
                // only in this code and the title.
                intent.putExtra("type", 2)//隐私政策
                intent.putExtra("title", getString(R.string.title_privacy_policy))
                intent.putExtra("area", LanguageUtil.getLanguage(this))
                startActivity(intent)
            }

            R.id.tv_user_agreement -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("type", 1)//用户协议
                intent.putExtra("title", getString(R.string.title_user_agreement))
                intent.putExtra("area", LanguageUtil.getLanguage(this))
                startActivity(intent)
            }

            R.id.ll_version -> {
                if (appUriStr.isNotEmpty()) {
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(appUriStr))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
    }
}
