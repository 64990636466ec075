package com.velrelix.epcube.data.netbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A country (children are its provinces) of the address picker. value is the saved id.
 */
@Parcelize
data class Country(
    val value: String? = null,
    val label: String? = null,
    val code: String? = null,
    val children: List<Country>? = null
) : Parcelable
