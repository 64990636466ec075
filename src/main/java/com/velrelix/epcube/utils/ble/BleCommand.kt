/*
 * Builds the byte payloads sent to the device over BLE. JSON commands are one-entry maps
 * serialised by GsonUtils. Modbus commands go from read or customCommand through frame, which adds
 * the slave address in front and the CRC at the end, then through toRawJson, which puts the
 * frame's hex into a RawModbus object, and finally become bytes. The read vals are built once when
 * the object is first used and are shared by every caller; the functions build a fresh array on
 * each call.
 */
package com.velrelix.epcube.utils.ble

import com.brilevik.base.ext.int2ByteArray2
import com.brilevik.base.ext.toHexStr
import com.velrelix.epcube.helper.GsonUtils

/**
 * BLE 指令：Modbus 帧以 {"RawModbus":"<hex>"} 发送（从站 0x64，CRC16-Modbus 低字节在前），其余为 JSON 指令。
 * 单个值用 0x06 写，多个值用 0x10 写。
 */
object BleCommand {

    // JSON 指令
    val getType = json("get" to "type")
    val getSnIccid = json("get" to "SnIccid")
    val getPowerStation = json("get" to "PowerStation")
    val checkNtp = json("ntp" to "check")
    val remote_download = json("remote" to "download")
    val remote_run = json("remote" to "run")

    fun setWifi(ssid: String, pwd: String) = json("setwifi" to mapOf("SSID" to ssid, "PWD" to pwd))

    /**
     * id is sent under the URL key.
     */
    fun SetCA(powerStation: String, id: String) = json("setCA" to mapOf("PowerStation" to powerStation, "URL" to id))

    /**
     * serverUrl goes under the PowerStation key and timeUrl under Time.
     */
    fun setTimeSyn(serverUrl: String, timeUrl: String) =
        json("setTimeSyn" to mapOf("PowerStation" to serverUrl, "Time" to timeUrl))

    fun setPowerCompanyId(id: String) = json("setID" to id)

    fun setTime(time: String, zone: String) = json("setTime" to mapOf("time" to time, "zone" to zone))

    // Modbus 读指令
    val gridCompanySW = read(BleAddress.EU_SELLING_ENABLE)
    /**
     * Reads two registers from the address that setGridCompanySetLimit writes.
     */
    val gridCompanySet = read(BleAddress.GRID_COMPANY_SET_LIMIT, 2)
    val ressNumber = read(BleAddress.RESS_NUMBER)
    val ressEnd = read(BleAddress.SET_RESS_END)
    val realRessNumber = read(BleAddress.REAL_RESS_NUMBER)
    /**
     * Reads six registers starting at OTHER_YEAR, the address that setTimeConfig writes.
     */
    val timeConfig = read(BleAddress.OTHER_YEAR, 6)
    val eStop = read(BleAddress.E_STOP)
    val generatorRateConfig = read(BleAddress.GENERATOR_RATE)
    /**
     * Reads three registers from the address whose first register gridCompanySW reads alone.
     */
    val sellingGridConfig = read(BleAddress.EU_SELLING_ENABLE, 3)
    val deviceStateAndCurrentMode = read(BleAddress.HOME_DEVICE_STATE, 2)
    /**
     * JvmField exposes this array to Java as a static field.
     */
    @JvmField
    val otherModeConfig = read(BleAddress.OTHER_MODE)
    val firmwareVersion = read(BleAddress.FIRMWARE_VERSION, 2)
    val backUpRating = read(BleAddress.GRID_VOLTAGE_RATING)
    val testLocal = read(BleAddress.AUTO_TEST_LOCAL_GET, 2)
    val gridLimitConfig = read(BleAddress.GRID_CONFIG, 18)
    val gridFrequency = read(BleAddress.GRID_FREQUENCY)
    val electric = read(BleAddress.JP_ELECTRIC)
    val JPGridConfig = read(BleAddress.JP_GRID_CONFIG, 13)
    val systemWareNumber = read(BleAddress.SYSTEM_WARE_NUMBER, 2)
    val remoteFirmwareUpdate = read(BleAddress.REMOTE_FIRMWARE_UPDATE)
    val weatherWatch = read(BleAddress.WEATHER_WATCH)
    val selfConsumption = read(BleAddress.MODE_SELF_CONSUMPTION)
    val intelligenceFit = read(BleAddress.JP_MODE_INTELLIGENCE_DISCHARGE, 3)
    val startTime1 = read(BleAddress.PEAK_TIME_START_HOUR_ONE, 4)
    val startTime2 = read(BleAddress.PEAK_TIME_START_HOUR_TWO, 4)
    val startTime3 = read(BleAddress.PEAK_TIME_START_HOUR_THREE, 4)
    val evChargerSoc = read(BleAddress.MODE_EV_CHARGER_SOC)
    val backUpMode = read(BleAddress.MODE_BACK_UP)
    val allowAndCount = read(BleAddress.ALLOW_CHARGING_VIA_GRID, 2)
    val homeLoadingTime = read(BleAddress.HOME_LOADING_TIME)
    val homeSalesElectricity = read(BleAddress.HOME_SELLING_ELECTRICITY)
    val homeState = read(BleAddress.HOME_STATE)
    val backUpType = read(BleAddress.GRID_BACK_UP_TYPE)
    val homeSOCAndPower = read(BleAddress.HOME_SOC, 2)
    val gridDirection = read(BleAddress.HOME_GRID_DIRECTION)
    val solarDirection = read(BleAddress.HOME_SOLAR_DIRECTION)
    val generatorDirection = read(BleAddress.HOME_GENERATOR_DIRECTION)
    val EVDirection = read(BleAddress.HOME_EV_DIRECTION)
    val otherLoadDirection = read(BleAddress.HOME_OTHER_LOADS_DIRECTION)
    val backupLoadDirection = read(BleAddress.HOME_BACKUP_LOADS_DIRECTION)
    val homeSixCurrentDayData = read(BleAddress.HOME_GRID_TO_CURRENT_DAY, 8)

    /**
     * index counts from 1; ressPack maps it to one of six addresses.
     */
    fun getRessNumberValue(index: Int) = read(ressPack(index))
    /**
     * Reads four registers at the index-th unit's PV address, using the same 1-based index as
     * hybridPv.
     */
    fun getHybridPvVoltage(index: Int) = read(hybridPv(index), 4)
    fun getPVOtherConfig(count: Int) = read(BleAddress.INVERTER_PV_STATUS, count)
    fun getGeneratorConfig(count: Int) = read(BleAddress.GENERATOR_STATUS, count)
    fun getPVRateConfig() = read(BleAddress.INVERTER_PV_RATE)
    /**
     * Returns the shared array, not a fresh one, so changing its bytes changes what every later
     * send of otherModeConfig carries.
     */
    fun getOtherModeConfig() = otherModeConfig
    fun getDeviceMode() = read(BleAddress.HOME_CURRENT_MODE)
    fun getConfigTimeState() = read(BleAddress.READ_CONFIRM_TIME)

    // Modbus 写指令
    fun setGridCompanySW(values: List<Int>) = customCommand(BleAddress.EU_SELLING_ENABLE, values)
    fun setGridCompanySetTime(values: List<Int>) = customCommand(BleAddress.GRID_COMPANY_SET_TIME, values)
    fun setGridCompanySetLimit(values: List<Int>) = customCommand(BleAddress.GRID_COMPANY_SET_LIMIT, values)
    /**
     * page is written as one register through the single-value path.
     */
    fun setRessSeq(page: Int) = customCommand(BleAddress.SET_RESS_SEQ_START, listOf(page))
    fun setRessNumberValue(index: Int, values: List<Int>) = customCommand(ressPack(index), values)
    fun setHybridPvVoltage(index: Int, values: List<Int>) = customCommand(hybridPv(index), values)
    fun setTimeConfig(values: List<Int>) = customCommand(BleAddress.OTHER_YEAR, values)
    fun setEStop(value: Int) = customCommand(BleAddress.E_STOP, listOf(value))
    fun setPVOtherConfig(values: List<Int>) = customCommand(BleAddress.INVERTER_PV_STATUS, values)
    fun setPVRateConfig(values: List<Int>) = customCommand(BleAddress.INVERTER_PV_RATE, values)
    fun setGeneratorConfig(values: List<Int>) = customCommand(BleAddress.GENERATOR_STATUS, values)
    fun setGeneratorRateConfig(values: List<Int>) = customCommand(BleAddress.GENERATOR_RATE, values)
    fun setRessNumber(value: Int) = customCommand(BleAddress.RESS_NUMBER, listOf(value))
    fun setOtherModeConfig(values: List<Int>) = customCommand(BleAddress.OTHER_MODE, values)
    /**
     * Writes AUTO_TEST_LOCAL_SET, while testLocal reads AUTO_TEST_LOCAL_GET.
     */
    fun setTestLocal(values: List<Int>) = customCommand(BleAddress.AUTO_TEST_LOCAL_SET, values)
    /**
     * Writes the single value 1, as setConfigTimeOk and clearPeakTime also do.
     */
    fun setAutoTest() = customCommand(BleAddress.AUTO_TEST, listOf(1))
    fun setGridFrequency(value: Int) = customCommand(BleAddress.GRID_FREQUENCY, listOf(value))
    fun setElectric(value: Int) = customCommand(BleAddress.JP_ELECTRIC, listOf(value))
    fun setRemoteFirmwareUpdate(value: Int) = customCommand(BleAddress.REMOTE_FIRMWARE_UPDATE, listOf(value))
    /**
     * Writes CHANGE_CURRENT_MODE, not the HOME_CURRENT_MODE register that getDeviceMode reads.
     */
    fun setDeviceMode(value: Int) = customCommand(BleAddress.CHANGE_CURRENT_MODE, listOf(value))
    fun setWeatherWatch(value: Int) = customCommand(BleAddress.WEATHER_WATCH, listOf(value))
    fun setSelfConsumption(value: Int) = customCommand(BleAddress.MODE_SELF_CONSUMPTION, listOf(value))
    fun setIntelligenceDischarge(values: List<Int>) =
        customCommand(BleAddress.JP_MODE_INTELLIGENCE_DISCHARGE, values)
    fun setFitDischarge(value: Int) = customCommand(BleAddress.JP_MODE_FIT_DISCHARGE, listOf(value))
    fun setConfigTimeOk() = customCommand(BleAddress.CONFIRM_TIME, listOf(1))
    fun setStartTime1(values: List<Int>) = customCommand(BleAddress.PEAK_TIME_START_HOUR_ONE, values)
    fun setStartTime2(values: List<Int>) = customCommand(BleAddress.PEAK_TIME_START_HOUR_TWO, values)
    fun setStartTime3(values: List<Int>) = customCommand(BleAddress.PEAK_TIME_START_HOUR_THREE, values)
    fun setEvChargerSoc(value: Int) = customCommand(BleAddress.MODE_EV_CHARGER_SOC, listOf(value))
    fun setAllowAndCount(values: List<Int>) = customCommand(BleAddress.ALLOW_CHARGING_VIA_GRID, values)
    fun setBackUpMode(value: Int) = customCommand(BleAddress.MODE_BACK_UP, listOf(value))
    fun clearPeakTime() = customCommand(BleAddress.CLEAR_TIME, listOf(1))

    /**
     * A one-element list goes out as WRITE_COMMAND with the address and the value. Any other size,
     * including an empty list, uses WRITE_MORE_COMMAND with the address, the register count, a
     * byte count of twice that count, then the values' bytes. For example, three values give a
     * count of 3 and a byte count of 6.
     */
    fun customCommand(address: ByteArray, values: List<Int>): ByteArray = toRawJson(
        if (values.size == 1) frame(BleAddress.WRITE_COMMAND + address + values[0].int2ByteArray2())
        else frame(
            BleAddress.WRITE_MORE_COMMAND + address + values.size.int2ByteArray2() + (values.size * 2).toByte() +
                    values.flatMap { it.int2ByteArray2().toList() }
        )
    ).toByteArray()

    /** 读 [count] 个寄存器的原始帧 */
    fun getMoreValue(address: ByteArray, count: Int): ByteArray =
        frame(BleAddress.READ_COMMAND + address + count.int2ByteArray2())

    /**
     * The whole frame, CRC included, travels as one hex string.
     */
    fun toRawJson(raw: ByteArray): String = "{\"RawModbus\":\"${raw.toHexStr()}\"}"

    private fun read(address: ByteArray, count: Int = 1) = toRawJson(getMoreValue(address, count)).toByteArray()

    /**
     * The valid index is 1 to 6; any other value throws IndexOutOfBoundsException from the list
     * lookup.
     */
    private fun ressPack(index: Int) = listOf(
        BleAddress.RESS_PACK_NUMBER1, BleAddress.RESS_PACK_NUMBER2, BleAddress.RESS_PACK_NUMBER3,
        BleAddress.RESS_PACK_NUMBER4, BleAddress.RESS_PACK_NUMBER5, BleAddress.RESS_PACK_NUMBER6,
    )[index - 1]

    /** 第 1 台为 INVERTER_PV1，第 2~6 台为 RESS_HYBRID_PV_VOLTAGE1~5 */
    private fun hybridPv(index: Int) = listOf(
        BleAddress.INVERTER_PV1, BleAddress.RESS_HYBRID_PV_VOLTAGE1, BleAddress.RESS_HYBRID_PV_VOLTAGE2,
        BleAddress.RESS_HYBRID_PV_VOLTAGE3, BleAddress.RESS_HYBRID_PV_VOLTAGE4, BleAddress.RESS_HYBRID_PV_VOLTAGE5,
    )[index - 1]

    /** 加上从站地址和 CRC16-Modbus */
    private fun frame(pdu: ByteArray): ByteArray {
        // The slave address is part of the checksummed data.
        val data = BleAddress.ADDRESS + pdu
        // CRC-16/Modbus starts at 0xFFFF. For each byte it xors the byte in, then runs eight
        // reflected shifts with polynomial 0xA001.
        var crc = 0xFFFF
        data.forEach { byte ->
            crc = crc xor (byte.toInt() and 0xFF)
            repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
        }
        // A CRC of 0x1234 ends the frame as 0x34, then 0x12.
        return data + byteArrayOf(crc.toByte(), (crc shr 8).toByte())
    }

    /**
     * Wraps one pair as a single-member JSON object, so getType serialises a map with key get and
     * value type.
     */
    private fun json(pair: Pair<String, Any>) = GsonUtils.toJson(mapOf(pair)).toByteArray()
}
