/*
 * Builds the fixed, ordered list of JP grid setting rows, with the delay rows produced by getDLY.
 */
package com.velrelix.epcube.ui.activity.debug.grid.jp

object JPGridSetFactory {

    /**
     * A getter with no backing field, so each read builds new item objects instead of returning a
     * cached list.
     */
    val list
        get() = listOf(
            JPGridSetItemBean(1, 11000, 12000, 0.01, 100, "OVR", "V", true),
            getDLY("OVRDLY"),
            JPGridSetItemBean(1, 8000, 9000, 0.01, 100, "UVR", "V", true),
            getDLY("UVRDLY"),
            JPGridSetItemBean(2, 5050, 5150, 0.01, 100, "OFR_50", "Hz", true),
            JPGridSetItemBean(2, 6060, 6180, 0.01, 100, "OFR_60", "Hz"),
            getDLY("OFRDLY"),
            JPGridSetItemBean(2, 4750, 4950, 0.01, 100, "UFR_50", "Hz", true),
            JPGridSetItemBean(2, 5700, 5940, 0.01, 100, "UFR_60", "Hz"),
            getDLY("UFRDLY"),
            JPGridSetItemBean(0, 1, 1000, 1.0, 1, "TIMER", "S",true),
        )


    /**
     * All four delay rows share these arguments and differ only in title.
     */
    private fun getDLY(title: String) =
        JPGridSetItemBean(2, 25, 100, 0.02, 50, title, "S")
}
