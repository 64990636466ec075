package com.velrelix.epcube.install

import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.InstallModelActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallDeviceSnFragment
import com.velrelix.epcube.utils.ble.getInstallStepBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** Job I1: standard install → the SN page checks the gateway on the server, moves on, and a reopened wizard resumes there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class GuidedInstallTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun snStepIsCheckedSavedAndResumed() {
        val (_, device) = installer("SG1001")
        val model = open(InstallModelActivity::class.java)
        model.click(R.id.btn_next)
        val wizard = nextStarted()!!
        assertEquals(NewInstallActivity::class.java.name, wizard.component!!.className)
        assertEquals(0, MMKVUtil.decodeInt("INSTALL_TYPE"))

        val install = open(NewInstallActivity::class.java, wizard)
        val pager = install.findViewById<ViewPager>(R.id.new_install_pager)!!
        val page = install.supportFragmentManager.fragments.filterIsInstance<InstallDeviceSnFragment>().single().requireView()
        page.findViewById<EditText>(R.id.et_device_id)!!.setText("SG-404")
        page.findViewById<EditText>(R.id.et_device_name)!!.setText("Garage")
        page.findViewById<android.view.View>(R.id.btn_next)!!.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "device not found" }
        assertEquals(0, pager.currentItem)

        page.findViewById<EditText>(R.id.et_device_id)!!.setText("SG1001")
        page.findViewById<android.view.View>(R.id.btn_next)!!.performClick()
        waitFor("the address page") { pager.currentItem == 1 }
        assertEquals(listOf(1, "SG1001", device!!.rtuSn, device.id, "Garage"), getInstallStepBean().run { listOf(installStep, sgSn, rtuSn, deviceId, deviceName) })

        val again = open(NewInstallActivity::class.java)
        assertEquals(1, again.findViewById<ViewPager>(R.id.new_install_pager)!!.currentItem)
    }
}
