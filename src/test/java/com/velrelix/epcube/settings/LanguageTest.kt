/*
 * Signs a user in, opens the language list and taps its second row. The choice must be stored
 * through LanguageUtil, and Home must be started. Home is built from that exact intent and must
 * show the bottom navigation's home item in Spanish.
 */
package com.velrelix.epcube.settings

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.brilevik.base.utils.LanguageUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.signedIn
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.activity.languages.LanguagesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Picking a language saves it and restarts on Home in that language (NA list: English, Spanish). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class LanguageTest {

    @Test
    fun pickSpanishRestartsHomeInSpanish() {
        signedIn("u4@example.com")
        val screen = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        shadowOf(Looper.getMainLooper()).idle()
        // The list is measured and laid out explicitly so row 1 exists as a child view to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(1).performClick()

        // Row position 1 is stored as language index 2, so the stored index is not the row
        // position; the tag saved with it is es-ES.
        assertEquals(2, LanguageUtil.getLanguageIndex(screen))
        assertEquals("es-ES", LanguageUtil.getLanguage(screen))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component?.className)
        // Built from the captured intent, so Home starts exactly as the language screen requested.
        val home = Robolectric.buildActivity(HomeActivity::class.java, started).setup().get()
        assertEquals("Inicio", home.findViewById<BottomNavigationView>(R.id.bnv_bottom)!!.menu.findItem(R.id.navigation_home).title)
    }
}
