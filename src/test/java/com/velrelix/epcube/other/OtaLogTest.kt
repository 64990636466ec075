/*
 * Covers the OTA test screen's log handling. Text written to log.txt in the app's files directory
 * is shown. The share button starts a chooser whose inner intent streams a content URI from the
 * app's FileProvider authority. Clear deletes the file and shows the no-result text, and a second
 * test starts without the file and expects that same text.
 */
package com.velrelix.epcube.other

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.test.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The OTA test screen shows files/log.txt, shares it through the FileProvider and clears it. */
@RunWith(RobolectricTestRunner::class)
class OtaLogTest {

    @Test
    fun showShareAndClearLog() {
        // The file is written before the activity is built, so it exists when the screen loads the
        // log.
        val log = File(RuntimeEnvironment.getApplication().filesDir, "log.txt").apply { writeText("ota step 1 ok") }
        val screen = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // Advances the looper clock by 200 ms so delayed work that fills tv_log has run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val text = screen.findViewById<TextView>(R.id.tv_log)!!
        assertEquals("ota step 1 ok", text.text.toString())

        screen.findViewById<TextView>(R.id.tv_center)!!.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared file is two levels down: the chooser's EXTRA_INTENT holds the send intent,
        // whose EXTRA_STREAM is the URI. This form of getParcelableExtra is deprecated, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.velrelix.epcube.provider", uri.authority)

        screen.findViewById<TextView>(R.id.btn_clear)!!.performClick()
        assertFalse(log.exists())
        assertEquals(screen.getString(R.string.text_no_result), text.text.toString())
    }

    @Test
    fun showsNoResultWhenThereIsNoLog() {
        // delete() returns false when there is no file, so the test does not depend on what
        // earlier runs left.
        File(RuntimeEnvironment.getApplication().filesDir, "log.txt").delete()
        val screen = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(screen.getString(R.string.text_no_result), screen.findViewById<TextView>(R.id.tv_log)!!.text.toString())
    }
}
