/*
 * Signs an account in on the test server, then drives the log-off screen and the notice it links
 * to, reading each started intent from the shadow application. The agreement box is ticked on the
 * view itself before the log-off button is pressed. The test then polls until the next activity
 * starts.
 */
package com.velrelix.epcube.account

import android.widget.CheckBox
import com.velrelix.epcube.R
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.login.LoginActivity
import com.velrelix.epcube.ui.activity.user.LogOffActivity
import com.velrelix.epcube.ui.activity.user.LogOffNotifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** After reading the notice the agreement link opens, confirming "log off" deletes the account on the server, clears the session and returns to Login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class DeleteAccountTest {

    @Test
    fun deleteAccount() {
        // signedIn adds the user to the server and logs in, and it fails unless Home starts.
        signedIn("eve@example.com")
        val logOff = Robolectric.buildActivity(LogOffActivity::class.java).setup().get()
        // Before any click, the agreement line shows the first tips string; the notice shows the
        // second.
        assertEquals(logOff.getString(R.string.log_off_check_tips), logOff.text(R.id.tv_agreement))
        logOff.click(R.id.tv_agreement)
        val link = nextStarted()!!
        assertEquals(LogOffNotifyActivity::class.java.name, link.component?.className)
        val notice = Robolectric.buildActivity(LogOffNotifyActivity::class.java, link).setup().get()
        assertEquals(logOff.getString(R.string.log_off_check_tips2), notice.text(R.id.tv_current_version))
        logOff.findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        logOff.click(R.id.btn_log_off)
        var next: android.content.Intent? = null
        // The deletion reply arrives asynchronously, so waitFor idles the looper until an activity
        // is started or 20 seconds pass.
        waitFor("Login") { next = nextStarted(); next != null }

        assertEquals(LoginActivity::class.java.name, next!!.component?.className)
        // Both sides are cleared: the server no longer knows the user, and the stored token is the
        // empty string.
        assertNull(server.user("eve@example.com"))
        assertEquals("", MMKVUtil.decodeString("token"))
    }
}
