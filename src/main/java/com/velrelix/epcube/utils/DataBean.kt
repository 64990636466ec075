/*
 * Carries a date's year, month and day plus a numeric string and a localized label.
 */
package com.velrelix.epcube.utils

data class DataBean(
    var year: Int? = 0,
    var month: Int? = 0,
    var day: Int? = 0,
    var calDataStr: String,
    var USDateStr: String
)
