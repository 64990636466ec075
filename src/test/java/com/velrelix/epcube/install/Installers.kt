package com.velrelix.epcube.install

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.velrelix.epcube.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.account.logIn
import com.velrelix.epcube.account.openLogin
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.server.ApiServer
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.getUserBean
import com.velrelix.epcube.network.Api
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.atomic.AtomicInteger

private val n = AtomicInteger()

/** The first request of a JVM loads the whole network stack, which can outlast the login screen's waits. */
private val warmUp by lazy { runCatching { runBlocking { Api.api().checkAPPUpgrade("1", "0") } } }

/** An installer signed in through the login screen, owning a device with [sgSn] (none: no device). */
fun installer(sgSn: String? = null): Pair<ApiServer.User, ApiServer.Device?> {
    val s = useServer()
    val email = "installer${n.incrementAndGet()}@example.com"
    val u = s.addUser(email, "secret12", "1")
    val d = sgSn?.let { s.addDevice(it, u) }
    warmUp
    checkNotNull(logIn(openLogin(), email, "secret12")) { "not signed in" }
    waitFor("the user") { getUserBean()?.userType == "1" }
    return u to d
}

/** The simulated device advertises as "EPCUBE-<rtuSn>" and the app links to it. */
fun connectBle(rtuSn: String) {
    SimulatedDevice.reset()
    SimulatedDevice.setName("EPCUBE-$rtuSn")
    BluetoothUtils.getInstance().bleConnectMacDevice(SimulatedDevice.MAC)
    waitFor("the BLE link") { BluetoothUtils.connectDevice != null }
    BluetoothUtils.getInstance().bleNotify(BluetoothUtils.connectDevice!!) // as Home does once the link is up
    shadowOf(Looper.getMainLooper()).idle()
}

/** Texts of the [id] views of the rows shown by a list. */
fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

fun Activity.visible(id: Int) = findViewById<View>(id)!!.isShown

/** What the app last saved with saveDebugConfig for [device] on the server. */
fun debugConfig(device: ApiServer.Device) = device.state["debugConfig"] as com.google.gson.JsonObject?

/** Taps row [index] of the drop-down list the screen opened last. */
fun pickFromPopup(index: Int) {
    shadowOf(Looper.getMainLooper()).idle()
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        .findViewById<RecyclerView>(R.id.rv_list)!!.getChildAt(index).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The geocoder of a phone at [Place.here] (Robolectric's own knows no address); a test class names it in `shadows`. */
@Implements(Geocoder::class)
class Place {
    companion object { var here: Address? = null }

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> = listOfNotNull(here)
}

/** The phone is at [address], as its location service reports it to [screen] (each context has its own here): on and allowed. */
fun locatedAt(screen: Context, address: Address) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = shadowOf(screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    manager.setLocationEnabled(true)
    manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = address.latitude; longitude = address.longitude; time = System.currentTimeMillis()
    })
    Place.here = address
}
