/*
 * Holds a current node state, which defaults to -1, and three fixed step lists: a default list of
 * nine, an EU list of seven and a JP list of eight. Each entry pairs a string id, numbered from
 * "1" within its list, with a string resource. Each getter builds a new list every time it is
 * read.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.velrelix.epcube.R
import com.velrelix.epcube.ui.adapter.OtaNodeBean

data class NodeState(
    val currentState: Int = -1, // 节点状态
) {

    val nodeList : List<OtaNodeBean> get(){
        return listOf(
            OtaNodeBean("1", R.string.home_add_device),
            OtaNodeBean("2", R.string.ble_connect),
            OtaNodeBean("3", R.string.wifi_config_title),
            OtaNodeBean("4", R.string.title_device_update),
            OtaNodeBean("5", R.string.debug_grid_settings),
            OtaNodeBean("6", R.string.install_ress_number),
            OtaNodeBean("7", R.string.debug_inverter_settings),
            OtaNodeBean("8", R.string.debug_card_settings),
            OtaNodeBean("9", R.string.warranty_registration),
        )
    }

    /**
     * Ids shift between lists: warranty registration is "7" here but "9" in the default list. An
     * id only has meaning together with the list it came from.
     */
    val nodeListEU : List<OtaNodeBean> get(){
        return listOf(
            OtaNodeBean("1", R.string.home_add_device),
            OtaNodeBean("2", R.string.ble_connect),
            OtaNodeBean("3", R.string.wifi_config_title),
            OtaNodeBean("4", R.string.title_device_update),
            OtaNodeBean("5", R.string.debug_grid_settings),
            OtaNodeBean("6", R.string.debug_grid_hes_config),
            OtaNodeBean("7", R.string.warranty_registration),
        )
    }
    /**
     * At "4", the power company step takes the place of device update, and grid parameter settings
     * are added at "6".
     */
    val nodeListJP : List<OtaNodeBean> get(){
        return listOf(
            OtaNodeBean("1", R.string.home_add_device),
            OtaNodeBean("2", R.string.ble_connect),
            OtaNodeBean("3", R.string.wifi_config_title),
            OtaNodeBean("4", R.string.debug_power_company),
            OtaNodeBean("5", R.string.debug_grid_settings),
            OtaNodeBean("6", R.string.debug_grid_param_settings),
            OtaNodeBean("7", R.string.debug_grid_hes_config),
            OtaNodeBean("8", R.string.warranty_registration),
        )
    }
}
