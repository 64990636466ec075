/*
 * Runs the whole new-install wizard against a simulated server, a second simulated server for SIM
 * cards, and a simulated Bluetooth device. The device's registers, status and network are set up
 * front so each page finds what it reads. The walk moves page by page through a local next helper
 * that waits out the wizard's step guard and then the pager's move. Along the way it checks both
 * the refusals (unknown SN, a zip from the wrong state, an SN of the wrong length) and what ends
 * up written. The rotation test only checks that a recreated wizard still advances.
 */
package com.velrelix.epcube.install

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.clj.fastble.SimulatedDevice
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.JsonObject
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.tap
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.device.closeAll
import com.velrelix.epcube.device.dialogWith
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.pickFromList
import com.velrelix.epcube.device.recreate
import com.velrelix.epcube.device.shows
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.server.SimServer
import com.velrelix.epcube.settings2.follow
import com.velrelix.epcube.settings2.settings
import com.velrelix.epcube.ui.activity.debug.newinstall.InstallModelActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallBluetoothFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallCardFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallDeviceAddressFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallDeviceSnFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallGridAreaFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridBatteryFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallHybridFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRecordFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRessFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallUpdateFragment
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallWifiFragment
import com.velrelix.epcube.ui.adapter.SelectImageAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.brilevik.base.helper.Permission
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * A new installer opens Settings → New install → Home Energy and walks the wizard in one go: the gateway's SN
 * (checked on the server), the address from where the phone is with a zip of its state, the Bluetooth link, the
 * device's Wi-Fi, the firmware of the RTU and the hybrid, the grid (export limit shown, the new one written), the site
 * information, the battery, the SIM card, the hybrid SNs and the install record; the gateway ends bound with its record.
 * It also walks the OTA page (it updates the RTU, then the one hybrid) and the battery page (its
 * counts, two inverters with 2 and 3 batteries, shape the hybrid page's SN groups; an SN of the wrong length is refused;
 * the gateway is bound with both groups). A wizard recreated as on rotation goes on from the page it showed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [Place::class])
class GuidedInstallTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun walksFromTheSnToTheInstallRecord() {
        // The gateway lives on the simulated server. Its state map holds the versions, the bind
        // data and the install log that the final asserts read.
        val gateway = useServer().addDevice("SG1001", null)
        gateway.state.putAll(mapOf("version1" to "3.0.1", "version2" to "5.0.0"))
        // The firmware table lists newer versions (3.0.2, 5.1.0) than the device's 3.0.1 and
        // 5.0.0, so the update page has two updates to run.
        server.tables["firmware"] = mapOf("1" to "3.0.2", "2" to "5.1.0")
        // A second server answers the card page. Its url goes into MMKV under web_server, and its
        // card carries the same ICCID the device reports below.
        MMKVUtil.encode("web_server", SimServer().start().apply { addCard("SG1001", "8901260000000000011") }.url)
        SimulatedDevice.setName("EPCUBE-${gateway.rtuSn}")
        // The same name and password are typed into the Wi-Fi dialog later.
        SimulatedDevice.setNetwork("Home", "pass1234")
        (listOf(2026, 5, 6, 7, 8, 9).mapIndexed { i, v -> 0x611 + i to v } + listOf(0x625 to 0, 1575 to 3, 0x65F to 1, 0x660 to 300,
            0x620 to 2, 0x634 to 2, 0x635 to 3, 0x652 to 2)).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        SimulatedDevice.setStatus("SN", "SG1001")
        SimulatedDevice.setStatus("ICCID", "8901260000000000011")

        val setting = settings("i1@example.com", "1")
        val here = Address(Locale.US).apply { countryCode = "US"; countryName = "United States"; adminArea = "California"; latitude = 37.77; longitude = -122.42 }
        locatedAt(setting.context, here) // location allowed and on, as New install asks
        // Bluetooth permissions are granted up front, so the wizard's Bluetooth steps find them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.Group.BLUETOOTH)
        setting.click(R.id.tv_new_install)
        // Runs what the click posted to the main looper before follow looks for the launched
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        val model = follow(InstallModelActivity::class.java)
        model.click(R.id.btn_next)
        val install = follow(NewInstallActivity::class.java)
        locatedAt(install, here)
        val pager = install.findViewById<ViewPager>(R.id.new_install_pager)!!
        // single fails the test if the pager holds no fragment of that class, or more than one.
        fun page(cls: Class<out Fragment>) = install.supportFragmentManager.fragments.single { cls.isInstance(it) }.requireView()
        fun next(page: View, index: Int) {
            Thread.sleep(1000) // the wizard takes a step only a second after the last one (wall clock)
            page.tap(R.id.btn_next)
            // The helper waits on the pager rather than on the page, because the move may come
            // after the tap returns.
            waitFor("page $index") { pager.currentItem == index }
        }

        val sn = page(InstallDeviceSnFragment::class.java)
        sn.findViewById<EditText>(R.id.et_device_id)!!.setText("SG-404")
        sn.findViewById<EditText>(R.id.et_device_name)!!.setText("Garage")
        // SG-404 is not on the server, so Next must be refused before the real SN goes in.
        sn.click(R.id.btn_next)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "device not found" }
        sn.findViewById<EditText>(R.id.et_device_id)!!.setText("SG1001")
        next(sn, 1)

        val address = page(InstallDeviceAddressFragment::class.java)
        // California comes from the located address's adminArea, not from typing.
        address.findViewById<TextView>(R.id.tv_select_province)!!.shows("California")
        address.click(R.id.ll_select_time_zone)
        pickFromList(install, "Pacific Time")
        // 10001 does not match California, so it must be refused; 94107 is then accepted.
        address.findViewById<EditText>(R.id.et_post_code)!!.setText("10001")
        address.click(R.id.btn_next)
        waitFor("the zip refusal") { ShadowToast.getTextOfLatestToast() == "The zip code does not match the state" }
        address.findViewById<EditText>(R.id.et_post_code)!!.setText("94107")
        next(address, 2)

        val link = page(InstallBluetoothFragment::class.java)
        link.click(R.id.btn_disconnect)
        // Next becomes enabled only once the Bluetooth link is made.
        waitFor("the link") { link.findViewById<View>(R.id.btn_next)!!.isEnabled }
        next(link, 3)

        val wifi = page(InstallWifiFragment::class.java)
        wifi.click(R.id.tv_add)
        val join = dialogWith(R.id.tv_ok)
        join.findViewById<EditText>(R.id.et_wifi_name)!!.setText("Home")
        join.findViewById<EditText>(R.id.et_password)!!.setText("pass1234")
        join.click(R.id.tv_ok)
        // The state shows connected because the typed name and password match the simulated
        // network.
        wifi.findViewById<TextView>(R.id.tv_state)!!.shows(install.getString(R.string.wifi_connect_state, install.getString(R.string.connected)))
        next(wifi, 4)

        val update = page(InstallUpdateFragment::class.java)
        val button = update.findViewById<TextView>(R.id.btnConfig)!!
        button.shows(install.getString(R.string.text_updates))
        // The single button steps through its labels: updates, then join update, then hidden while
        // the hybrid count is picked, then the count, then Next. Each tap is checked against the
        // label it should show next.
        button.performClick()
        button.shows(install.getString(R.string.join_sg_update))
        button.performClick()
        assertFalse("one Next while the hybrid count is picked", button.isShown)
        update.tap(R.id.btnConfigHybridNum)
        dialogWith(R.id.tv_ok).click(R.id.tv_ok)
        // OK on the count dialog's default gives the " 1" shown here.
        button.shows(install.getString(R.string.text_update_hybrid_number, " 1"))
        Thread.sleep(1000) // the page takes taps of its button a second apart (wall clock)
        button.performClick()
        button.shows(install.getString(R.string.next))
        Thread.sleep(1000)
        button.performClick()
        waitFor("page 5") { pager.currentItem == 5 }
        // Both parts now run the table's versions, so each update reached the device state.
        assertEquals(listOf("3.0.2", "5.1.0"), listOf(gateway.state["version1"], gateway.state["version2"]))

        val grid = page(InstallGridAreaFragment::class.java)
        waitFor("the export limit") { grid.findViewById<CompoundButton>(R.id.cb_power_limit1)!!.isChecked }
        // This is 0x660's 300 read in hundredths.
        assertEquals("3.00", grid.text(R.id.et_power_limit1))
        // The edited value is checked on the register as 435 after the wizard ends.
        grid.findViewById<EditText>(R.id.et_power_limit1)!!.setText("4.35")
        next(grid, 6)

        val site = page(InstallRessFragment::class.java)
        waitFor("the device's site information") { site.text(R.id.tv_select_time) == "2026-05-06 07:08:09" }
        next(site, 7)

        val battery = page(InstallHybridBatteryFragment::class.java)
        battery.findViewById<TextView>(R.id.tv_ress)!!.shows("2")
        // Each inverter opens a guide dialog. Next here moves to the second inverter, not to the
        // next page, which is why the next helper is used only after it.
        dialogWith(R.id.tv_ok).click(R.id.tv_ok) // the first inverter's guide
        battery.click(R.id.btn_next)
        dialogWith(R.id.tv_ok).click(R.id.tv_ok) // the second inverter's guide
        battery.findViewById<TextView>(R.id.tv_ress)!!.shows("3")
        next(battery, 8)

        val card = page(InstallCardFragment::class.java)
        // Each card step unlocks the following one: query, then activation, then network query,
        // then Next.
        listOf(R.id.btn_query to R.id.btn_activation, R.id.btn_activation to R.id.btn_query_for_network, R.id.btn_query_for_network to R.id.btn_next)
            .forEach { (tap, unlocks) -> card.click(tap); waitFor("the next step of the card") { card.findViewById<View>(unlocks)!!.isEnabled } }
        next(card, 9)

        val hybrid = page(InstallHybridFragment::class.java)
        val groups = hybrid.findViewById<RecyclerView>(R.id.rv_hybrid_list)!!
        fun rows(group: Int): RecyclerView {
            // Groups off screen have no view holder, so each group is scrolled to and awaited
            // before its inner list is read.
            groups.scrollToPosition(group)
            waitFor("group ${group + 1}") { groups.findViewHolderForAdapterPosition(group) != null }
            return groups.findViewHolderForAdapterPosition(group)!!.itemView.findViewById(R.id.rv_list)!!
        }
        // Each group is an inverter, its batteries and a base: 1 + 2 + 1 = 4 rows and 1 + 3 + 1 =
        // 5 rows, matching the battery counts.
        assertEquals(listOf(4, 5), (0..1).map { rows(it).adapter!!.itemCount })
        // getChildAt needs every inner row laid out, which the screen size in @Config has to
        // allow.
        fun type(group: Int, vararg sns: String) = rows(group).let { r -> sns.forEachIndexed { i, sn -> r.getChildAt(i).findViewById<EditText>(R.id.et_device_id)!!.setText(sn) } }
        // Each SN is SN11 plus a 17-digit zero-padded number, 21 characters in all; for 1 that is
        // SN1100000000000000001.
        val sns = (1..9).map { "SN11%017d".format(it) }
        // INV01 is too short, so the first Next must be refused. It is then replaced with sns[0].
        type(0, "INV01", *sns.subList(1, 4).toTypedArray())
        type(1, *sns.subList(4, 9).toTypedArray())
        hybrid.click(R.id.btn_next)
        waitFor("the length check") { ShadowToast.getTextOfLatestToast() == install.getString(R.string.sn_length_invalid) }
        type(0, sns[0])
        next(hybrid, 10)

        val record = page(InstallRecordFragment::class.java)
        val slots = record.findViewById<RecyclerView>(R.id.rv_image_list)!!
        slots.getChildAt(0).click(R.id.ll_add)
        (ShadowDialog.getLatestDialog() as OptionPicker).apply { wheelLayout.setDefaultValue(install.getString(R.string.photo_album)); okView.performClick() }
        val photo = Uri.parse("content://media/external/images/1")
        // The picked content URI must open to real image bytes, here a 64 × 48 JPEG.
        shadowOf(install.contentResolver).registerInputStream(photo, ByteArrayInputStream(ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()))
        // The album launch is answered as if the user had picked the photo.
        shadowOf(install).receiveResult(shadowOf(install).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        val adapter = slots.adapter as SelectImageAdapter
        // The slot holds a non-placeholder item once the photo has been read.
        waitFor("the photo") { adapter.data.any { !it.placeholder } }
        // The number is entered without a prefix, and the install log is expected to hold
        // +1-5550100.
        record.findViewById<EditText>(R.id.et_phone)!!.setText("5550100")
        record.findViewById<EditText>(R.id.et_owner_email)!!.setText("owner@example.com")
        record.click(R.id.btn_next)
        waitFor("the finished install") { record.findViewById<View>(R.id.btn_finish)!!.isShown }
        record.click(R.id.btn_finish)
        assertTrue(install.isFinishing)

        assertEquals(435, SimulatedDevice.getRegister(0x660))
        // The bind payload's snData holds one object per inverter group.
        val bound = (gateway.state["bind"] as JsonObject).getAsJsonArray("snData").map { it.asJsonObject }
        assertEquals(listOf(server.user("i1@example.com")!!.id, "Garage"), listOf(gateway.ownerId, gateway.name))
        // The first group is sns[0..3] and the second is sns[4..8]. Each lists the inverter SN,
        // then the batteries, then the base SN, in the order they were typed.
        assertEquals(listOf(sns.subList(0, 4), sns.subList(4, 9)),
            bound.map { g -> listOf(g.get("inverterSn").asString) + g.getAsJsonArray("batterySnList").map { it.asString } + g.get("baseSn").asString })
        val log = gateway.state["installLog"] as Map<*, *>
        assertEquals(listOf("+1-5550100", "owner@example.com"), listOf(log["appUserPhone"], log["appUserEmail"]))
    }

    @Test
    fun aWizardRecreatedAsOnRotationGoesOnFromItsPage() {
        // Its result is unused; SG1002 is the SN typed below.
        installer("SG1002")
        // The wizard is recreated before any input. The test then checks that the new fragments
        // still drive the pager to page 1.
        val install = recreate(open(NewInstallActivity::class.java))
        val sn = install.supportFragmentManager.fragments.filterIsInstance<InstallDeviceSnFragment>().single().requireView()
        sn.findViewById<EditText>(R.id.et_device_id)!!.setText("SG1002")
        sn.findViewById<EditText>(R.id.et_device_name)!!.setText("Garage")
        sn.click(R.id.btn_next)
        waitFor("the address page") { install.findViewById<ViewPager>(R.id.new_install_pager)!!.currentItem == 1 }
    }
}
