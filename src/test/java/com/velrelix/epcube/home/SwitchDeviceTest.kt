/*
 * Checks device switching from Home's title. The two devices have different battery levels, so the
 * percentage shown tells which device Home is reading. The search popup's result list drives the
 * switch.
 */
package com.velrelix.epcube.home

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** The title's device popup finds another device by search; picking it closes the popup, makes it the default and Home shows its readings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SwitchDeviceTest {

    @Test
    fun searchesAndSwitchesTheCurrentDevice() {
        val home = ownerHome("h2@example.com",
            "SG201" to mapOf("homeDeviceInfo" to mapOf("batterySoc" to 50)),
            "SG202" to mapOf("homeDeviceInfo" to mapOf("batterySoc" to 90)))
        val tab = home.homeTab
        // 50% is SG201's batterySoc, so this confirms the first device is current before
        // switching.
        waitFor("the first device") { tab.text(R.id.tv_center_text2) == "(50%)" }

        tab.findViewById<View>(R.id.tv_right)!!.performClick()
        val pop = home.homeFragment.pop!!.contentView!!
        pop.findViewById<EditText>(R.id.et_query)!!.setText("202")
        pop.findViewById<View>(R.id.tv_query)!!.performClick()
        val list = pop.findViewById<RecyclerView>(R.id.rv_list)!!
        waitFor("the search result") { list.findViewById<View>(R.id.iv_changed) != null }
        // The count 1 and the query 202 fill the result hint, since only SG202 contains 202.
        assertEquals(home.getString(R.string.hint_number_device, "1", "202"), pop.text(R.id.tv_search_num))
        list.findViewById<View>(R.id.iv_changed)!!.performClick()
        // The popup is already closed right after the tap, before the new device's readings load.
        assertEquals(false, home.homeFragment.pop!!.popupWindow!!.isShowing)

        waitFor("the second device") { tab.text(R.id.tv_center_text2) == "(90%)" }
        assertEquals("Device SG202", tab.text(R.id.tv_right))
        // The switch also persists: the owner's default device on the server now holds SG202's id.
        assertEquals(server.devices.first { it.sgSn == "SG202" }.id, owner("h2@example.com").defDevId)
    }
}
