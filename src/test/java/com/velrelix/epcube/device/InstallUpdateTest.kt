package com.velrelix.epcube.device

import android.view.View
import android.widget.TextView
import com.velrelix.epcube.R
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallUpdateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job F3: an installer resumes the NA wizard at its OTA page; the RTU is current, so the page moves on to picking the hybrids to update. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class InstallUpdateTest {

    @After
    fun close() = closeAll()

    @Test
    fun rtuCurrentLeadsToTheHybridStage() {
        val (device) = ownerWith("f3@example.com", "SG701", type = "1")
        device.state["upgrade"] = mapOf("status" to "0", "version" to "3.0.2")
        MMKVUtil.encode("INSTALL_BEAN", InstallStepBean(installStep = 4, sgSn = "SG701", deviceId = device.id, deviceName = "Garage"))
        val wizard = open(NewInstallActivity::class.java)
        val page = wizard.supportFragmentManager.fragments.filterIsInstance<InstallUpdateFragment>().single().requireView()
        page.findViewById<TextView>(R.id.btnConfig)!!.shows(wizard.getString(R.string.join_sg_update))
        assertEquals("3.0.2", page.findViewById<TextView>(R.id.tv_version_text)!!.text.toString())
        assertEquals("SN:SG701", page.findViewById<TextView>(R.id.tv_sn_text)!!.text.toString())

        page.findViewById<View>(R.id.btnConfig)!!.performClick()
        assertTrue(page.findViewById<View>(R.id.layout_sg)!!.isShown)
    }
}
