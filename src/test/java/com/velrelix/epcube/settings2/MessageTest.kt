/*
 * Follows an installer through the message centre against the fake server. Three messages are
 * seeded: one of type 1 and two of type 3. The last of them is a returned install review tied to
 * device SG88, whose install log holds photos and a phone. The test checks the red dot, the
 * per-type list with its unread count and latest time, the returned review's detail, the fix of
 * that install, and mark-all-read for the type. Read state is checked as the list of mine()'s read
 * flags.
 */
package com.velrelix.epcube.settings2

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brilevik.base.ext.toDateString
import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRecordFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.message.MessageActivity
import com.velrelix.epcube.ui.activity.message.MessageDetailActivity
import com.velrelix.epcube.ui.activity.message.MessageListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.click

/**
 * An installer sees the red dot, opens the message centre, sees unread counts per type, opens a returned
 * install review (marked read, links to fixing the install), then reads all of that type. The link is also the
 * returned record: it opens with its photos and phone, and the fixed record is submitted again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class MessageTest {

    /**
     * The user's messages in the order server.messages holds them, here firmware, approved,
     * returned; each read check below maps their flags.
     */
    private fun mine() = server.messages.filter { it.userId == server.user("max@example.com")!!.id }

    @Test
    fun readMessagesAndFollowAReturnedReview() {
        val set = settings("max@example.com", "1") { u ->
            server.addMessage(u, "1", "Firmware ready", "Version 2 is out")
            server.addMessage(u, "3", "Install approved", "All good", "D1", "1")
            val device = server.addDevice("SG88", u).apply { state["installLog"] = mapOf("auditStatus" to "2", "appUserPhone" to "+1-5550188", "photos" to "https://files.example/a.jpg") }
            server.addMessage(u, "3", "Install returned", "Photos missing", device.id, "0", installType = "1")
        }
        waitFor("the red dot") { set.findViewById<View>(R.id.iv_red)!!.isShown }
        set.click(R.id.tv_right)
        val types = follow(MessageActivity::class.java).findViewById<RecyclerView>(R.id.rv_list)!!
        // Two rows because the three messages use two types, 1 and 3.
        waitFor("the message types") { rows(types).size == 2 }
        val install = rows(types).single { it.text(R.id.tv_title) == "Install reviews" }
        // 2 is the number of type 3 messages, both unread. tv_time must show the creation time of
        // the last message added, the returned review.
        assertEquals("2", install.text(R.id.tv_number))
        assertEquals(mine().last().createTime.toDateString(), install.text(R.id.tv_time))

        install.performClick()
        val list = follow(MessageListActivity::class.java)
        val messages = list.findViewById<RecyclerView>(R.id.rv_list)!!
        waitFor("the messages") { rows(messages).size == 2 }
        // The returned review, added last, is listed first.
        assertEquals(listOf("Install returned", "Install approved"), rows(messages).map { it.text(R.id.tv_title) })

        rows(messages)[0].performClick()
        val detail = follow(MessageDetailActivity::class.java)
        waitFor("the detail") { detail.findViewById<View>(R.id.tv_to_detail)!!.isShown }
        assertEquals(detail.getString(R.string.click_to_view_details), detail.window.decorView.text(R.id.tv_to_detail))
        assertEquals("Photos missing", detail.window.decorView.text(R.id.tv_content))
        // Opening the detail marks only that message read; the flags are for firmware, approved,
        // returned.
        assertEquals(listOf(false, false, true), mine().map { it.read })
        detail.findViewById<View>(R.id.tv_to_detail)!!.performClick()
        val fix = follow(NewInstallActivity::class.java)
        val record = fix.supportFragmentManager.fragments.filterIsInstance<InstallRecordFragment>().single().requireView()
        // The stored phone +1-5550188 is shown as 5550188, without its +1- prefix.
        waitFor("the returned install") { record.text(R.id.et_phone) == "5550188" }
        record.findViewById<EditText>(R.id.et_description)!!.setText("Panel moved")
        record.findViewById<EditText>(R.id.et_owner_email)!!.setText("owner@example.com")
        record.click(R.id.btn_next)
        // The device's state map is taken once; waitFor then polls its installLog until the typed
        // remark arrives.
        val fixed = server.devices.single { it.sgSn == "SG88" }.state
        waitFor("the fixed install") { (fixed["installLog"] as Map<*, *>)["remark"] == "Panel moved" }
        // Photos and phone carry over from the returned record, and the typed owner email is added
        // as appUserEmail.
        assertEquals(listOf("https://files.example/a.jpg", "+1-5550188", "owner@example.com"),
            listOf("photos", "appUserPhone", "appUserEmail").map { (fixed["installLog"] as Map<*, *>)[it] })

        // tv_end on the list screen marks this type as read. The type 1 firmware message stays
        // unread, which gives false, true, true.
        list.findViewById<View>(R.id.tv_end)!!.performClick()
        waitFor("all read") { rows(messages).none { it.findViewById<View>(R.id.iv_circle)!!.isShown } }
        assertEquals(listOf(false, true, true), mine().map { it.read })
    }
}
