package com.velrelix.epcube.data.netbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user, stored under "user". userType "1" is an installer, "2" a normal user.
 */
@Parcelize
data class UserBean(
    val userId: String? = null,
    val userType: String? = null,
    val defDevId: String? = null,
    val defDevSgSn: String? = null,
    val email: String? = null,
    val emailDec: String? = null,
    val phonenumber: String? = null,
    val phonenumberDec: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val password: String? = null,
    val _secure: EmailDecryptBean? = null
) : Parcelable
