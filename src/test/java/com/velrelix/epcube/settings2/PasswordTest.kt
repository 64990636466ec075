/*
 * Changes the password twice from the profile screen against the fake server. First with the old
 * password: a wrong one raises a toast and keeps the screen open, and the right one closes it and
 * stores newpass1. Then through the forgot path: the code mailed to the account, entered with
 * newpass2, closes the second screen with result code 200. fill types each id and text pair in
 * turn, so only changed fields need retyping.
 */
package com.velrelix.epcube.settings2

import android.app.Activity
import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.type
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.user.UpdatePassword2Activity
import com.velrelix.epcube.ui.activity.user.UpdatePasswordActivity
import com.velrelix.epcube.ui.activity.user.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.tap

/**
 * Profile → reset password: a wrong old password is refused, the right one changes it; then "forgot" changes it
 * with the code mailed to the account, and both screens close.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class PasswordTest {

    private fun Activity.fill(vararg fields: Pair<Int, String>) = fields.forEach { type(it.first, it.second) }

    @Test
    fun changeWithOldPasswordThenWithEmailCode() {
        settings("bob@example.com").tap(R.id.tv_name)
        val profile = follow(UserInfoActivity::class.java)
        waitFor("the profile") { profile.window.decorView.text(R.id.tv_email) == "bob@example.com" }
        profile.window.decorView.click(R.id.tv_reset_password)
        val change = follow(UpdatePasswordActivity::class.java)
        assertEquals("bob@example.com", change.window.decorView.text(R.id.tv_email))

        change.fill(R.id.et_old_password to "wrong123", R.id.et_new_password to "newpass1", R.id.et_again_password to "newpass1")
        change.window.decorView.click(R.id.btn_submit)
        // The refusal is matched on the toast's literal English text, not on a string resource.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "The old password is incorrect" }
        assertFalse(change.isFinishing)
        // Only the old password is retyped; the new and repeated passwords from the first attempt
        // are still in their fields.
        change.fill(R.id.et_old_password to PASSWORD)
        change.window.decorView.click(R.id.btn_submit)
        waitFor("the change") { change.isFinishing }
        assertEquals("newpass1", server.user("bob@example.com")!!.password)

        // The profile screen is still open under the closed change screen, so the reset entry is
        // clicked again from it.
        profile.window.decorView.click(R.id.tv_reset_password)
        val again = follow(UpdatePasswordActivity::class.java)
        again.window.decorView.click(R.id.tv_forget_password)
        val forgot = follow(UpdatePassword2Activity::class.java)
        forgot.window.decorView.click(R.id.tv_send_code)
        // A stored code together with a disabled send button shows that the request finished and
        // resending is blocked.
        waitFor("the mail") { server.lastCode("bob@example.com") != null && !forgot.findViewById<android.view.View>(R.id.tv_send_code)!!.isEnabled }
        forgot.fill(R.id.et_code to server.lastCode("bob@example.com")!!, R.id.et_new_password to "newpass2", R.id.et_again_password to "newpass2")
        forgot.window.decorView.click(R.id.btn_submit)
        waitFor("the change by code") { forgot.isFinishing }
        assertEquals("newpass2", server.user("bob@example.com")!!.password)
        // 200 is the result code the forgot screen set for its caller before closing.
        assertEquals(200, shadowOf(forgot).resultCode)
    }
}
