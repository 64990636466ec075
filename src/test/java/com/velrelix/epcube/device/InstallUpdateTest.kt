package com.velrelix.epcube.device

import android.widget.TextView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.server
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallUpdateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job F3: an installer resumes the NA wizard at its OTA page, updates the RTU, then the one hybrid, and may go on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InstallUpdateTest {

    @After
    fun close() = closeAll()

    @Test
    fun updatesTheRtuThenTheHybrid() {
        val (device) = ownerWith("f3@example.com", "SG701", type = "1")
        device.state.putAll(mapOf("version1" to "3.0.1", "version2" to "5.0.0"))
        server.tables["firmware"] = mapOf("1" to "3.0.2", "2" to "5.1.0")
        MMKVUtil.encode("INSTALL_BEAN", InstallStepBean(installStep = 4, sgSn = "SG701", deviceId = device.id, deviceName = "Garage"))
        val wizard = open(NewInstallActivity::class.java)
        val page = wizard.supportFragmentManager.fragments.filterIsInstance<InstallUpdateFragment>().single().requireView()
        val button = page.findViewById<TextView>(R.id.btnConfig)!!
        button.shows(wizard.getString(R.string.text_updates))
        button.performClick()
        button.shows(wizard.getString(R.string.join_sg_update))
        assertEquals("3.0.2", device.state["version1"])

        button.performClick()
        page.click(R.id.btnConfigHybridNum)
        dialogWith(R.id.tv_ok).click(R.id.tv_ok)
        button.shows(wizard.getString(R.string.text_update_hybrid_number, " 1"))
        Thread.sleep(1000) // the page takes taps of its button a second apart (wall clock)
        button.performClick()
        button.shows(wizard.getString(R.string.next))
        assertEquals("5.1.0", device.state["version2"])
    }
}
