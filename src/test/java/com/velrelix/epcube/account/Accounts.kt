package com.velrelix.epcube.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.velrelix.epcube.R
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.server.ApiServer
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.activity.login.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** One stand-in server per test class loader: Api builds its services once, from the first "api_server" it reads. */
val server: ApiServer by lazy { ApiServer().start() }

fun useServer() = server.also { MMKVUtil.encode("api_server", it.url) }

fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(5)
    }
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
fun View.click(id: Int) = findViewById<View>(id)!!.performClick()
/** A finger on the middle of [id] as the screen lays it out: it reaches whatever the user would touch there. */
fun View.tap(id: Int) = findViewById<View>(id)!!.tap()
fun View.tap() {
    waitFor("the screen laid out") { !rootView.isLayoutRequested }
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width / 2f
    val y = at[1] + height / 2f
    check(isShown && width > 0 && height > 0 && y < rootView.height) { "not on the screen: $this" }
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}
fun Activity.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()
fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Drags the piece to the gap the picture shows (the stand-in tells where it is, as the user's eyes would). */
fun solvePuzzle() {
    var bar: SeekBar? = null
    waitFor("the puzzle") {
        bar = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<SeekBar>(R.id.drag_sb)?.takeIf { it.isEnabled }
        bar != null
    }
    val root = bar!!.rootView
    val travel = root.findViewById<View>(R.id.drag_iv_cover)!!.layoutParams.width - root.findViewById<View>(R.id.drag_iv_block)!!.layoutParams.width
    bar!!.progress = Math.round(server.puzzle.lastX * 1000f / travel)
    shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
}

/** Types the account on the login screen, passes the puzzle and returns what the screen started. */
fun logIn(login: LoginActivity, email: String, password: String): Intent? {
    login.type(R.id.et_email, email)
    login.type(R.id.et_password, password)
    shadowOf(Looper.getMainLooper()).idle()
    val toast = ShadowToast.getLatestToast()
    login.click(R.id.btn_login)
    solvePuzzle()
    var started: Intent? = null
    waitFor("the login reply") { started = nextStarted(); started != null || ShadowToast.getLatestToast() !== toast }
    return started
}

fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

/** A signed-in owner on Home, as after logging in. */
fun signedIn(email: String, password: String = "secret12"): Intent {
    useServer().addUser(email, password)
    val home = logIn(openLogin(), email, password)
    check(home?.component?.className == HomeActivity::class.java.name) { "not signed in: $home" }
    return home!!
}
