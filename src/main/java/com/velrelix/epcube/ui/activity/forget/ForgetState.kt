/*
 * Holds the password-reset form's four inputs as an immutable value, and each flag below is
 * recomputed from them on every read.
 */
package com.velrelix.epcube.ui.activity.forget

/**
 * Password length is checked without trimming: 5 or 21 characters sets isPwdTipVisible, while 6 to
 * 20 clears it.
 */
data class ForgetState(
    val email: String = "",
    val verifyCode: String = "",
    val password: String = "",
    val confirmPassword: String = ""
) {
    /**
     * 邮箱为空
     */
    val isEmailEmpty: Boolean
        get() = (email.trim()).isEmpty() and (email.trim() != "null")

    /**
     * 验证码为空
     */
    val isVerifyCodeEmpty: Boolean
        get() = (verifyCode.trim()).isEmpty() and (verifyCode.trim() != "null")

    /**
     * 密码长度不正确
     */
    val isPwdTipVisible: Boolean
        get() = password.length < 6 || password.length > 20

    /**
     * 两次密码不一致
     */
    val isPwdNotEquals: Boolean
        get() = password != confirmPassword

    /**
     * 确认密码为空
     */
    val isConfirmPwdEmpty: Boolean
        get() = (confirmPassword.trim()).isEmpty() and (confirmPassword.trim() != "null")

}
