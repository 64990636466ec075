/*
 * Holds login input as immutable values, each defaulting to an empty string.
 */
package com.velrelix.epcube.ui.activity.login

data class LoginState(
    val email: String = "",
    val password: String = "",
    val captchaVerification: String = ""
)
