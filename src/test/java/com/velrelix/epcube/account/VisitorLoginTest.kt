/*
 * Clicks the visitor link on a fresh login screen and waits for Home to start.
 */
package com.velrelix.epcube.account

import com.velrelix.epcube.R
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One tap on "visitor login" opens Home with a visitor session. */
@RunWith(RobolectricTestRunner::class)
class VisitorLoginTest {

    @Test
    fun visitorTapOpensHome() {
        useServer()
        openLogin().click(R.id.tv_visitor_login)
        var home: android.content.Intent? = null
        // The visitor login goes over the network, so the looper is idled until Home is started.
        waitFor("Home") { home = nextStarted(); home != null }
        assertEquals(HomeActivity::class.java.name, home!!.component?.className)
        assertTrue(MMKVUtil.decodeBoolean("is_visitors"))
        // A visitor session still stores a non-empty token.
        assertTrue(MMKVUtil.decodeString("token").isNotEmpty())
    }
}
