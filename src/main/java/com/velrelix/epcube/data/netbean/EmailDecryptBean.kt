/*
 * Parcelable pair of DecryptBean values for email and phonenumber, both defaulting to null.
 */
package com.velrelix.epcube.data.netbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailDecryptBean(
    var email: DecryptBean? = null,
    var phonenumber: DecryptBean? = null
) : Parcelable
