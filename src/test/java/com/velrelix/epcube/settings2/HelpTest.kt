/*
 * Seeds two help documents on the fake server, opens Help from settings and checks the list and
 * each detail page. A document whose content is a web page must load that URL as it is. A .docx
 * link must load through the Google Docs viewer with the original URL appended. The open helper
 * clicks a row by title and waits for the detail WebView to load before reading the title and URL.
 */
package com.velrelix.epcube.settings2

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.helpfile.HelpFileActivity
import com.velrelix.epcube.ui.activity.helpfile.HelpFileDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.click

/** Settings → Help lists the documents; a web document opens in the app, a Word file through the docs viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class HelpTest {

    /**
     * Builds a help record with only English fields; the subtitle is About plus the title, e.g.
     * About Wiring, which the list shows as the description.
     */
    private fun doc(id: String, title: String, content: String) =
        mapOf("id" to id, "titleEn" to title, "subtitleEn" to "About $title", "contentEn" to content)

    /**
     * single fails when no row, or more than one row, has the title.
     */
    private fun open(list: RecyclerView, title: String): Pair<String, String?> {
        rows(list).single { it.text(R.id.tv_title) == title }.performClick()
        val root = follow(HelpFileDetailActivity::class.java).window.decorView
        // The WebView may be missing or not yet loaded right after the start, so the wait covers
        // both cases.
        waitFor(title) { root.find(WebView::class.java)?.let { shadowOf(it).lastLoadedUrl } != null }
        return root.text(R.id.tv_center) to shadowOf(root.find(WebView::class.java)).lastLoadedUrl
    }

    @Test
    fun readDocuments() {
        // Clearing first leaves exactly these two documents, so the row count and positions below
        // are fixed.
        server.helpDocs.clear()
        server.helpDocs += doc("h1", "Battery care", "https://docs.example/battery.html")
        server.helpDocs += doc("h2", "Wiring", "https://docs.example/wiring.docx")
        settings("fay@example.com").click(R.id.tv_help)
        val list = follow(HelpFileActivity::class.java).findViewById<RecyclerView>(R.id.rv_list)!!
        waitFor("the documents") { rows(list).size == 2 }
        assertEquals("About Wiring", rows(list)[1].text(R.id.tv_description))

        assertEquals("Battery care" to "https://docs.example/battery.html", open(list, "Battery care"))
        assertEquals("Wiring" to "https://docs.google.com/gview?embedded=true&url=https://docs.example/wiring.docx", open(list, "Wiring"))
    }
}
