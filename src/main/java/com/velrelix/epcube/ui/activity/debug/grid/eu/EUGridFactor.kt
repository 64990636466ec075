/*
 * Supplies two fixed tables of four protection entries each: getOneList holds entries whose first
 * limit is in volts, and getTwoList holds entries whose first limit is in hertz. Each entry pairs
 * that first limit, shown at one or two decimals, with a time limit in seconds at two decimals.
 * Their min and max are raw command units. A displayed range only exists once setValue on the item
 * gives it a scale.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

object EUGridFactor {

    // 59.S1 59.S2 27.S1 27.S2
    fun getOneList(): List<EUGridBean> {
        // A fresh list of new beans is built on every call, so edits to inputValue or commandValue
        // on one returned list never reach the result of another call.
        return listOf(
            // 59.S1
            EUGridBean(
                title = "59.S1",
                address = 0x7107,
                limit1 = EUGridConfigItemBean(radio = 1, unit = "V", min = 10500, max = 12500),
                limit2 = EUGridConfigItemBean(radio = 2, unit = "s", min = 1, max = 650),
                items = EUGridValueBean(address = 0x7302)
            ),
            // 59.S2
            EUGridBean(
                title = "59.S2",
                address = 0x7109,
                limit1 = EUGridConfigItemBean(radio = 1, unit = "V", min = 11000, max = 12500),
                limit2 = EUGridConfigItemBean(radio = 2, unit = "s", min = 1, max = 650),
                items = EUGridValueBean(address = 0x7306)
            ),
            // 27.S1
            EUGridBean(
                title = "27.S1",
                address = 0x710B,
                limit1 = EUGridConfigItemBean(radio = 1, unit = "V", min = 1000, max = 9900),
                limit2 = EUGridConfigItemBean(radio = 2, unit = "s", min = 1, max = 2500),
                items = EUGridValueBean(address = 0x730A)
            ),
            // 27.S2
            EUGridBean(
                title = "27.S2",
                address = 0x710D,
                limit1 = EUGridConfigItemBean(radio = 1, unit = "V", min = 1000, max = 8800),
                limit2 = EUGridConfigItemBean(radio = 2, unit = "s", min = 1, max = 2500),
                items = EUGridValueBean(address = 0x730E)
            ),
        )
    }

    // 81>.S1 81<.S1 81>.S2 81<.S2
    fun getTwoList(): List<EUGridBean> {
        // The list is ordered by title, not by address: entry addresses run 0x7111, 0x7115,
        // 0x7113, 0x7117, while the items addresses step by 4 in list order.
        return listOf(
            // 81>.S1
            EUGridBean(
                title = "81>.S1",
                address = 0x7111,
                limit1 = EUGridConfigItemBean(radio = 2, unit = "Hz", min = 5001, max = 6600),
                limit2 = EUGridConfigItemBean(radio = 2, unit = "s", min = 1, max = 25000),
                items = EUGridValueBean(address = 0x7312)
            ),
            // 81<.S1
            EUGridBean(
                title = "81<.S1",
                address = 0x7115,
                limit1 = EUGridConfigItemBean(radio = 2, unit = "Hz", min = 4500, max = 5990),
                limit2 = EUGridConfigItemBean(radio = 2, unit = "s", min = 1, max = 25000),
                items = EUGridValueBean(address = 0x7316)
            ),
            // 81>.S2
            EUGridBean(
                title = "81>.S2",
                address = 0x7113,
                limit1 = EUGridConfigItemBean(radio = 2, unit = "Hz", min = 5001, max = 6600),
                limit2 = EUGridConfigItemBean(radio = 2, unit = "s", min = 1, max = 25000),
                items = EUGridValueBean(address = 0x731A)
            ),
            // 81<.S2
            EUGridBean(
                title = "81<.S2",
                address = 0x7117,
                limit1 = EUGridConfigItemBean(radio = 2, unit = "Hz", min = 4500, max = 5990),
                limit2 = EUGridConfigItemBean(radio = 2, unit = "s", min = 1, max = 25000),
                items = EUGridValueBean(address = 0x731E)
            ),
        )
    }
}
