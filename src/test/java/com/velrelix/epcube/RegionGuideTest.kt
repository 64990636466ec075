/*
 * Drives the splash under Robolectric, advances the main looper by hand and reads each started
 * activity from the shadow application. The first test grants location, follows the guide and
 * checks what the region choice stored. The second denies location and checks both buttons of the
 * dialog that follows.
 */
package com.velrelix.epcube

import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.SplashActivity
import com.velrelix.epcube.ui.activity.languages.LanguagesGuideActivity
import com.velrelix.epcube.ui.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** On the first run the splash leads to the region guide, and choosing a region saves it and opens login. */
@RunWith(RobolectricTestRunner::class)
class RegionGuideTest {

    @Test
    fun firstRunChoosesRegionAndOpensLogin() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the splash is built, so this run takes the path where location is already
        // allowed.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Two seconds of looper time let any delayed splash work run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val guideIntent = shadowOf(app).nextStartedActivity
        assertEquals(LanguagesGuideActivity::class.java.name, guideIntent.component?.className)

        // Built from the splash's own intent, so the guide gets whatever extras the splash put in
        // it.
        val guide = Robolectric.buildActivity(LanguagesGuideActivity::class.java, guideIntent).setup().get()
        guide.findViewById<View>(R.id.btn_test_eu)!!.performClick()
        guide.findViewById<View>(R.id.iv_epcube_first)!!.performClick()
        // Runs what the clicks posted, so the saved values and the next start are in place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Index 1 is what choosing the EU button stores, and isEU agrees with it.
        assertEquals(1, MMKVUtil.decodeInt("current_locale"))
        assertEquals(false, MMKVUtil.decodeBoolean("is_first_enter", true))
        assertEquals(true, BaseApplication.isEU())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun locationDeniedForGoodStillLeadsToTheRegionGuide() {
        val app = RuntimeEnvironment.getApplication()
        /** What the app started, oldest first. */
        fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().map { it.component?.className ?: it.action }
        /** The first-run splash, its location request denied with no rationale left to show ("don't ask again"). */
        fun deniedSplash(): SplashActivity {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val request = shadowOf(splash).lastRequestedPermission
            // Drained so that later checks see only what the denial and the dialog start.
            started() // the system's permission screen, started by the request
            @Suppress("DEPRECATION")
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            shadowOf(Looper.getMainLooper()).idle()
            return splash
        }

        val confirmed = deniedSplash()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // OK starts the guide and then the app's details settings page, and finishes the splash.
        assertEquals(listOf(LanguagesGuideActivity::class.java.name, Settings.ACTION_APPLICATION_DETAILS_SETTINGS), started())
        assertTrue(confirmed.isFinishing)

        val closed = deniedSplash()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the dialog starts only the guide, and the splash still finishes.
        assertEquals(listOf(LanguagesGuideActivity::class.java.name), started())
        assertTrue(closed.isFinishing)
    }
}
