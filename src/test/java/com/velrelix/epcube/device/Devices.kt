package com.velrelix.epcube.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.logIn
import com.velrelix.epcube.account.openLogin
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.install.texts
import com.velrelix.epcube.ui.activity.config.ListSelectActivity
import com.velrelix.epcube.server.ApiServer
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.utils.ble.BluetoothUtils
import kotlinx.coroutines.job
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An owner of [sns] signed in through Login; the first device is the default one. Permissions granted, location on. */
fun ownerWith(email: String, vararg sns: String, type: String = "2"): List<ApiServer.Device> {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    val server = useServer()
    val user = server.addUser(email, "secret12", type)
    val devices = sns.map { server.addDevice(it, user, "Device $it") }
    check(logIn(openLogin(), email, "secret12")?.component?.className == HomeActivity::class.java.name)
    return devices
}

/** The cube [rtuSn] in range and linked as Home links it (connect, then notifications on). */
fun linkDevice(rtuSn: String) {
    SimulatedDevice.setName("EPCUBE-$rtuSn")
    BluetoothUtils.instance.bleConnectMacDevice(SimulatedDevice.MAC)
    waitFor("the BLE link") { BluetoothUtils.connectDevice != null }
    BluetoothUtils.instance.bleNotify(BluetoothUtils.connectDevice!!)
    waitFor("notifications") { BluetoothUtils.instance.mConnectStateData.value == 3 }
}

private val opened = mutableListOf<ActivityController<*>>()

/** Closes the screens a test opened (their collectors outlive the test otherwise) and drops the BLE link. */
fun closeAll() {
    opened.forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
    BleManager.getInstance().disconnectAllDevice()
    waitFor("the BLE link to drop") { BluetoothUtils.connectDevice == null }
    SimulatedDevice.reset()
}

fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

/** Recreates [screen], which [open] opened, as a rotation does; returns the new instance, which [closeAll] closes. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> recreate(screen: T): T = opened.single { it.get() === screen }.recreate().get() as T

/**
 * Waits until the stand-in has answered [device]'s mode as many [times] as the screen asks for it as it opens, and the
 * screen's [M] has handled each answer: a later answer would put back what a user had changed.
 */
inline fun <reified M : ViewModel> ComponentActivity.waitForModeLoads(device: ApiServer.Device, times: Int) {
    val model = ViewModelProvider(this)[M::class.java]
    waitFor("$times answers of the mode") {
        server.answered["GET device/getSwitchMode?devId=${device.id}"] == times && model.viewModelScope.coroutineContext.job.children.none()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits until the view shows [expected]. */
fun TextView.shows(expected: String) = try { waitFor("'$expected'") { text.toString() == expected } }
    catch (e: IllegalStateException) { throw AssertionError("expected '$expected', shown '$text'", e) }

fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Opens the list screen that [from] started, taps the row showing [label] and hands its answer back. */
fun pickFromList(from: Activity, label: String) {
    val started = shadowOf(from).nextStartedActivityForResult
    val list = open(ListSelectActivity::class.java, started.intent)
    val rows = list.findViewById<RecyclerView>(R.id.rv_list)!!
    waitFor("'$label' in the list") { rows.texts(R.id.tv_text).contains(label) }
    rows.getChildAt(rows.texts(R.id.tv_text).indexOf(label)).performClick()
    shadowOf(from).receiveResult(started.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
}
/** The dialog on top, once it shows [id]. */
fun dialogWith(id: Int): View {
    var view: View? = null
    waitFor("a dialog with its button") { view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id); view != null }
    return view!!.rootView
}
