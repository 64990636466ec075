package com.velrelix.epcube.data.netbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 电站电池总 对象
 */
@Parcelize
data class DataStatisticsBean(
    // 电站或者电池编号 10strMac 10strStationName
    var nodeName: String?,
    // node 对象
    var nodeVo: NodeVo?,
) : Parcelable
