/*
 * Holds the password-change form fields and derives validation flags from them: blank fields,
 * lengths outside 6 to 20, and mismatched passwords.
 */
package com.velrelix.epcube.ui.activity.user

data class UpdatePassword2State(
    val new_password: String = "",
    val again_password: String = "",
    val verifyCode: String = ""
    ){
    val isPasswordEmpty: Boolean
        get() = (new_password.trim().isEmpty() && new_password.trim() !="null") ||
                (again_password.trim().isEmpty() && again_password.trim() !="null")

    val isVerifyCodeEmpty: Boolean
        get() = verifyCode.trim().isEmpty() && verifyCode.trim() !="null"
    /**
     * Length counts untrimmed characters, so 5 or 21 characters in either field makes this true,
     * while 6 and 20 both pass.
     */
    val isPwdTipVisible: Boolean
        get() = new_password.length !in (6..20) || again_password.length !in (6..20)

    val isPwdNotEquals: Boolean
        get() = new_password != again_password
}
