/*
 * Uses one login screen for two attempts and relies on logIn to end its wait either on a started
 * activity or on a new toast.
 */
package com.velrelix.epcube.account

import com.velrelix.epcube.constans.MMKVKey
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A wrong password shows the server's message and stays; the right one passes the puzzle and opens Home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class LoginTest {

    @Test
    fun logsInAfterTheWrongPasswordIsRefused() {
        useServer().addUser("ann@example.com", "secret12")
        val login = openLogin()

        // With the wrong password no activity starts, so logIn returns null once the new toast
        // appears.
        assertNull(logIn(login, "ann@example.com", "wrong123"))
        assertEquals("Incorrect account or password", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)

        assertEquals(HomeActivity::class.java.name, logIn(login, "ann@example.com", "secret12")?.component?.className)
        // A successful login stores a non-empty token and the typed email.
        assertFalse(MMKVUtil.decodeString("token").isEmpty())
        assertEquals("ann@example.com", MMKVUtil.decodeString(MMKVKey.email))
    }
}
