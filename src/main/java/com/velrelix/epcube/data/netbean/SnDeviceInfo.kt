/*
 * Holds one device record as nullable strings that all default to null, so a record can be built
 * from partial data or filled in field by field.
 */
package com.velrelix.epcube.data.netbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so a record can be
 * passed in a Bundle or Intent.
 */
@Parcelize
data class SnDeviceInfo(
    var addressIds: String? = null,
    var id: String? = null,
    var name: String? = null,
    var sgSn: String? = null,
    var rtuSn: String? = null,
    var sn: String? = null,
    var snItems: String? = null,
    var status: String? = null,
    var timeZone: String? = null,
    var userEmail: String? = null,
    var userId: String? = null,
    var userNickName: String? = null,
    var workStatus: String? = null
) : Parcelable
