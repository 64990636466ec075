/*
 * Matches email addresses as a word-character local part, an @, then a dotted domain.
 */
package com.velrelix.epcube.utils

object RegularUtils {
    private val EMAIL = Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")

    fun checkEmail(email: String) = EMAIL.matches(email)
}
