package com.velrelix.epcube.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.signedIn
import com.velrelix.epcube.server.ApiServer
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.fragment.HomeFragment
import com.velrelix.epcube.utils.ble.getUserBean
import org.robolectric.Robolectric

/** A signed-in owner of [devices] (SG serial to the readings the server holds for it); Home is opened as the login opened it. */
fun ownerHome(email: String, vararg devices: Pair<String, Map<String, Any>>): HomeActivity {
    val intent = signedIn(email)
    devices.forEach { (sn, state) ->
        server.addDevice(sn, server.user(email), "Device $sn").state.putAll(mapOf("homeDeviceInfoWeather" to emptyMap<String, Any>()) + state)
    }
    return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
}

fun owner(email: String): ApiServer.User = server.user(email)!!

val HomeActivity.homeFragment get() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
val HomeActivity.homeTab: View get() = homeFragment.requireView()

/** Home has fetched the user with the default device (stored as the app stores it). */
fun waitForDefaultDevice() = waitFor("the default device") { !getUserBean()?.defDevId.isNullOrEmpty() }

fun View.rows(id: Int) = (findViewById<RecyclerView>(id)!!.adapter as BaseQuickAdapter<*, *>).data.size
