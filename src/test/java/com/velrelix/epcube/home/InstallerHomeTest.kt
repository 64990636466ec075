package com.velrelix.epcube.home

import android.view.View
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.logIn
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.openLogin
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.utils.ble.BluetoothUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** An installer with "use Bluetooth" on for the device; [linked]: the cube (these registers) is linked first. */
private fun installerHome(email: String, linked: Map<Int, Int>? = null): HomeActivity {
    val server = useServer()
    val user = server.addUser(email, "secret12", "1")
    val device = server.addDevice("SG1${email.length}", user).apply { state["homeDeviceInfoWeather"] = emptyMap<String, Any>() }
    val intent = logIn(openLogin(), email, "secret12")!!
    MMKVUtil.encode("${user.id}${device.id}is_use_ble", true)
    if (linked != null) {
        SimulatedDevice.setName("EPCUBE-${device.rtuSn}")
        linked.forEach { (address, value) -> SimulatedDevice.setRegister(address, value) }
        BluetoothUtils.getInstance().bleConnectMacDevice(SimulatedDevice.MAC)
        waitFor("the BLE link") { BluetoothUtils.connectDevice != null }
    }
    return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
}

/** Installer path: with "use Bluetooth" on for the device and no link, Home asks to link it first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class InstallerHomeTest {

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

/** Installer path over Bluetooth: Home shows the linked cube's state, SOC, mode and today's energy (a class of its own: the link is process-wide). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class LinkedInstallerHomeTest {

    @Test
    fun showsTheLinkedCubesReadings() {
        // 0x510 system state (0 normal), 0x511 mode (1 self-consumption), 0x515 SOC, 0x546/0x547 today's solar energy (1/100 kWh)
        val home = installerHome("h1b@example.com", mapOf(0x510 to 0, 0x511 to 1, 0x515 to 80, 0x546 to 150, 0x547 to 250))
        val tab = home.homeTab
        waitFor("the cube's readings") { tab.text(R.id.tv_center_text2) == "(80%)" }
        assertEquals(home.getString(R.string.home_device_work_state, home.getString(R.string.normal)), tab.text(R.id.tv_current_state))
        assertEquals(home.getString(R.string.self_consumption), tab.text(R.id.tv_mode))
        assertEquals("4.00 kWh", tab.text(R.id.tv_solar))
    }
}
