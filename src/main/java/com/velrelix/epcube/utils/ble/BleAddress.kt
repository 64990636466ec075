/*
 * Holds fixed byte codes. ADDRESS and the command values are one byte each, and every other code
 * is two bytes, grouped by its first byte: 0x05 for the section-2 reads, 0x06 for most writes and
 * settings, 0x07 for the peak-time slots, and 0x30, 0x71, 0x72 and 0x73 for the later sections.
 * Every member is a val on a singleton object, so each array is built once and every caller gets
 * the same instance. The val fixes only the reference and the array contents stay writable, so
 * copy an array before changing any of its bytes. No call order is needed.
 */
package com.velrelix.epcube.utils.ble

object BleAddress {
    /**
     * A single byte, unlike the two-byte codes further down.
     */
    val ADDRESS : ByteArray = byteArrayOf(
        0x64
    )

    val READ_COMMAND : ByteArray = byteArrayOf(
        0x03
    )

    val WRITE_COMMAND: ByteArray = byteArrayOf(
        0x06
    )

    val WRITE_MORE_COMMAND: ByteArray = byteArrayOf(
        0x10
    )

    /**
     * -0x67 is stored as the byte 0x99. A positive 0x99 literal is outside the Byte range of
     * -128..127 and would need .toByte(), as AUTO_TEST_LOCAL_GET does.
     */
    val WRITE_TIMEOUT_CUSTOM_COMMAND: ByteArray = byteArrayOf(
        -0x67
    )

    /**
     * -0x78 is stored as 0x88 for the same reason, since 0x100 - 0x78 = 0x88.
     */
    val READ_TIMEOUT_CUSTOM_COMMAND: ByteArray = byteArrayOf(
        -0x78
    )


    /**
     * Uses the same 0x05 first byte as the reads that follow.
     */
    val SYSTEM_WARE_NUMBER : ByteArray = byteArrayOf(
        0x05, 0x03
    )

    // 2. Control Data Read
    val HOME_DEVICE_STATE  : ByteArray = byteArrayOf(
        0x05, 0x10
    )

    val HOME_CURRENT_MODE : ByteArray = byteArrayOf(
        0x05, 0x11
    )

    val HOME_STATE : ByteArray = byteArrayOf(
        0x05, 0x14
    )

    val HOME_SOC : ByteArray = byteArrayOf(
        0x05, 0x15
    )

    val HOME_POWER: ByteArray = byteArrayOf(
        0x05, 0x16
    )

    val HOME_LOADING_TIME: ByteArray = byteArrayOf(
        0x05, 0x17
    )

    val HOME_GRID_DIRECTION: ByteArray = byteArrayOf(
        0x05, 0x1F
    )

    /**
     * Second bytes in this run are not in numeric order. Solar uses 0x43 while the neighbouring
     * directions use 0x1F, 0x21 and 0x24, so look codes up by name rather than stepping through
     * them.
     */
    val HOME_SOLAR_DIRECTION: ByteArray = byteArrayOf(
        0x05, 0x43
    )

    val HOME_GENERATOR_DIRECTION: ByteArray = byteArrayOf(
        0x05, 0x21
    )
    val HOME_OTHER_LOADS_DIRECTION: ByteArray = byteArrayOf(
        0x05, 0x41
    )

    val HOME_BACKUP_LOADS_DIRECTION : ByteArray = byteArrayOf(
        0x05, 0x42
    )

    val HOME_EV_DIRECTION: ByteArray = byteArrayOf(
        0x05, 0x24
    )

    /**
     * The L/H pairs from here through HOME_OTHER_LOAD_H use consecutive second bytes from 0x25 to
     * 0x34, with each L one below its H. For example, HOME_GRID_TO_L is 0x25 and HOME_GRID_TO_H is
     * 0x26.
     */
    val HOME_GRID_TO_L: ByteArray = byteArrayOf(
        0x05, 0x25
    )

    val HOME_GRID_TO_H : ByteArray = byteArrayOf(
        0x05, 0x26
    )

    val HOME_GRID_FROM_L: ByteArray = byteArrayOf(
        0x05, 0x27
    )

    val HOME_GRID_FROM_H: ByteArray = byteArrayOf(
        0x05, 0x28
    )

    val HOME_SOLAR_TO_L: ByteArray = byteArrayOf(
        0x05, 0x29
    )

    val HOME_SOLAR_TO_H: ByteArray = byteArrayOf(
        0x05, 0x2A
    )

    val HOME_SOLAR_FROM_L: ByteArray = byteArrayOf(
        0x05, 0x2B
    )

    val HOME_SOLAR_FROM_H: ByteArray = byteArrayOf(
        0x05, 0x2C
    )

    val HOME_GENERATOR_L: ByteArray = byteArrayOf(
        0x05, 0x2D
    )

    val HOME_GENERATOR_H: ByteArray = byteArrayOf(
        0x05, 0x2E
    )

    val HOME_EV_L: ByteArray = byteArrayOf(
        0x05, 0x2F
    )

    val HOME_EV_H: ByteArray = byteArrayOf(
        0x05, 0x30
    )

    val HOME_BACKUP_LOADS_L: ByteArray = byteArrayOf(
        0x05, 0x31
    )
    val HOME_BACKUP_LOADS_H: ByteArray = byteArrayOf(
        0x05, 0x32
    )

    val HOME_OTHER_LOAD_L: ByteArray = byteArrayOf(
        0x05, 0x33
    )

    val HOME_OTHER_LOAD_H: ByteArray = byteArrayOf(
        0x05, 0x34
    )

    val REAL_RESS_NUMBER: ByteArray = byteArrayOf(
        0x05, 0x40
    )

    /**
     * The current-day codes run from 0x44 to 0x4B in the same order as the L/H pairs: grid to,
     * grid from, solar to, solar from, generator, EV, backup, other load.
     */
    val HOME_GRID_TO_CURRENT_DAY: ByteArray = byteArrayOf(
        0x05, 0x44
    )

    val HOME_GRID_FROM_CURRENT_DAY: ByteArray = byteArrayOf(
        0x05, 0x45
    )

    val HOME_SOLAR_TO_CURRENT_DAY: ByteArray = byteArrayOf(
        0x05, 0x46
    )

    val HOME_SOLAR_FROM_CURRENT_DAY: ByteArray = byteArrayOf(
        0x05, 0x47
    )

    val HOME_GENERATOR_CURRENT_DAY: ByteArray = byteArrayOf(
        0x05, 0x48
    )

    val HOME_EV_CURRENT_DAY: ByteArray = byteArrayOf(
        0x05, 0x49
    )

    val HOME_BACKUP_CURRENT_DAY: ByteArray = byteArrayOf(
        0x05, 0x4A
    )

    val HOME_OTHER_LOAD_CURRENT_DAY: ByteArray = byteArrayOf(
        0x05, 0x4B
    )

    val HOME_SELLING_ELECTRICITY: ByteArray = byteArrayOf(
        0x05, 0x4C
    )

    /**
     * The three WARING codes (0x50 to 0x52) and the four FAULT codes (0x53 to 0x56) form one
     * unbroken run of seven second bytes.
     */
    val WARING_ONE: ByteArray = byteArrayOf(
        0x05, 0x50
    )
    val WARING_TWO: ByteArray = byteArrayOf(
        0x05, 0x51
    )
    val WARING_THREE: ByteArray = byteArrayOf(
        0x05, 0x52
    )

    val FAULT_ONE: ByteArray = byteArrayOf(
        0x05, 0x53
    )
    val FAULT_TWO: ByteArray = byteArrayOf(
        0x05, 0x54
    )
    val FAULT_THREE: ByteArray = byteArrayOf(
        0x05, 0x55
    )
    val FAULT_FOUR: ByteArray = byteArrayOf(
        0x05, 0x56
    )


    // 3. Control Data Write
    val OTHER_MODE: ByteArray = byteArrayOf(
        0x06, 0x00
    )

    val CHANGE_CURRENT_MODE: ByteArray = byteArrayOf(
        0x06, 0x01
    )


    // 4. Other Data Write, year, month, day, hour
    val OTHER_YEAR: ByteArray = byteArrayOf(
        0x06, 0x11
    )

    /**
     * The six date and time fields use consecutive second bytes from 0x11 to 0x16, year first and
     * seconds last.
     */
    val OTHER_MONTH: ByteArray = byteArrayOf(
        0x06, 0x12
    )

    val OTHER_DAY: ByteArray = byteArrayOf(
        0x06, 0x13
    )

    val OTHER_HOUR: ByteArray = byteArrayOf(
        0x06, 0x14
    )

    val OTHER_MINUTE: ByteArray = byteArrayOf(
        0x06, 0x15
    )

    val OTHER_SECONDS: ByteArray = byteArrayOf(
        0x06, 0x16
    )

    // 5. Others
    val RESS_NUMBER: ByteArray = byteArrayOf(
        0x06, 0x20
    )

    val WEATHER_WATCH: ByteArray = byteArrayOf(
        0x06, 0x21
    )


    // 6. EPC Various setting value
    val MODE_BACK_UP: ByteArray = byteArrayOf(
        0x06, 0x23
    )

    val MODE_SELF_CONSUMPTION: ByteArray = byteArrayOf(
        0x06, 0x24
    )

    val GRID_BACK_UP_TYPE: ByteArray = byteArrayOf(
        0x06, 0x25
    )

    val GRID_VOLTAGE_RATING: ByteArray = byteArrayOf(
        0x06, 0x26
    )

    val GRID_STANDARD: ByteArray = byteArrayOf(
        0x06, 0x27
    )

    val REMOTE_FIRMWARE_UPDATE: ByteArray = byteArrayOf(
        0x06, 0x28
    )

    val INVERTER_PV1: ByteArray = byteArrayOf(
        0x06, 0x29
    )

    val INVERTER_PV2: ByteArray = byteArrayOf(
        0x06, 0x2A
    )

    val INVERTER_PV3: ByteArray = byteArrayOf(
        0x06, 0x2B
    )

    val INVERTER_PV4: ByteArray = byteArrayOf(
        0x06, 0x2C
    )

    val INVERTER_PV_STATUS: ByteArray = byteArrayOf(
        0x06, 0x2D
    )

    val INVERTER_PV_BRAND: ByteArray = byteArrayOf(
        0x06, 0x2E
    )

    val INVERTER_PV_MODEL: ByteArray = byteArrayOf(
        0x06, 0x2F
    )

    val GENERATOR_STATUS: ByteArray = byteArrayOf(
        0x06, 0x30
    )

    val GENERATOR_BRAND: ByteArray = byteArrayOf(
        0x06, 0x31
    )

    val GENERATOR_MODEL: ByteArray = byteArrayOf(
        0x06, 0x32
    )

    val GENERATOR_OP_MODE: ByteArray = byteArrayOf(
        0x06, 0x33
    )

    /**
     * RESS_PACK_NUMBER1 to RESS_PACK_NUMBER6 use 0x34 to 0x39, one per step.
     */
    val RESS_PACK_NUMBER1: ByteArray = byteArrayOf(
        0x06, 0x34
    )
    val RESS_PACK_NUMBER2: ByteArray = byteArrayOf(
        0x06, 0x35
    )
    val RESS_PACK_NUMBER3: ByteArray = byteArrayOf(
        0x06, 0x36
    )
    val RESS_PACK_NUMBER4: ByteArray = byteArrayOf(
        0x06, 0x37
    )
    val RESS_PACK_NUMBER5: ByteArray = byteArrayOf(
        0x06, 0x38
    )
    val RESS_PACK_NUMBER6: ByteArray = byteArrayOf(
        0x06, 0x39
    )

    /**
     * The five hybrid PV voltage codes step by 4 rather than 1: 0x3A, 0x3E, 0x42, 0x46, 0x4A. The
     * bytes between them, such as 0x3B to 0x3D, have no name here.
     */
    val RESS_HYBRID_PV_VOLTAGE1: ByteArray = byteArrayOf(
        0x06, 0x3A
    )

    val RESS_HYBRID_PV_VOLTAGE2: ByteArray = byteArrayOf(
        0x06, 0x3E
    )
    val RESS_HYBRID_PV_VOLTAGE3: ByteArray = byteArrayOf(
        0x06, 0x42
    )

    val RESS_HYBRID_PV_VOLTAGE4: ByteArray = byteArrayOf(
        0x06, 0x46
    )
    val RESS_HYBRID_PV_VOLTAGE5: ByteArray = byteArrayOf(
        0x06, 0x4A
    )

    val GRID_FREQUENCY: ByteArray = byteArrayOf(
        0x06, 0x4E
    )

    val E_STOP: ByteArray = byteArrayOf(
        0x06, 0x4F
    )
    /**
     * 0x50 has no name in this group; the start code is 0x51 and the end code is 0x52.
     */
    val SET_RESS_SEQ_START: ByteArray = byteArrayOf(
        0x06, 0x51
    )
    val SET_RESS_END: ByteArray = byteArrayOf(
        0x06, 0x52
    )

    /**
     * -0x02 gives the byte 0xFE, so this code is 0x06 0xFE. That is the same second byte as
     * AUTO_TEST_LOCAL_GET, which is written as 0xFE.toByte().
     */
    val ALLOW_CHARGING_VIA_GRID: ByteArray = byteArrayOf(
        0x06, -0x02
    )

    /**
     * -0x01 gives 0xFF, the highest possible second byte under 0x06.
     */
    val CONFIG_TIME_NUMBER: ByteArray = byteArrayOf(
        0x06, -0x01
    )

    // peak hour
    val PEAK_TIME_START_HOUR_ONE: ByteArray = byteArrayOf(
        0x07, 0x02
    )

    /**
     * Each of the three peak-time slots uses four consecutive second bytes, in the order start
     * hour, start minute, end hour, end minute. The slots start 6 apart, at 0x02, 0x08 and 0x0E,
     * so slot one covers 0x02 to 0x05.
     */
    val PEAK_TIME_START_MIN_ONE: ByteArray = byteArrayOf(
        0x07, 0x03
    )

    val PEAK_TIME_END_HOUR_ONE: ByteArray = byteArrayOf(
        0x07, 0x04
    )

    val PEAK_TIME_END_MIN_ONE: ByteArray = byteArrayOf(
        0x07, 0x05
    )

    val PEAK_TIME_START_HOUR_TWO: ByteArray = byteArrayOf(
        0x07, 0x08
    )

    val PEAK_TIME_START_MIN_TWO: ByteArray = byteArrayOf(
        0x07, 0x09
    )

    val PEAK_TIME_END_HOUR_TWO: ByteArray = byteArrayOf(
        0x07, 0x0A
    )

    val PEAK_TIME_END_MIN_TWO: ByteArray = byteArrayOf(
        0x07, 0x0B
    )

    val PEAK_TIME_START_HOUR_THREE: ByteArray = byteArrayOf(
        0x07, 0x0E
    )

    val PEAK_TIME_START_MIN_THREE: ByteArray = byteArrayOf(
        0x07, 0x0F
    )

    val PEAK_TIME_END_HOUR_THREE: ByteArray = byteArrayOf(
        0x07, 0x10
    )

    val PEAK_TIME_END_MIN_THREE: ByteArray = byteArrayOf(
        0x07, 0x11
    )

    /**
     * CONFIRM_TIME, CLEAR_TIME and READ_CONFIRM_TIME use 0x50 to 0x52 under the 0x07 first byte,
     * well above the slot codes.
     */
    val CONFIRM_TIME: ByteArray = byteArrayOf(
        0x07, 0x50
    )

    val CLEAR_TIME: ByteArray = byteArrayOf(
        0x07, 0x51
    )

    val READ_CONFIRM_TIME: ByteArray = byteArrayOf(
        0x07, 0x52
    )

    /**
     * The 0x06 codes resume here after the peak-time block. 0x5C to 0x61 are consecutive, then the
     * JP codes skip to 0x64, 0x65 and 0x67.
     */
    val MODE_EV_CHARGER_SOC: ByteArray = byteArrayOf(
        0x06, 0x5C
    )

    val INVERTER_PV_RATE: ByteArray = byteArrayOf(
        0x06, 0x5D
    )

    val GENERATOR_RATE: ByteArray = byteArrayOf(
        0x06, 0x5E
    )

    val EU_SELLING_ENABLE: ByteArray = byteArrayOf(
        0x06, 0x5F
    )

    val EU_SELLING_VALUE: ByteArray = byteArrayOf(
        0x06, 0x60
    )

    val EU_SELLING_RATE: ByteArray = byteArrayOf(
        0x06, 0x61
    )

    val JP_ELECTRIC: ByteArray = byteArrayOf(
        0x06, 0x64
    )

    val JP_MODE_INTELLIGENCE_DISCHARGE: ByteArray = byteArrayOf(
        0x06, 0x65
    )

    val JP_MODE_FIT_DISCHARGE: ByteArray = byteArrayOf(
        0x06, 0x67
    )

    // 8. Firmware Version
    val FIRMWARE_VERSION: ByteArray = byteArrayOf(
        0x30, 0x00
    )

    // 9. Grid Setting
    val GRID_CONFIG: ByteArray = byteArrayOf(
        0x71, 0x07
    )

    /**
     * Shares the first byte 0x71 with GRID_CONFIG; only the second byte differs, 0x40 against
     * 0x07.
     */
    val JP_GRID_CONFIG: ByteArray = byteArrayOf(
        0x71, 0x40
    )

    // 10. Auto Test
    val AUTO_TEST: ByteArray = byteArrayOf(
        0x73, 0x00
    )

    /**
     * Differs from AUTO_TEST only in the lowest bit of the second byte.
     */
    val AUTO_TEST_RESULT: ByteArray = byteArrayOf(
        0x73, 0x01
    )

    /**
     * 0xFE.toByte() wraps 254 to -2, because Byte holds only -128..127. Without toByte() the
     * literal is an Int, and byteArrayOf would not accept it.
     */
    val AUTO_TEST_LOCAL_GET: ByteArray = byteArrayOf(
        0x72, 0xFE.toByte()
    )

    /**
     * 0xFC becomes -4 in the same way.
     */
    val AUTO_TEST_LOCAL_SET: ByteArray = byteArrayOf(
        0x72, 0xFC.toByte()
    )

    /**
     * GRID_COMPANY_SET_LIMIT and GRID_COMPANY_SET_TIME return to the 0x06 group at 0x68 and 0x69,
     * the next second bytes after JP_MODE_FIT_DISCHARGE at 0x67.
     */
    val GRID_COMPANY_SET_LIMIT: ByteArray = byteArrayOf(
        0x06, 0x68
    )

    val GRID_COMPANY_SET_TIME: ByteArray = byteArrayOf(
        0x06, 0x69
    )
}
