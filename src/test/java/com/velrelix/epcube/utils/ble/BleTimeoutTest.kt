/*
 * Runs BluetoothUtils against the BleManager and SimulatedDevice classes in stubs, linked by
 * linkDevice. It collects BluetoothUtils' flows in coroutines on BaseApplication.job and cancels
 * them before asserting. The first test checks that an answered checkNtp gives one result even
 * after the main looper passes 10 s. The second sends a frame the device ignores and queues
 * another behind it. After the timeout, the first should give a failed reply and the queued one a
 * successful reply. closeAll runs after each test.
 */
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

/**
 * A JSON command that the cube answers gets that answer alone: its 10 s timeout no longer fires afterwards. A command
 * the cube never answers times out, and the one queued behind it is then sent.
 */
@RunWith(RobolectricTestRunner::class)
class BleTimeoutTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun answeredNtpCheckGivesOneResult() {
        linkDevice("RTU0035")
        // The device's status field "code" is "0", the value the collected NTP result must carry.
        SimulatedDevice.setStatus("code", "0")
        val results = mutableListOf<String>()
        val collecting = BaseApplication.job.launch { BluetoothUtils.instance.mSetNTPFlow.collect { results += it.code } }
        BluetoothUtils.instance.bleWrite(BleCommand.checkNtp)
        waitFor("the NTP check's answer") { results.isNotEmpty() }
        // Eleven seconds passes the 10 s timeout; a second entry would appear here if that timeout
        // still fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        collecting.cancel()
        assertEquals(listOf("0"), results)
    }

    @Test
    fun commandQueuedBehindAnUnansweredOneIsSentAfterTheTimeout() {
        linkDevice("RTU0036")
        SimulatedDevice.setRegister(0x620, 3)
        val replies = mutableListOf<RawModbusBean>()
        val collecting = BaseApplication.job.launch { BluetoothUtils.readFlow.collect { replies += it } }
        // A wrong CRC: the cube gives no answer.
        val unanswered = BleCommand.getMoreValue(BleAddress.E_STOP, 1).also { it[it.lastIndex] = it.last().inc() }
        // The frame was altered after BleCommand built it, so it is wrapped into the JSON again
        // with toRawJson.
        BluetoothUtils.instance.bleWrite(BleCommand.toRawJson(unanswered).toByteArray())
        BluetoothUtils.instance.bleWrite(BleCommand.ressNumber)
        // The looper is advanced past the 10 s timeout of the unanswered frame; only then is the
        // queued command expected to go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor("the queued command's reply") { replies.any { it.isCommand(BleAddress.RESS_NUMBER) } }
        collecting.cancel()
        // The replies must arrive in sending order: the E_STOP one failed, then RESS_NUMBER
        // succeeded.
        assertEquals(listOf(false to BleAddress.E_STOP.toList(), true to BleAddress.RESS_NUMBER.toList()), replies.map { it.isSuccess to it.command.toList() })
        // The queued reply carries 3, the value stored in the device's register before sending.
        assertEquals(listOf(3), replies[1].value)
    }
}
