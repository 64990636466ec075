/*
 * Holds one device record as nullable fields, mostly strings, and is made Parcelable through
 * Parcelize so it can be passed between Android components; isLite is its only derived value.
 */
package com.velrelix.epcube.data.netbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description: 设备Bean
 */
@Parcelize
data class HomeDeviceBean(
    var addressIds: String?,
    var createBy: String?,
    var createTime: String?,
    var delFlag: String?,
    var id: String?,
    var installUserId: String?,
    var isOnline: String?,
    var name: String?,
    var rtuSn: String?,
    var sgSn: String?,
    var snItems: String?,
    var status: String?,
    var timeZone: String?,
    var updateBy: String?,
    var updateTime: String?,
    var userId: String?,
    var lastConnect: String?,
    var version: String?,
    var workStatus:String?,
    var isConnect: Boolean?,
    var devType: String?,
):Parcelable {
    /**
     * True only when devType is exactly "1"; null, "0" or " 1" give false.
     */
    fun isLite():Boolean=devType== "1"

}
