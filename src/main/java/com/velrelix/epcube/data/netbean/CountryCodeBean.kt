/*
 * Holds a country's code, key and name; each defaults to null.
 */
package com.velrelix.epcube.data.netbean

data class CountryCodeBean(
    var countryCode: String? = null,
    var countryKey: String? = null,
    var countryName: String? = null,
)
