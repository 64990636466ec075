/*
 * Immutable snapshot of the registration form's text fields, with checks that report which input
 * is missing or invalid; every field defaults to an empty string, so a fresh state reports each
 * field as empty.
 */
package com.velrelix.epcube.ui.activity.register

import com.velrelix.epcube.utils.RegularUtils

data class RegisterState (
    val name: String = "",
    val email: String= "",
    val verifyCode: String = "",
    val password: String = "",
    val confirmPassword: String = "",
){
    fun isUsernameEmpty():Boolean{
        return name.trim().isEmpty() && name.trim() != "null"
    }

    fun isEmailEmpty():Boolean{
        return email.trim().isEmpty() && email.trim() != "null"
    }

    fun isNotEmail():Boolean{
        return !RegularUtils.checkEmail(email)
    }

    fun isVerifyCodeEmpty():Boolean{
        return verifyCode.trim().isEmpty() && verifyCode.trim() != "null"
    }

    fun isPwdTipVisible():Boolean{
        // True when the length, counting spaces, is outside 6 to 20: 5 or 21 gives true, 6 or 20
        // gives false.
        return password.length !in 6..20
    }

    fun isPwdNotEquals():Boolean{
        return password != confirmPassword
    }

    fun isConfirmPwdEmpty():Boolean{
        return confirmPassword.trim().isEmpty() && confirmPassword.trim() != "null"
    }

}
