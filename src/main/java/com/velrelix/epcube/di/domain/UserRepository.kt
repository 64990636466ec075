/*
 * Declares visitor login, credential login with a captcha verification value, and a base profile
 * fetch, each returning a Kotlin Result.
 */
package com.velrelix.epcube.di.domain

import com.velrelix.epcube.data.netbean.LoginBean
import com.velrelix.epcube.data.netbean.UserBean

interface UserRepository {

    suspend fun visitorsLogin(): Result<LoginBean>

    suspend fun requestLogin(
        account: String, password: String, captchaVerification: String
    ): Result<LoginBean>

    suspend fun base(): Result<UserBean>
}
