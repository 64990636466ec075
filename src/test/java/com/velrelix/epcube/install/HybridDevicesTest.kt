package com.velrelix.epcube.install

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.clj.fastble.SimulatedDevice
import com.google.gson.JsonObject
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.server.SimServer
import com.velrelix.epcube.ui.activity.debug.newinstall.LiteInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallCardFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridBatteryFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallSmartBoxFragment
import com.velrelix.epcube.utils.ble.getInstallStepBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll
import com.velrelix.epcube.device.shows

/**
 * Job I16: the battery page's counts (two inverters with 2 and 3 batteries) shape the hybrid page: one group per
 * inverter, one SN row per battery between the inverter and the base. The SNs are checked (length first, then on the
 * server) and the gateway is bound with them. In the lite wizard the hybrid page, built while the smart box page before
 * it shows, still takes the box's battery count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HybridDevicesTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun batteryCountsShapeTheSnGroupsAndTheSystemIsBound() {
        val (installer, _) = installer()
        val gateway = useServer().addDevice("SG1601", null)
        MMKVUtil.encode("web_server", SimServer().start().apply { addCard("SG1601", "8901260000000000016") }.url)
        MMKVUtil.encode("INSTALL_BEAN", InstallStepBean(installStep = 7, sgSn = "SG1601", rtuSn = gateway.rtuSn, deviceId = gateway.id,
            deviceName = "Garage", addressId = "233,3924", mailCode = "94107", timeZoneValue = "America/Los_Angeles"))
        connectBle(gateway.rtuSn)
        mapOf(0x620 to 2, 0x634 to 2, 0x635 to 3, 0x652 to 2).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        SimulatedDevice.setStatus("SN", "SG1601")
        SimulatedDevice.setStatus("ICCID", "8901260000000000016")
        val install = open(NewInstallActivity::class.java)
        val pager = install.findViewById<ViewPager>(R.id.new_install_pager)!!
        fun page(cls: Class<out Fragment>) = install.supportFragmentManager.fragments.single { cls.isInstance(it) }.requireView()

        fun confirmGuide() {
            var ok: View? = null
            waitFor("the inverter guide") { ok = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_ok) != null }?.findViewById(R.id.tv_ok); ok != null }
            ok!!.performClick()
        }

        val battery = page(InstallHybridBatteryFragment::class.java)
        battery.findViewById<TextView>(R.id.tv_ress)!!.shows("2")
        confirmGuide()
        battery.click(R.id.btn_next)
        confirmGuide()
        battery.findViewById<TextView>(R.id.tv_ress)!!.shows("3")
        battery.click(R.id.btn_next)
        waitFor("the SIM page") { pager.currentItem == 8 }

        val card = page(InstallCardFragment::class.java)
        listOf(R.id.btn_query to R.id.btn_activation, R.id.btn_activation to R.id.btn_query_for_network, R.id.btn_query_for_network to R.id.btn_next)
            .forEach { (tap, unlocks) -> card.click(tap); waitFor("the next step of the card") { card.findViewById<View>(unlocks)!!.isEnabled } }
        Thread.sleep(1000) // the wizard takes a step only a second after the last one (wall clock)
        card.click(R.id.btn_next)
        waitFor("the hybrid page") { pager.currentItem == 9 }

        val hybrid = page(InstallHybridFragment::class.java)
        val groups = hybrid.findViewById<RecyclerView>(R.id.rv_hybrid_list)!!
        fun rows(group: Int): RecyclerView {
            groups.scrollToPosition(group)
            waitFor("group ${group + 1}") { groups.findViewHolderForAdapterPosition(group) != null }
            return groups.findViewHolderForAdapterPosition(group)!!.itemView.findViewById(R.id.rv_list)!!
        }
        assertEquals(listOf(4, 5), (0..1).map { rows(it).adapter!!.itemCount })
        fun type(group: Int, vararg sns: String) = rows(group).let { r -> sns.forEachIndexed { i, sn -> r.getChildAt(i).findViewById<EditText>(R.id.et_device_id)!!.setText(sn) } }
        val sns = (1..9).map { "SN16%017d".format(it) }
        type(0, "INV01", *sns.subList(1, 4).toTypedArray())
        type(1, *sns.subList(4, 9).toTypedArray())
        hybrid.click(R.id.btn_next)
        waitFor("the length check") { ShadowToast.getTextOfLatestToast() == install.getString(R.string.sn_length_invalid) }

        type(0, sns[0])
        Thread.sleep(1000)
        hybrid.click(R.id.btn_next)
        waitFor("the record page") { pager.currentItem == 10 }
        assertEquals(installer.id to "Garage", gateway.ownerId to gateway.name)
        assertEquals(10, getInstallStepBean().installStep)
        val bound = (gateway.state["bind"] as JsonObject).getAsJsonArray("snData").map { it.asJsonObject }
        assertEquals(listOf(sns.subList(1, 3), sns.subList(5, 8)), bound.map { g -> g.getAsJsonArray("batterySnList").map { it.asString } })
        assertEquals(listOf(sns[0], sns[3], sns[4], sns[8]), bound.flatMap { g -> listOf(g.get("inverterSn").asString, g.get("baseSn").asString) })
    }

    @Test
    fun liteSmartBoxCountShapesTheSnGroup() {
        installer("SG1600")
        val gateway = useServer().addDevice("SG1602", null)
        MMKVUtil.encode("INSTALL_TYPE", 1)
        MMKVUtil.encode("INSTALL_LITE_BEAN", InstallStepBean(installStep = 6, sgSn = "SG1602", rtuSn = gateway.rtuSn, deviceId = gateway.id, deviceName = "Shed"))
        connectBle(gateway.rtuSn)
        (listOf(2026, 5, 6, 7, 8, 9).mapIndexed { i, v -> 0x611 + i to v } + (0x634 to 3)).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        val install = open(LiteInstallActivity::class.java)
        val pager = install.findViewById<ViewPager>(R.id.new_install_pager)!!
        val box = install.supportFragmentManager.fragments.single { it is InstallSmartBoxFragment }.requireView()
        box.findViewById<TextView>(R.id.tv_ress)!!.shows("3")
        box.click(R.id.btn_next)
        waitFor("the hybrid page") { pager.currentItem == 7 }

        val groups = install.supportFragmentManager.fragments.single { it is InstallHybridFragment }.requireView().findViewById<RecyclerView>(R.id.rv_hybrid_list)!!
        waitFor("the SN rows") { groups.childCount == 1 && groups.getChildAt(0).findViewById<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount == 5 }
    }
}
