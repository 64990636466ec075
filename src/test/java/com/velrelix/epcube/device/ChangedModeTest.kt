/*
 * Opens each regional mode screen for the device of a signed-in test owner, waits for the current
 * mode to show, then clicks as a user would and checks what was saved. Network tests seed
 * device.state["mode"] as a plain map and wait for it to turn into a JsonObject. Bluetooth tests
 * seed simulated registers before linking the device and wait for a register to change.
 * localeIndex selects the region and is reset after each test.
 */
package com.velrelix.epcube.device

import android.widget.CompoundButton
import android.widget.SeekBar
import com.clj.fastble.SimulatedDevice
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.google.gson.JsonObject
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.mode.ChangedModeActivity
import com.velrelix.epcube.ui.activity.mode.ChangedViewModel
import com.velrelix.epcube.ui.activity.mode.EUChangedModeActivity
import com.velrelix.epcube.ui.activity.mode.JPChangedModeActivity
import com.velrelix.epcube.ui.activity.mode.JPChangedViewModel
import com.velrelix.epcube.ui.activity.mode.LiteChangedModeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The screen shows the device's mode and reserves; the user picks a mode, sets its reserve or times and submits.
 * NA: backup with its reserve raised by "+"; JP: intelligent or selling with the times picked on the wheels; EU: backup;
 * lite: self-consumption with its reserve raised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChangedModeTest {

    /**
     * localeIndex is a static on BaseApplication, so it is set back to 0 after every test,
     * whatever region the test chose.
     */
    @After
    fun close() { BaseApplication.localeIndex = 0; closeAll() }

    /** Picks [hour]:00 on the time field [id] of [screen], as a user turns the wheels and taps OK. */
    private fun pick(screen: JPChangedModeActivity, id: Int, hour: Int) {
        // The click opens the wheel dialog, so the latest dialog is that picker.
        screen.click(id)
        val picker = ShadowDialog.getLatestDialog() as TimePicker
        // Setting the wheel's value takes the place of turning it, and OK hands the chosen time to
        // the screen.
        picker.wheelLayout.setDefaultValue(TimeEntity.target(hour, 0, 0))
        picker.okView.performClick()
    }

    @Test
    fun switchesToBackupOverTheNetwork() {
        val (device) = ownerWith("d4@example.com", "SG401")
        // The keys are spelled as the saved JSON spells them too.
        device.state["mode"] = mapOf("workStatus" to "1", "selfConsumptioinReserveSoc" to "20", "backupPowerReserveSoc" to "60")
        val screen = open(ChangedModeActivity::class.java)
        val backup = screen.findViewById<SeekBar>(R.id.sb_backup_consumption)!!
        screen.waitForModeLoads<ChangedViewModel>(device, 3)
        // The mode is shown once self-consumption is checked and the backup bar sits at the seeded
        // 60.
        waitFor("the current mode") { screen.findViewById<CompoundButton>(R.id.cb_self_consumption)!!.isChecked && backup.progress == 60 }

        screen.click(R.id.cb_backup_mode)
        // One "+" click on the backup reserve turns 60 into 61, which is checked both in the saved
        // JSON and on the bar.
        screen.click(R.id.iv_backup_add)
        screen.click(R.id.btn_submit)
        // The seeded value is a map, so the wait ends when the submit has put a JsonObject in its
        // place.
        waitFor("the saved mode") { device.state["mode"] is JsonObject }
        val saved = device.state["mode"] as JsonObject
        assertEquals("3", saved["workStatus"].asString)
        assertEquals("61", saved["backupPowerReserveSoc"].asString)
        assertEquals(61, backup.progress)
        // The reply's toast may show after the server state changes, so it is awaited separately.
        waitFor("the reply") { toast() == "success" }
    }

    @Test
    fun bluetoothShowsTheCubesReservesAndWritesThemBack() {
        val (device) = ownerWith("d4b@example.com", "SG402")
        // Seeded before linking, so the first read of the cube already sees these values.
        mapOf(0x511 to 3, 0x624 to 42, 0x623 to 55, 0x65C to 30).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        linkDevice(device.rtuSn)
        val screen = open(ChangedModeActivity::class.java)
        val backup = screen.findViewById<SeekBar>(R.id.sb_backup_consumption)!!
        // The values read from the cube appear on the bars: backup 55 and self-consumption 42.
        waitFor("the cube's reserves") { backup.progress == 55 && screen.findViewById<SeekBar>(R.id.sb_self_consumption)!!.progress == 42 }

        screen.click(R.id.iv_backup_add)
        screen.click(R.id.btn_submit)
        // One "+" turns 55 into 56, and the register seeded with 55 must then hold 56.
        waitFor("the written reserve") { SimulatedDevice.getRegister(0x623) == 56 }
        // 0x601 must end as 3, the same number seeded at 0x511, and 0x65C keeps its seeded 30.
        assertEquals(3, SimulatedDevice.getRegister(0x601))
        assertEquals(30, SimulatedDevice.getRegister(0x65C))
    }

    @Test
    fun jpSavesTheIntelligentModeWithThePickedTimes() {
        val (device) = ownerWith("d4j@example.com", "SG403")
        device.state["mode"] = mapOf("workStatus" to "1", "selfConsumptioinReserveSoc" to "20")
        BaseApplication.localeIndex = 2
        val screen = open(JPChangedModeActivity::class.java)
        waitFor("the current mode") { screen.findViewById<CompoundButton>(R.id.cb_self_consumption)!!.isChecked }

        screen.click(R.id.cb_intellect_mode)
        mapOf(R.id.tv_intellect_start to 1, R.id.tv_intellect_end to 5, R.id.tv_intellect_low_start to 23, R.id.tv_intellect_low_end to 7)
            .forEach { (id, hour) -> pick(screen, id, hour) }
        screen.click(R.id.btn_submit)
        waitFor("the saved mode") { device.state["mode"] is JsonObject }
        val saved = device.state["mode"] as JsonObject
        assertEquals("2", saved["workStatus"].asString)
        // Hours 1 and 5 become "01:00_05:00_", the first entry of offPeakTimeList. Hours 23 and 7
        // become "23:00_07:00_", a window across midnight.
        assertEquals("01:00_05:00_", saved["offPeakTimeList"].asJsonArray[0].asString)
        assertEquals("23:00_07:00_", saved["lowElectricityPriceTime"].asString)
    }

    @Test
    fun jpSavesTheWeatherWatchTurnedOn() {
        val (device) = ownerWith("d4jw@example.com", "SG407")
        device.state["mode"] = mapOf("workStatus" to "1", "selfConsumptioinReserveSoc" to "20")
        BaseApplication.localeIndex = 2
        val screen = open(JPChangedModeActivity::class.java)
        val weather = screen.findViewById<CompoundButton>(R.id.sw_weather)!!
        // The switch must also show off before it is turned on.
        waitFor("the current mode") { screen.findViewById<CompoundButton>(R.id.cb_self_consumption)!!.isChecked && !weather.isChecked }

        screen.click(R.id.sw_weather)
        screen.click(R.id.btn_submit)
        waitFor("the saved mode") { device.state["mode"] is JsonObject }
        // One click turns weatherWatch on, and it is saved as the string "1".
        assertEquals("1", (device.state["mode"] as JsonObject)["weatherWatch"].asString)
    }

    @Test
    fun jpOverBluetoothShowsTheCubesSellingModeAndWritesItsTimes() {
        val (device) = ownerWith("d4jb@example.com", "SG404")
        // workStatus 5 is seeded on the server too, matching the 5 seeded at 0x511.
        device.state["mode"] = mapOf("workStatus" to "5")
        mapOf(0x511 to 5, 0x665 to 30, 0x666 to 80, 0x667 to 35).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        BaseApplication.localeIndex = 2
        linkDevice(device.rtuSn)
        val screen = open(JPChangedModeActivity::class.java)
        screen.waitForModeLoads<JPChangedViewModel>(device, 1)
        // The selling bar shows 35, the value seeded at 0x667, and that register must still hold
        // 35 after the submit.
        waitFor("the cube's mode") { screen.findViewById<SeekBar>(R.id.sb_selling)!!.progress == 35 }

        mapOf(R.id.tv_selling_start to 2, R.id.tv_selling_end to 4, R.id.tv_selling_low_start to 22, R.id.tv_selling_low_end to 6)
            .forEach { (id, hour) -> pick(screen, id, hour) }
        screen.click(R.id.btn_submit)
        // The wait compares 0x702 and 0x704 with 2 and 4, the picked selling start and end hours.
        waitFor("the written times") { SimulatedDevice.getRegister(0x702) == 2 && SimulatedDevice.getRegister(0x704) == 4 }
        assertEquals(5, SimulatedDevice.getRegister(0x601))
        assertEquals(35, SimulatedDevice.getRegister(0x667))
    }

    @Test
    fun euSwitchesToBackupWithItsReserve() {
        val (device) = ownerWith("d4e@example.com", "SG405")
        device.state["mode"] = mapOf("workStatus" to "1", "selfConsumptioinReserveSoc" to "30", "backupPowerReserveSoc" to "70")
        BaseApplication.localeIndex = 1
        val screen = open(EUChangedModeActivity::class.java)
        val backup = screen.findViewById<SeekBar>(R.id.sb_backup_consumption)!!
        waitFor("the current mode") { screen.findViewById<CompoundButton>(R.id.cb_self_consumption)!!.isChecked && backup.progress == 70 }

        screen.click(R.id.cb_backup_mode)
        screen.click(R.id.iv_backup_minus)
        screen.click(R.id.btn_submit)
        waitFor("the saved mode") { device.state["mode"] is JsonObject }
        val saved = device.state["mode"] as JsonObject
        // One "-" click takes backup from 70 to 69, workStatus becomes 3, and the self-consumption
        // reserve keeps its seeded 30.
        assertEquals(listOf("3", "69", "30"), listOf("workStatus", "backupPowerReserveSoc", "selfConsumptioinReserveSoc").map { saved[it].asString })
    }

    @Test
    fun liteOverBluetoothRaisesTheCubesReserve() {
        val (device) = ownerWith("d4l@example.com", "SG406")
        mapOf(0x511 to 1, 0x624 to 42, 0x65C to 30).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        linkDevice(device.rtuSn)
        val screen = open(LiteChangedModeActivity::class.java)
        val self = screen.findViewById<SeekBar>(R.id.sb_self_consumption)!!
        waitFor("the cube's reserve") { self.progress == 42 }

        screen.click(R.id.iv_self_add)
        screen.click(R.id.btn_submit)
        // One "+" click turns 42 into 43, both on the bar and in 0x624.
        waitFor("the written reserve") { SimulatedDevice.getRegister(0x624) == 43 }
        // 0x601 ends at 1, as seeded at 0x511, and 0x65C keeps its seeded 30.
        assertEquals(1, SimulatedDevice.getRegister(0x601))
        assertEquals(30, SimulatedDevice.getRegister(0x65C))
    }
}
