/*
 * Lookup tables that turn a small integer code, 0 through 15, into an Android string resource id
 * for a warning message, with one table per top-level val. Each table lists all sixteen keys, so a
 * get with any key in that range returns an id, and keys without a specific message map to
 * R.string.reserved. A key outside the range gives null. The tables are mutable HashMaps held in
 * top-level vals, so every caller shares them, and any put or remove is seen everywhere.
 */
package com.velrelix.epcube.ui.activity.warning

import com.velrelix.epcube.R

/**
 * Every one of the sixteen keys maps to R.string.reserved, so this table yields only the reserved
 * text whatever code is looked up.
 */
val warning_0550 = hashMapOf<Int, Int>(
    0x0000 to R.string.reserved,
    0x0001 to R.string.reserved,
    0x0002 to R.string.reserved,
    0x0003 to R.string.reserved,
    0x0004 to R.string.reserved,
    0x0005 to R.string.reserved,
    0x0006 to R.string.reserved,
    0x0007 to R.string.reserved,
    0x0008 to R.string.reserved,
    0x0009 to R.string.reserved,
    0x000A to R.string.reserved,
    0x000B to R.string.reserved,
    0x000C to R.string.reserved,
    0x000D to R.string.reserved,
    0x000E to R.string.reserved,
    0x000F to R.string.reserved
)

/**
 * Only keys 0x0000 and 0x000C have specific messages. For example, a lookup of 12 returns
 * R.string.sd_card_failure, while 5 returns R.string.reserved.
 */
val warning_0551 = hashMapOf<Int, Int>(
    0x0000 to R.string.temperature_sensor_failure,
    0x0001 to R.string.reserved,
    0x0002 to R.string.reserved,
    0x0003 to R.string.reserved,
    0x0004 to R.string.reserved,
    0x0005 to R.string.reserved,
    0x0006 to R.string.reserved,
    0x0007 to R.string.reserved,
    0x0008 to R.string.reserved,
    0x0009 to R.string.reserved,
    0x000A to R.string.reserved,
    0x000B to R.string.reserved,
    0x000C to R.string.sd_card_failure,
    0x000D to R.string.reserved,
    0x000E to R.string.reserved,
    0x000F to R.string.reserved
)

/**
 * Like warning_0550, every entry here resolves to R.string.reserved.
 */
val warning_0552 = hashMapOf<Int, Int>(
    0x0000 to R.string.reserved,
    0x0001 to R.string.reserved,
    0x0002 to R.string.reserved,
    0x0003 to R.string.reserved,
    0x0004 to R.string.reserved,
    0x0005 to R.string.reserved,
    0x0006 to R.string.reserved,
    0x0007 to R.string.reserved,
    0x0008 to R.string.reserved,
    0x0009 to R.string.reserved,
    0x000A to R.string.reserved,
    0x000B to R.string.reserved,
    0x000C to R.string.reserved,
    0x000D to R.string.reserved,
    0x000E to R.string.reserved,
    0x000F to R.string.reserved
)

/**
 * Keys 0 and 1 carry the two communication error messages, and the other fourteen are reserved.
 */
val warning_0553 = hashMapOf<Int, Int>(
    0x0000 to R.string.meter_communication_error,
    0x0001 to R.string.remote_communication_error,
    0x0002 to R.string.reserved,
    0x0003 to R.string.reserved,
    0x0004 to R.string.reserved,
    0x0005 to R.string.reserved,
    0x0006 to R.string.reserved,
    0x0007 to R.string.reserved,
    0x0008 to R.string.reserved,
    0x0009 to R.string.reserved,
    0x000A to R.string.reserved,
    0x000B to R.string.reserved,
    0x000C to R.string.reserved,
    0x000D to R.string.reserved,
    0x000E to R.string.reserved,
    0x000F to R.string.reserved
)

/**
 * Only key 0 has its own message, and keys 1 through 15 are reserved.
 */
val warning_0554 = hashMapOf<Int, Int>(
    0x0000 to R.string.t1_severe_overheat,
    0x0001 to R.string.reserved,
    0x0002 to R.string.reserved,
    0x0003 to R.string.reserved,
    0x0004 to R.string.reserved,
    0x0005 to R.string.reserved,
    0x0006 to R.string.reserved,
    0x0007 to R.string.reserved,
    0x0008 to R.string.reserved,
    0x0009 to R.string.reserved,
    0x000A to R.string.reserved,
    0x000B to R.string.reserved,
    0x000C to R.string.reserved,
    0x000D to R.string.reserved,
    0x000E to R.string.reserved,
    0x000F to R.string.reserved
)

/**
 * Key n from 0 through 9 maps to the module n+1 message, so 0x0009 gives the module 10 text; keys
 * 10 through 15 are reserved.
 */
val warning_0555 = hashMapOf<Int, Int>(
    0x0000 to R.string.dcac_module_1_comms_lost,
    0x0001 to R.string.dcac_module_2_comms_lost,
    0x0002 to R.string.dcac_module_3_comms_lost,
    0x0003 to R.string.dcac_module_4_comms_lost,
    0x0004 to R.string.dcac_module_5_comms_lost,
    0x0005 to R.string.dcac_module_6_comms_lost,
    0x0006 to R.string.dcac_module_7_comms_lost,
    0x0007 to R.string.dcac_module_8_comms_lost,
    0x0008 to R.string.dcac_module_9_comms_lost,
    0x0009 to R.string.dcac_module_10_comms_lost,
    0x000A to R.string.reserved,
    0x000B to R.string.reserved,
    0x000C to R.string.reserved,
    0x000D to R.string.reserved,
    0x000E to R.string.reserved,
    0x000F to R.string.reserved,
)

/**
 * Contents match warning_0555 entry for entry, but the two are separate maps, so a change to one
 * is not reflected in the other and must be repeated if both are meant to stay equal.
 */
val warning_0556 = hashMapOf<Int, Int>(
    0x0000 to R.string.dcac_module_1_comms_lost,
    0x0001 to R.string.dcac_module_2_comms_lost,
    0x0002 to R.string.dcac_module_3_comms_lost,
    0x0003 to R.string.dcac_module_4_comms_lost,
    0x0004 to R.string.dcac_module_5_comms_lost,
    0x0005 to R.string.dcac_module_6_comms_lost,
    0x0006 to R.string.dcac_module_7_comms_lost,
    0x0007 to R.string.dcac_module_8_comms_lost,
    0x0008 to R.string.dcac_module_9_comms_lost,
    0x0009 to R.string.dcac_module_10_comms_lost,
    0x000A to R.string.reserved,
    0x000B to R.string.reserved,
    0x000C to R.string.reserved,
    0x000D to R.string.reserved,
    0x000E to R.string.reserved,
    0x000F to R.string.reserved,
)
