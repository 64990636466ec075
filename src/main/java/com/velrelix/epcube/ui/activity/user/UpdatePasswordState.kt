/*
 * Holds the three password fields typed on the change-password screen and checks them. Each check
 * reads only these fields: whether any is blank, whether any length falls outside 6 to 20
 * characters, and whether the new password and its confirmation differ.
 */
package com.velrelix.epcube.ui.activity.user

data class UpdatePasswordState(
    val old_password: String = "",
    val new_password: String = "",
    val again_password: String = "",

    ) {

    //密码或确认密码为空
    fun isPasswordEmpty(): Boolean {
        // True when any one of the three fields is empty after trimming, so input of only spaces
        // counts as empty.
        return old_password.trim().isEmpty() && old_password.trim() != "null"
                || new_password.trim().isEmpty() && new_password.trim() != "null"
                || again_password.trim().isEmpty() && again_password.trim() != "null"
    }

    //6～20位字符
    fun isPwdTipVisible(): Boolean {
        // Lengths are untrimmed and bounds are inclusive: "abcde" (5) shows the tip, "abcdef" (6)
        // does not.
        if (!(old_password.length in 6..20
                    && new_password.length in 6..20
                    && again_password.length in 6..20))
            return true
        return false
    }

    //两次输入密码是否一致
    fun isPwdNotEquals(): Boolean {
        // Exact, case-sensitive comparison without trimming, so "abc " and "abc" differ.
        return new_password != again_password
    }
}
