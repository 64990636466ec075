/*
 * Checks the app update prompt in two modes. A forced entry in the server's "app" table shows a
 * prompt on Login with no cancel or close control; its button opens the store link and leaves the
 * prompt up. An optional entry shows a cancellable prompt on Home that does not come back on the
 * next Home. Each test removes the "app" entry in a finally block, so the entry is gone even when
 * an assertion throws.
 */
package com.velrelix.epcube.home

import android.content.Intent
import android.view.View
import com.velrelix.epcube.R
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.openLogin
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import android.os.Looper
import com.velrelix.epcube.account.signedIn
import com.velrelix.epcube.ui.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.velrelix.epcube.account.text

/** A newer forced version is announced on Login with no way out but the store link; an optional one is offered on Home once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class AppUpdateTest {

    @Test
    fun promptsForAForcedUpdate() {
        val server = useServer()
        // isForce "1" marks the version as forced; the second test uses "0".
        server.tables["app"] = mapOf("sysVersionNumber" to "9.1.0", "content" to "Faster start", "isForce" to "1",
            "url" to "https://store.example/app")
        try {
            val login = openLogin()
            // The prompt is recognised by its title view, since Login may show other dialogs.
            waitFor("the prompt") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_ui_title) != null }
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            assertEquals(login.getString(R.string.text_app_new_version, "9.1.0"), dialog.text(R.id.tv_ui_title))
            assertEquals("Faster start", dialog.text(R.id.tv_ui_content))
            // Neither cancel nor close is visible, so the store button is the only way out.
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_cancel)!!.visibility)
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.imv_close)!!.visibility)

            dialog.findViewById<View>(R.id.tv_ok)!!.performClick()
            val store = nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("https://store.example/app", store.dataString)
            // The prompt stays up after the store link fires, so a forced update cannot be
            // dismissed.
            assertEquals(true, ShadowDialog.getLatestDialog().isShowing)
        } finally {
            server.tables.remove("app")
        }
    }

    @Test
    fun offersAnOptionalUpdateOnHomeOnce() {
        // signedIn gives the intent Login would start Home with, which both Home instances reuse.
        val intent = signedIn("o1@example.com")
        useServer().tables["app"] = mapOf("sysVersionNumber" to "9.2.0", "content" to "Notes", "isForce" to "0", "url" to "https://store.example/app")
        try {
            Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
            waitFor("the prompt") { prompt() != null }
            prompt()!!.findViewById<View>(R.id.tv_cancel)!!.performClick()
            // The prompt is cancelled, not confirmed, and nothing is started.
            waitFor("the prompt to close") { prompt() == null }

            Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
            // Nothing is expected to appear, so the looper runs two seconds of delayed work before
            // asserting the absence.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // A second Home with the same newer version stays silent, so the optional prompt is
            // shown once.
            assertNull(prompt())
        } finally {
            useServer().tables.remove("app")
        }
    }

    /**
     * Searches every shown dialog for the newest showing one with the prompt title, so another
     * dialog opened later does not hide the prompt.
     */
    private fun prompt() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_ui_title) != null }
}
