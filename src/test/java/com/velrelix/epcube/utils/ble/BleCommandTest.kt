/*
 * Checks BleCommand frames against the exact {"RawModbus":"<hex>"} JSON sent to the device. It
 * also feeds hand-written hex replies through BleDataParseUtil.getCommandData and checks
 * RawModbusBean's mode, success, address and values. reply pairs each reply, wrapped by toRawJson,
 * with the command it answers.
 */
package com.velrelix.epcube.utils.ble

import com.brilevik.base.ext.decodeHex
import com.velrelix.epcube.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** BleCommand frames (slave, function, address, count, CRC16-Modbus) parsed back by RawModbusBean. */
class BleCommandTest {

    private fun reply(command: ByteArray, hex: String) =
        BleDataParseUtil.getCommandData(Pair(command, BleCommand.toRawJson(hex.decodeHex())))

    @Test
    fun readFrameAndItsReply() {
        val command = BleCommand.deviceStateAndCurrentMode
        assertEquals("{\"RawModbus\":\"640305100002CCF7\"}", String(command))
        // A read reply is expected to parse into the values 1 and 3, in register order.
        val data = reply(command, "64030400010003DEF4")
        assertTrue(data.isCommand(BleAddress.HOME_DEVICE_STATE))
        assertEquals(CommandMode.Read, data.isModel())
        assertTrue(data.isSuccess())
        assertEquals(listOf(1, 3), data.value)
    }

    @Test
    fun singleWriteEchoAcceptedAndCorruptedCrcRefused() {
        val command = BleCommand.setElectric(32)
        assertEquals("{\"RawModbus\":\"640606640020C0B0\"}", String(command))
        // A single write is answered by an echo of the same frame.
        val echo = reply(command, "640606640020C0B0")
        assertEquals(CommandMode.SingleWrite, echo.isModel())
        assertTrue(echo.isSuccess() && echo.command.contentEquals(BleAddress.JP_ELECTRIC))
        // Changing only the last CRC byte must make an otherwise identical echo fail.
        assertFalse(reply(command, "640606640020C0B1").isSuccess())
    }

    @Test
    fun batchWriteFrameAndItsReply() {
        val command = BleCommand.setStartTime1(listOf(1, 2, 3, 4))
        assertEquals("{\"RawModbus\":\"6410070200040800010002000300047912\"}", String(command))
        // The batch-write reply carries no data; value is expected to be [4], the number of
        // registers written from the four-item list.
        val data = reply(command, "641007020004688B")
        assertEquals(CommandMode.BatchWrite, data.isModel())
        assertTrue(data.isSuccess() && data.isCommand(BleAddress.PEAK_TIME_START_HOUR_ONE))
        assertEquals(listOf(4), data.value)
    }

    @Test
    fun shortOrUnreadableRepliesFail() {
        val short = reply(BleCommand.ressNumber, "6403")
        // A reply that is not JSON, such as "timeout", must fail the same way as a truncated
        // frame.
        val notJson = BleDataParseUtil.getCommandData(Pair(BleCommand.ressNumber, "timeout"))
        listOf(short, notJson).forEach {
            assertEquals(CommandMode.Unknown, it.isModel())
            assertFalse(it.isSuccess())
            assertTrue(it.value.isEmpty())
            assertEquals(R.string.request_error, it.errorMessage)
        }
    }
}
