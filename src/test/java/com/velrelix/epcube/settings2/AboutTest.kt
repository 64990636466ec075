/*
 * Walks from settings to About. The version label must read "V " plus the installed versionName.
 * Each legal link must open the web screen with the matching title and an en-US page URL.
 */
package com.velrelix.epcube.settings2

import android.webkit.WebView
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.about.AboutUsActivity
import com.velrelix.epcube.ui.activity.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.click

/** Settings → About shows the version and opens the terms and the privacy policy in the app's language. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class AboutTest {

    /**
     * Follows the next WebActivity start and pairs its title text with the URL its WebView last
     * loaded; if nothing was loaded the URL is null and the comparison fails.
     */
    private fun page(): Pair<String, String?> = follow(WebActivity::class.java).window.decorView.let {
        it.text(R.id.tv_center) to shadowOf(it.find(WebView::class.java)).lastLoadedUrl
    }

    @Test
    fun versionAndLegalPages() {
        settings("eli@example.com").click(R.id.tv_about_us)
        val about = follow(AboutUsActivity::class.java)
        val root = about.window.decorView
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName
        assertEquals("V $version", root.text(R.id.tv_app_version))

        root.click(R.id.tv_user_agreement)
        // Each link is checked right after its own click, since page() follows the latest
        // WebActivity start.
        assertEquals(about.getString(R.string.title_user_agreement) to "https://legal-portal.example/legal/en-US/UserAgreement.html", page())
        root.click(R.id.tv_privacy_policy)
        assertEquals(about.getString(R.string.title_privacy_policy) to "https://legal-portal.example/legal/en-US/PrivacyPolicy.html", page())
    }
}
