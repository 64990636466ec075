/*
 * Carries a login result: name, token and an optional password-change flag.
 */
package com.velrelix.epcube.data.netbean

data class LoginBean(
        val name: String,
        val token: String,
        val needChangePassword: Boolean?
)
