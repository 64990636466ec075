/*
 * Holds the old password and verification code that are sent with an account update.
 */
package com.velrelix.epcube.ui.activity.user

data class UpdateAccountState(
    val password: String = "",
    val verifyCode: String = "",
    ) {

    val isPasswordEmpty
        get() = password.trim().isEmpty() and (password.trim() != "null")

    val isVerifyCodeEmpty
        get() = verifyCode.trim().isEmpty() and (verifyCode.trim() != "null")

    /**
     * True when the length falls outside 6 to 20, for example 5 or 21 characters.
     */
    val isPwdTipVisible
        get() = password.length !in 6..20
}
