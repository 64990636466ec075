/*
 * Checks the NA grid page with a simulated device. Registers set before opening drive the backup
 * type, grid standard and export limit that the page shows. Next writes the edited limit to the
 * device and saves the page's settings on the server.
 */
package com.velrelix.epcube.install

import android.content.Intent
import android.widget.CompoundButton
import android.widget.EditText
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** NA: the grid page shows the device's backup type, standard and export limit; a new limit is written to the device and saved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class GridAreaTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun readsTheDeviceAndSavesANewExportLimit() {
        val (_, device) = installer("SG5001")
        connectBle(device!!.rtuSn)
        // The saved backupType 0, gridStandard 3 and sellingEnable 1 mirror 0x625, 1575 and 0x65F
        // here. 0x660's 300 shows as 3.0, so the limit is kept in hundredths.
        mapOf(0x625 to 0, 1575 to 3, 0x65F to 1, 0x660 to 300, 0x510 to 1).forEach { (a, v) -> SimulatedDevice.setRegister(a, v) }
        val intent = Intent(BaseApplication.context, NewConfigActivity::class.java).putExtra("CONFIG_TYPE", 0)
        val grid = open(NewConfigActivity::class.java, intent)

        waitFor("the device's settings") { grid.text(R.id.tv_grid_standard_state) == grid.getString(R.string.grid_standard_4) }
        assertEquals(grid.getString(R.string.partial_home), grid.text(R.id.tv_backup_type_state))
        waitFor("the export limit") { grid.findViewById<CompoundButton>(R.id.cb_power_limit1)!!.isChecked }
        assertEquals(3.0, grid.text(R.id.et_power_limit1).toDouble(), 0.0)

        // 4.35 in hundredths is 435, the value that both the register and sellingPowerLimit must
        // hold afterwards.
        grid.findViewById<EditText>(R.id.et_power_limit1)!!.setText("4.35")
        grid.click(R.id.btn_next)
        waitFor("the saved settings") { debugConfig(device) != null }
        val saved = debugConfig(device)!!
        assertEquals(listOf(device.id, "0", "3", "1", "435"),
            listOf("devId", "backupType", "gridStandard", "sellingEnable", "sellingPowerLimit").map { saved.get(it).asString })
        assertEquals(435, SimulatedDevice.getRegister(0x660))
        // 1548 is not set above, so the 2 it holds comes from the page's write.
        assertEquals(2, SimulatedDevice.getRegister(1548))
        // Saving also leaves the limit switch on.
        assertTrue(grid.findViewById<CompoundButton>(R.id.sw_power_limit)!!.isChecked)
    }
}
