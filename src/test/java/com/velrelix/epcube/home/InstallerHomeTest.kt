package com.velrelix.epcube.home

import android.view.View
import com.velrelix.epcube.R
import com.velrelix.epcube.account.logIn
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.openLogin
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job H1, installer path: with "use Bluetooth" on for the device and no link, Home asks to link it first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class InstallerHomeTest {

    private fun installerHome(email: String): HomeActivity {
        val server = useServer()
        val user = server.addUser(email, "secret12", "1")
        val device = server.addDevice("SG1${email.length}", user).apply { state["homeDeviceInfoWeather"] = emptyMap<String, Any>() }
        val intent = logIn(openLogin(), email, "secret12")!!
        MMKVUtil.encode("${user.id}${device.id}is_use_ble", true)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    @Test
    fun asksToLinkTheDeviceFirst() {
        installerHome("h1c@example.com")
        waitFor("the link prompt") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_ok) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok)!!.performClick()
        val started = nextStarted()!!
        assertEquals(DeviceConfigActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("IS_ONLY_CONFIG", false))
    }
}
