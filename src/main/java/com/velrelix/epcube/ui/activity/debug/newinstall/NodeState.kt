/*
 * Supplies the progress-strip labels, numbered 1 to 11, for the eleven wizard pages in pager
 * order.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall

import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.OtaNodeBean

data class NodeState(
    val currentState: Int = -1
) {
    /**
     * Builds a new list on each call. The entry at index i labels pager page i, so the two lists
     * must change together.
     */
    fun getNodeList(): List<OtaNodeBean> = listOf(
        OtaNodeBean("1", R.string.install_add_device_sn),//输入SN
        OtaNodeBean("2", R.string.install_add_device_local),//输入地址
        OtaNodeBean("3", R.string.install_bluetooth),//连接蓝牙
        OtaNodeBean("4", R.string.wi_fi),//连接Wi-Fi
        OtaNodeBean("5", R.string.title_device_update),//OTA更新
        OtaNodeBean("6", R.string.home_grid),//并网配置
        OtaNodeBean("7", R.string.text_smart_gateway),//智能网关
        OtaNodeBean("8", R.string.install_hybrid),//电池配置
        OtaNodeBean("9", R.string.install_card),//绑定市电费率
        OtaNodeBean("10", R.string.install_warranty),//安装信息录入
        OtaNodeBean("11", R.string.install_warranty2),//安装信息录入
    )
}
