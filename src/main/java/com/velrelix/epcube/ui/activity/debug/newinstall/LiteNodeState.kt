/*
 * Supplies the nine step-indicator nodes, labelled 1 to 9, in the same order as the pages
 * LiteInstallActivity adds to its pager.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall

import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.OtaNodeBean

data class LiteNodeState(
    val currentState: Int = -1,
) {
    /**
     * currentState is never read here, so the list is the same for every state.
     */
    fun getNodeList(): List<OtaNodeBean> {
        return listOf(
            OtaNodeBean("1", R.string.install_add_device_sn),
            OtaNodeBean("2", R.string.install_add_device_local),
            OtaNodeBean("3", R.string.install_bluetooth),
            OtaNodeBean("4", R.string.wi_fi),
            OtaNodeBean("5", R.string.title_device_update),
            OtaNodeBean("6", R.string.home_grid),
            OtaNodeBean("7", R.string.text_smart_box),
            OtaNodeBean("8", R.string.install_warranty),
            OtaNodeBean("9", R.string.install_warranty2)
        )
    }
}
