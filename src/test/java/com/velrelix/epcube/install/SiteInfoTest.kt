/*
 * Checks the site-information page reached from the debug menu. It first shows values seeded into
 * simulated device registers. The user's popup picks, a typed rate and a confirmed clock dialog
 * must then stay on screen. Next must write them back to the registers and save them in the
 * server's debug config with formType 2. The menu row is found by its title text, the main looper
 * is idled after clicks so the next activity or dialog exists, and asynchronous reads and saves
 * are awaited with waitFor.
 */
package com.velrelix.epcube.install

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.SimulatedDevice
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.tap
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.device.closeAll
import com.velrelix.epcube.device.open
import com.velrelix.epcube.ui.activity.debug.DebugActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRessFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** NA: site information shows the device's values; what the user picks, kept when the clock is set, is written to the device and saved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SiteInfoTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun picksAreWrittenAndSaved() {
        val (_, device) = installer("SG1101")
        // The device is connected first and the registers seeded after. mapIndexed gives 0x611 to
        // 0x616 the values 2026, 5, 6, 7, 8, 9, and the second list sets single registers, e.g.
        // 0x620 to 2, which the page must show in tv_number.
        connectBle(device!!.rtuSn)
        (listOf(2026, 5, 6, 7, 8, 9).mapIndexed { i, v -> 0x611 + i to v } + listOf(0x620 to 2, 0x62D to 1, 0x62E to 3, 0x62F to 4, 0x64F to 1))
            .forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        val menu = open(DebugActivity::class.java).findViewById<RecyclerView>(R.id.rv_list)!!
        // The row is found by the index of its title among the list's titles, so its position in
        // the menu does not matter.
        menu.getChildAt(menu.texts(R.id.tv_title).indexOf(menu.context.getString(R.string.debug_ress_number_settings))).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click only records an intent; nextStarted returns it so open can start the page from
        // the same intent.
        val site = open(NewConfigActivity::class.java, nextStarted()!!)
        val page = site.supportFragmentManager.fragments.filterIsInstance<InstallRessFragment>().single()
        // All three must be ready before any pick, or the picks would race the asynchronous reads.
        waitFor("the device's values and the brand dictionary") {
            site.text(R.id.tv_number) == "2" && site.text(R.id.et_pv_ev_brand) == "3" && page.queryDataInfoBrandBean != null
        }

        site.click(R.id.tv_pv_status)
        pickFromPopup(1)
        assertEquals("PV brand A", site.text(R.id.txvPvEvBrand))
        // The rate is typed as 12.5 and comes back below as 1250, in both ratedPowerExpand2 and
        // register 0x65D, i.e. scaled by 100.
        site.findViewById<EditText>(R.id.et_pv_ev_rate)!!.setText("12.5")
        site.click(R.id.tv_number)
        pickFromPopup(2)
        site.click(R.id.tv_eStop)
        pickFromPopup(1)
        // Only the clock dialog's OK is pressed; the check after it shows that setting the time
        // leaves the earlier picks in place.
        site.click(R.id.tv_select_time)
        (ShadowDialog.getLatestDialog() as DatimePicker).okView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // tv_number reads 3 after index 2 of its popup was picked, and the other two fields show
        // the string resources for their choices.
        assertEquals(listOf("3", site.getString(R.string.photovoltaic_inverter_2), site.getString(R.string.support_none)),
            listOf(R.id.tv_number, R.id.tv_pv_status, R.id.tv_eStop).map { site.text(it) })

        site.window.decorView.tap(R.id.btn_next)
        // formType 2 marks the save from this page; waiting for it means the config is stored
        // before its fields are read.
        waitFor("the saved site information") { debugConfig(device)?.get("formType")?.asString == "2" }
        assertEquals(listOf("3", "0", "2", "1", "1", "1250"), listOf("qtyOfHybrid", "estop", "controlCircuitLeft", "lbrand", "lmodel", "ratedPowerExpand2")
            .map { debugConfig(device)!!.get(it).asString })
        // The same six values must reach the registers as integers, in the order of the config
        // fields above: 0x620 gets 3, 0x64F 0, 0x62D 2, 0x62E 1, 0x62F 1 and 0x65D 1250.
        assertEquals(listOf(3, 0, 2, 1, 1, 1250), listOf(0x620, 0x64F, 0x62D, 0x62E, 0x62F, 0x65D).map { SimulatedDevice.getRegister(it) })
    }
}
