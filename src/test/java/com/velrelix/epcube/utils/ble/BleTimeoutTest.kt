package com.velrelix.epcube.utils.ble

import android.os.Looper
import com.clj.fastble.SimulatedDevice
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.device.closeAll
import com.velrelix.epcube.device.linkDevice
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A JSON command that the cube answers gets that answer alone: its 10 s timeout no longer fires afterwards. */
@RunWith(RobolectricTestRunner::class)
class BleTimeoutTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun answeredNtpCheckGivesOneResult() {
        linkDevice("RTU0035")
        SimulatedDevice.setStatus("code", "0")
        val results = mutableListOf<String>()
        val collecting = BaseApplication.job.launch { BluetoothUtils.instance.mSetNTPFlow.collect { results += it.code } }
        BluetoothUtils.instance.bleWrite(BleCommand.checkNtp)
        waitFor("the NTP check's answer") { results.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        collecting.cancel()
        assertEquals(listOf("0"), results)
    }
}
