package com.velrelix.epcube.settings

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.brilevik.base.utils.LanguageUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.activity.languages.LanguagesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job U4: picking a language saves it and opens Home (NA list: English, Spanish). */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Test
    fun pickSpanishSavesItAndOpensHome() {
        val screen = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(1).performClick()

        assertEquals(2, LanguageUtil.getLanguageIndex(screen))
        assertEquals("es-ES", LanguageUtil.getLanguage(screen))
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
