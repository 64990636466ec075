package com.velrelix.epcube.settings2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.logIn
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.openLogin
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.utils.ble.getUserBean
import com.velrelix.epcube.server.ApiServer
import com.velrelix.epcube.server.CrmServer
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.fragment.SetFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

const val PASSWORD = "secret12"

/** Signs [email] in (type "2" owner, "1" installer) after [setup] seeded the server, and opens Home. */
fun home(email: String, type: String = "2", setup: (ApiServer.User) -> Unit = {}): HomeActivity {
    val user = useServer().addUser(email, PASSWORD, type).also(setup)
    val intent = logIn(openLogin(), email, PASSWORD)
    val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    waitFor("the signed-in user") { getUserBean()?.userId == user.id }
    return home
}

/** Home's Settings tab, once the user's data arrived. */
fun settings(email: String, type: String = "2", setup: (ApiServer.User) -> Unit = {}): View {
    val home = home(email, type, setup)
    home.click(R.id.navigation_set)
    val page = home.supportFragmentManager.fragments.filterIsInstance<SetFragment>().single()
    waitFor("Settings") { page.requireView().findViewById<View>(R.id.btn_sign_out)!!.isShown }
    return page.requireView()
}

/** Opens the screen the app just started, checking it is [cls]. */
fun <T : Activity> follow(cls: Class<T>): T {
    val intent: Intent? = nextStarted()
    assertEquals(cls.name, intent?.component?.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The rows a list shows on a 1000×2000 screen. */
fun rows(list: RecyclerView): List<View> {
    shadowOf(Looper.getMainLooper()).idle()
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1000, 2000)
    return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it).itemViewType < 0x10000000 }
}

fun <T : View> View.find(cls: Class<T>): T? = if (cls.isInstance(this)) cls.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(cls) } }

/** The CRM form stand-in; the app reaches it through its "web_server" setting. */
val crm: CrmServer by lazy { CrmServer().start() }
