/*
 * Registers through the screen the login screen starts, then hands the register screen's result
 * back to login by hand before pressing login.
 */
package com.velrelix.epcube.account

import android.view.View
import android.widget.CheckBox
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.activity.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Register with the mailed code; the account comes back to the login screen and can log in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class RegisterTest {

    @Test
    fun registeredAccountLogsIn() {
        useServer()
        val login = openLogin()
        login.click(R.id.tv_register)
        // The intent is kept so that its result can later be delivered to the login screen.
        val request = nextStarted()!!
        val register = Robolectric.buildActivity(RegisterActivity::class.java, request).setup().get()
        register.type(R.id.et_name, "Bea")
        register.type(R.id.et_email, "bea@example.com")
        register.click(R.id.tv_send_code)
        solvePuzzle()
        // The code must be on the server and the send button disabled before the code is typed.
        waitFor("the mailed code") { server.lastCode("bea@example.com") != null && !register.findViewById<View>(R.id.tv_send_code)!!.isEnabled }
        register.type(R.id.et_code, server.lastCode("bea@example.com")!!)
        register.type(R.id.et_password, "bea-pass1")
        register.type(R.id.et_confirm_password, "bea-pass1")
        register.findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        register.click(R.id.btn_register)
        waitFor("the account") { register.isFinishing }

        // Robolectric does not pass results between the two built activities, so the result is fed
        // to login here. Login is then pressed without typing anything, so the result alone has to
        // fill in the account.
        shadowOf(login).receiveResult(request, shadowOf(register).resultCode, shadowOf(register).resultIntent)
        login.click(R.id.btn_login)
        solvePuzzle()
        var home: android.content.Intent? = null
        waitFor("Home") { home = nextStarted(); home != null }
        assertEquals(HomeActivity::class.java.name, home!!.component?.className)
        // The name typed at registration reaches the server as the nickname.
        assertEquals("Bea", server.user("bea@example.com")!!.nickName)
    }
}
