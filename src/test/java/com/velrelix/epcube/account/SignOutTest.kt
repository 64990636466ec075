/*
 * Signs in, opens Settings through Home's bottom tab, confirms the sign-out dialog and checks the
 * stored session.
 */
package com.velrelix.epcube.account

import com.velrelix.epcube.R
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Settings → Sign out → confirm clears the session and puts Login on top. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SignOutTest {

    @Test
    fun signOutFromSettings() {
        // Home is built from the intent that signedIn returns.
        val home = Robolectric.buildActivity(HomeActivity::class.java, signedIn("dan@example.com")).setup().get()
        home.click(R.id.navigation_set)
        // The settings page appears asynchronously, so the wait ends once the sign-out button is
        // shown.
        waitFor("Settings") { home.findViewById<android.view.View>(R.id.btn_sign_out)?.isShown == true }
        home.click(R.id.btn_sign_out)
        // Clicks OK on the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_ok)!!.performClick()

        assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        // Sign-out leaves both the token and the user stored as empty strings.
        assertEquals("", MMKVUtil.decodeString("token"))
        assertEquals("", MMKVUtil.decodeString("user"))
    }
}
