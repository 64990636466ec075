package com.velrelix.epcube.home

import android.view.View
import android.widget.ImageView
import com.clj.fastble.BleManager
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.logIn
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.openLogin
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.utils.ble.BluetoothUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job H1, installer path: with "use Bluetooth" on for the device, Home reads the linked device, or asks to link it first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class InstallerHomeTest {

    private fun installerHome(email: String, linked: Boolean): HomeActivity {
        val server = useServer()
        val user = server.addUser(email, "secret12", "1")
        val device = server.addDevice("SG1${email.length}", user).apply { state["homeDeviceInfoWeather"] = emptyMap<String, Any>() }
        val intent = logIn(openLogin(), email, "secret12")!!
        MMKVUtil.encode("${user.id}${device.id}is_use_ble", true)
        if (linked) {
            SimulatedDevice.setName("EPCUBE-${device.rtuSn}")
            SimulatedDevice.setRegister(0x540, 3)
            BluetoothUtils.getInstance().bleConnectMacDevice(SimulatedDevice.MAC)
            waitFor("the BLE link") { BluetoothUtils.connectDevice != null }
        }
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    @After
    fun unlink() {
        BleManager.getInstance().disconnectAllDevice()
        SimulatedDevice.reset()
    }

    @Test
    fun readsTheLinkedDevice() {
        val icon = installerHome("h1b@example.com", linked = true).homeTab.findViewById<ImageView>(R.id.iv_center_icon)!!
        waitFor("the device's pack count") { shadowOf(icon.drawable).createdFromResId == R.drawable.home_epcube3 }
    }

    @Test
    fun asksToLinkTheDeviceFirst() {
        installerHome("h1c@example.com", linked = false)
        waitFor("the link prompt") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_ok) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok)!!.performClick()
        val started = nextStarted()!!
        assertEquals(DeviceConfigActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("IS_ONLY_CONFIG", false))
    }
}
