/*
 * Changes the login email from the profile screen against the fake server. Typing the current
 * address and asking for a code must only raise the equal_email toast. A new address gets a mailed
 * code and a countdown on the send button. Submitting the old password with that code closes the
 * screen, moves the server account to the new address and updates the locally stored email.
 */
package com.velrelix.epcube.settings2

import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.type
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.constans.MMKVKey
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.user.UpdateAccountActivity
import com.velrelix.epcube.ui.activity.user.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.tap

/** Profile → email: the same address is refused; password + new email + mailed code change the login email. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class EmailTest {

    @Test
    fun changeLoginEmail() {
        settings("cyd@example.com").tap(R.id.tv_name)
        val profile = follow(UserInfoActivity::class.java)
        waitFor("the profile") { profile.window.decorView.text(R.id.tv_email) == "cyd@example.com" }
        profile.window.decorView.click(R.id.tv_email)
        val screen = follow(UpdateAccountActivity::class.java)
        val root = screen.window.decorView

        // The first attempt reuses the signed-in address, and the refusal is recognised only by
        // the toast text.
        screen.type(R.id.et_new_email, "cyd@example.com")
        root.click(R.id.tv_send_code)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.equal_email) }

        screen.type(R.id.et_new_email, "cyd@new.example")
        root.click(R.id.tv_send_code)
        // Both must hold: the code is stored on the server, and the button shows a countdown such
        // as 59s, matched as digits followed by s.
        waitFor("the mail") { server.lastCode("cyd@new.example") != null && root.text(R.id.tv_send_code).matches(Regex("\\d+s")) }
        screen.type(R.id.et_old_password, PASSWORD)
        screen.type(R.id.et_code, server.lastCode("cyd@new.example")!!)
        root.click(R.id.btn_submit)
        waitFor("the change") { screen.isFinishing }

        // The old address no longer resolves to a user, so the account was moved, not duplicated.
        assertNull(server.user("cyd@example.com"))
        assertEquals("cyd@new.example", server.user("cyd@new.example")?.email)
        assertEquals("cyd@new.example", MMKVUtil.decodeString(MMKVKey.email))
    }
}
