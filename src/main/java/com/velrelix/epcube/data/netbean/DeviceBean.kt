/*
 * Parcelize generates the Parcelable code for a Country list and three strings, each defaulting to
 * null.
 */
package com.velrelix.epcube.data.netbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceBean(
    var defCId: String? = null,
    var list: List<Country>? = null,
    var message: String? = null,
    var status: String? = null
) : Parcelable
