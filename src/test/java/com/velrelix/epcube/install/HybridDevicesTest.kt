package com.velrelix.epcube.install

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velrelix.epcube.R
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridFragment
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

/** Job I16: the inverter, battery and base SNs of the system are checked (length first, then on the server) and the gateway is bound. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class HybridDevicesTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun subDeviceSnsAreCheckedAndTheSystemIsBound() {
        val (installer, _) = installer()
        val gateway = useServer().addDevice("SG1601", null)
        MMKVUtil.encode("INSTALL_BEAN", InstallStepBean(installStep = 9, sgSn = "SG1601", deviceName = "Garage", addressId = "7",
            mailCode = "94107", timeZoneValue = "America/Los_Angeles",
            bindDeviceSnJson = """{"snData":[{"inverterSn":"","batterySnList":[""],"baseSn":""}]}"""))
        val install = open(NewInstallActivity::class.java)
        val page = install.supportFragmentManager.fragments.filterIsInstance<InstallHybridFragment>().single().requireView()
        val sns = page.findViewById<RecyclerView>(R.id.rv_hybrid_list)!!.getChildAt(0).findViewById<RecyclerView>(R.id.rv_list)!!
        fun type(vararg values: String) = values.forEachIndexed { i, s -> sns.getChildAt(i).findViewById<EditText>(R.id.et_device_id)!!.setText(s) }

        type("INV01", "BAT010000000000000002", "BASE10000000000000003")
        page.findViewById<View>(R.id.btn_next)!!.performClick()
        waitFor("the length check") { ShadowToast.getTextOfLatestToast() == install.getString(R.string.sn_length_invalid) }

        type("INV010000000000000001")
        page.findViewById<View>(R.id.btn_next)!!.performClick()
        val pager = install.findViewById<ViewPager>(R.id.new_install_pager)!!
        waitFor("the record page") { pager.currentItem == 10 }
        assertEquals(installer.id to "Garage", gateway.ownerId to gateway.name)
        assertEquals(10, getInstallStepBean().installStep)
    }
}
