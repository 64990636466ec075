/*
 * Exercises the Support tab. The last clickable span in the helper text dials the hotline from the
 * server's serviceData table. A case type picked from a popup list and a note go to the CRM server
 * named by MMKV's web_server setting, after which the submit button is disabled. A user without a
 * phone gets a dialog whose OK opens the profile, and no case reaches the CRM. supportTab is the
 * shared start: it signs in an owner, selects Support and waits for an enabled submit button.
 */
package com.velrelix.epcube.settings2

import android.content.Intent
import android.text.Spanned
import android.view.View
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.server.ApiServer
import com.velrelix.epcube.ui.activity.user.UserInfoActivity
import com.velrelix.epcube.ui.fragment.SupportFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.velrelix.epcube.account.click

/** The Support tab dials the hotline and sends a ticket (case type + note) to the CRM form, then cools down; without a phone it asks for one first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SupportTest {

    /** Home's Support tab, once the user's data has arrived. */
    private fun supportTab(email: String, setup: (ApiServer.User) -> Unit): View {
        // home's default type "2" signs in an owner, as that helper documents.
        val home = home(email, setup = setup)
        // Setting selectedItemId runs the same selection as tapping the Support item.
        home.findViewById<BottomNavigationView>(R.id.bnv_bottom)!!.selectedItemId = R.id.navigation_support
        val page = home.supportFragmentManager.fragments.filterIsInstance<SupportFragment>().single().requireView()
        val submit = page.findViewById<TextView>(R.id.btn_login)!!
        // The form counts as ready only when the button reads forget_submit and is enabled.
        waitFor("the support form") { submit.text == page.context.getString(R.string.forget_submit) && submit.isEnabled }
        return page
    }

    @Test
    fun callAndSendATicket() {
        // Points the app's web_server setting at the local CRM; the lazy crm is started on its
        // first use here.
        MMKVUtil.encode("web_server", crm.url)
        server.tables["serviceData"] = mapOf("hotline" to "18005550100")
        // The phone and device SG42 seeded here come back later as the case's phone and subject.
        val page = supportTab("gus@example.com") { it.phone = "+1-5550142"; server.addDevice("SG42", it) }
        val submit = page.findViewById<TextView>(R.id.btn_login)!!

        // The helper text can hold several clickable spans; the one that starts last is the one
        // expected to dial.
        val helper = page.findViewById<TextView>(R.id.tv_helper)!!
        (helper.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).maxBy(it::getSpanStart) }.onClick(helper)
        assertEquals(Intent.ACTION_DIAL to "tel:18005550100", nextStarted()!!.let { it.action to it.dataString })

        page.click(R.id.tv_case)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // rows lays the popup list out so that its rows exist; the fourth row (index 3) is
        // expected to be product_issue_repair.
        rows(popup.findViewById<RecyclerView>(R.id.rv_list)!!)[3].performClick()
        page.findViewById<TextView>(R.id.et_note)!!.text = "Battery does not charge"
        page.click(R.id.btn_login)
        val received = page.context.getString(R.string.ticket_received)
        waitFor("the ticket") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_ui_title)?.text == received }

        // crm lives for the whole test run, so the newest case is this ticket.
        val case = crm.cases.last()
        assertEquals(listOf(page.context.getString(R.string.product_issue_repair), "Battery does not charge", "gus", "gus@example.com", "+1-5550142", "SG42"),
            listOf("reason", "description", "name", "email", "phone", "subject").map { case[it] })
        // After the ticket is received the button turns disabled for the cooldown.
        waitFor("the cooldown") { !submit.isEnabled }
    }

    @Test
    fun noPhoneAsksToCompleteTheProfile() {
        // No phone is seeded for hal, which is the case this test needs.
        val submit = supportTab("hal@example.com") { server.addDevice("SG43", it) }.findViewById<TextView>(R.id.btn_login)!!
        // Counted before the click because crm is shared and may already hold cases from other
        // tests.
        val cases = crm.cases.size
        submit.performClick()
        assertEquals(submit.context.getString(R.string.support_non_phone_message), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_ui_content)!!.text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok)!!.performClick()
        assertEquals(UserInfoActivity::class.java.name, nextStarted()?.component?.className)
        // An unchanged count shows that no ticket was sent.
        assertEquals(cases, crm.cases.size)
    }
}
