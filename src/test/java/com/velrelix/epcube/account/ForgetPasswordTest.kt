/*
 * Walks the two-step reset screen and reads the mailed code straight from the test server. It then
 * logs in again on the same login screen the flow started from. Each asynchronous step is awaited
 * through a visible change on the screen.
 */
package com.velrelix.epcube.account

import android.view.View
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.forget.ForgetPasswordActivity
import com.velrelix.epcube.ui.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Reset a forgotten password with the mailed code, then log in with the new one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ForgetPasswordTest {

    @Test
    fun resetPasswordLogsIn() {
        useServer().addUser("cid@example.com", "old-pass1")
        val login = openLogin()
        login.click(R.id.tv_forget_password)
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java, nextStarted()).setup().get()
        forget.type(R.id.et_email, "cid@example.com")
        forget.click(R.id.tv_send_code)
        // Sending a code first shows the slider puzzle, and solvePuzzle drags it to the gap the
        // server reports.
        solvePuzzle()
        // The code must exist on the server and the send button must be disabled before the code
        // is typed.
        waitFor("the mailed code") { server.lastCode("cid@example.com") != null && !forget.findViewById<View>(R.id.tv_send_code)!!.isEnabled }
        forget.type(R.id.et_code, server.lastCode("cid@example.com")!!)
        forget.click(R.id.btn_next)
        // The second part becomes visible only after the code has been accepted.
        waitFor("the new-password step") { forget.findViewById<View>(R.id.rl_second)!!.visibility == View.VISIBLE }
        forget.type(R.id.et_password, "new-pass1")
        forget.type(R.id.et_confirm_password, "new-pass1")
        forget.click(R.id.btn_next)
        waitFor("the reset") { forget.isFinishing }
        // The screen finishes with the email in its result intent.
        assertEquals("cid@example.com", shadowOf(forget).resultIntent.getStringExtra("email"))

        // The original login screen is reused, so only the new password is tried there.
        assertEquals(HomeActivity::class.java.name, logIn(login, "cid@example.com", "new-pass1")?.component?.className)
    }
}
