package com.velrelix.epcube.install

import android.location.Address
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.InstallModelActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallDeviceAddressFragment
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
import com.velrelix.epcube.device.pickFromList
import com.velrelix.epcube.device.shows
import java.util.Locale

/**
 * Job I1: standard install → the SN page checks the gateway on the server; the address page fills country and state from
 * where the phone is, takes the time zone picked from the list and a zip code the server accepts; a reopened wizard
 * resumes at the next page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [Place::class])
class GuidedInstallTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun snAndAddressStepsAreCheckedSavedAndResumed() {
        installer()
        val device = useServer().addDevice("SG1001", null)
        val model = open(InstallModelActivity::class.java)
        model.click(R.id.btn_next)
        val wizard = nextStarted()!!
        assertEquals(NewInstallActivity::class.java.name, wizard.component!!.className)
        assertEquals(0, MMKVUtil.decodeInt("INSTALL_TYPE"))

        val install = open(NewInstallActivity::class.java, wizard)
        val pager = install.findViewById<ViewPager>(R.id.new_install_pager)!!
        locatedAt(install, Address(Locale.US).apply { countryCode = "US"; countryName = "United States"; adminArea = "California"; latitude = 37.77; longitude = -122.42 })
        val page = install.supportFragmentManager.fragments.filterIsInstance<InstallDeviceSnFragment>().single().requireView()
        page.findViewById<EditText>(R.id.et_device_id)!!.setText("SG-404")
        page.findViewById<EditText>(R.id.et_device_name)!!.setText("Garage")
        page.findViewById<android.view.View>(R.id.btn_next)!!.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "device not found" }
        assertEquals(0, pager.currentItem)

        page.findViewById<EditText>(R.id.et_device_id)!!.setText("SG1001")
        page.findViewById<android.view.View>(R.id.btn_next)!!.performClick()
        waitFor("the address page") { pager.currentItem == 1 }
        assertEquals(listOf(1, "SG1001", device.rtuSn, device.id, "Garage"), getInstallStepBean().run { listOf(installStep, sgSn, rtuSn, deviceId, deviceName) })

        val address = install.supportFragmentManager.fragments.filterIsInstance<InstallDeviceAddressFragment>().single().requireView()
        address.findViewById<TextView>(R.id.tv_select_country)!!.shows("United States")
        address.findViewById<TextView>(R.id.tv_select_province)!!.shows("California")
        address.click(R.id.ll_select_time_zone)
        pickFromList(install, "Pacific Time")
        assertEquals("Pacific Time", address.text(R.id.tv_select_time_zone))
        address.findViewById<EditText>(R.id.et_post_code)!!.setText("10001")
        address.click(R.id.btn_next)
        waitFor("the zip refusal") { ShadowToast.getTextOfLatestToast() == "The zip code does not match the state" }
        address.findViewById<EditText>(R.id.et_post_code)!!.setText("94107")
        Thread.sleep(1000) // the wizard takes a step only a second after the last one (wall clock)
        address.click(R.id.btn_next)
        waitFor("the Bluetooth page") { pager.currentItem == 2 }
        assertEquals(listOf("233,3924", "United States/California", "94107", "America/Los_Angeles"),
            getInstallStepBean().run { listOf(addressId, addressName, mailCode, timeZoneValue) })

        val again = open(NewInstallActivity::class.java)
        assertEquals(2, again.findViewById<ViewPager>(R.id.new_install_pager)!!.currentItem)
    }
}
