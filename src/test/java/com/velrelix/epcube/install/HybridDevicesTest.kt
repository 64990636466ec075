/*
 * Resumes a lite install from saved state, links the simulated gateway and opens the wizard. It
 * confirms the smart box page shows the battery count read from the device, then pages forward
 * with Next. It checks that the hybrid page lists a single SN group of five rows. This shows that
 * a count read on the earlier page reaches a page built while that one was showing.
 */
package com.velrelix.epcube.install

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.LiteInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallSmartBoxFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll
import com.velrelix.epcube.device.shows

/**
 * In the lite wizard: the hybrid page, built while the smart box page before it shows, still takes the box's
 * battery count. (The standard wizard's SN groups, their length check and the bind are walked in GuidedInstallTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HybridDevicesTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun liteSmartBoxCountShapesTheSnGroup() {
        installer("SG1600")
        val gateway = useServer().addDevice("SG1602", null)
        // INSTALL_TYPE 1 with the saved INSTALL_LITE_BEAN at step 6 makes the lite wizard resume
        // at that step for the gateway added above, from which Next leads to page 7.
        MMKVUtil.encode("INSTALL_TYPE", 1)
        MMKVUtil.encode("INSTALL_LITE_BEAN", InstallStepBean(installStep = 6, sgSn = "SG1602", rtuSn = gateway.rtuSn, deviceId = gateway.id, deviceName = "Shed"))
        // Registers are seeded only after the link, because connectBle resets the simulated
        // device.
        connectBle(gateway.rtuSn)
        (listOf(2026, 5, 6, 7, 8, 9).mapIndexed { i, v -> 0x611 + i to v } + (0x634 to 3)).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        val install = open(LiteInstallActivity::class.java)
        val pager = install.findViewById<ViewPager>(R.id.new_install_pager)!!
        // single fails the test unless exactly one smart box fragment is attached.
        val box = install.supportFragmentManager.fragments.single { it is InstallSmartBoxFragment }.requireView()
        box.findViewById<TextView>(R.id.tv_ress)!!.shows("3")
        box.click(R.id.btn_next)
        // currentItem only changes once the click has been handled, so the test polls for page 7
        // instead of asserting at once.
        waitFor("the hybrid page") { pager.currentItem == 7 }

        val groups = install.supportFragmentManager.fragments.single { it is InstallHybridFragment }.requireView().findViewById<RecyclerView>(R.id.rv_hybrid_list)!!
        // Polled as one condition, so the test only passes once the outer list shows one group and
        // that group's inner list holds five SN rows.
        waitFor("the SN rows") { groups.childCount == 1 && groups.getChildAt(0).findViewById<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount == 5 }
    }
}
