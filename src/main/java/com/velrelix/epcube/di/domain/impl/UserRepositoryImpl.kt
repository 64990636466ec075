/*
 * Implements UserRepository by wrapping each body-API call in baseResult. On success it saves
 * parts of the response to MMKV, and it returns the Result unchanged. Failures write nothing. The
 * empty @Inject constructor lets Hilt build it for the RepositoryModule binding.
 */
package com.velrelix.epcube.di.domain.impl

import com.velrelix.epcube.data.netbean.LoginBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.di.domain.UserRepository
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.baseResult
import com.velrelix.epcube.network.util.toRequestBody
import javax.inject.Inject

class UserRepositoryImpl @Inject constructor() : UserRepository {


    override suspend fun visitorsLogin(): Result<LoginBean> {
        val result = baseResult {
            Api.provideBodyApi().visitorsLogin()
        }
        //登录成功就存储
        if (result.isSuccess) {
            val loginBean = result.getOrThrow()
            MMKVUtil.encode("is_visitors", true)
            MMKVUtil.encode("token", loginBean.token)
        }
        return result
    }

    override suspend fun requestLogin(
        account: String, password: String, captchaVerification: String
    ): Result<LoginBean> {
        val result = baseResult {
            // The map keys are the field names sent to the login endpoint once toRequestBody turns
            // the map into the request body.
            val map = hashMapOf(
                "userName" to account,
                "password" to password,
                "captchaVerification" to captchaVerification
            )
            Api.provideBodyApi().login(toRequestBody(map))
        }
        // Both branches return the same result. Success also stores the token, and stores
        // needChangePassword as is_new_user, while is_visitors is left as it was.
        return if (result.isSuccess) {
            val loginBean = result.getOrNull()!!
            MMKVUtil.encode("token", loginBean.token)
            MMKVUtil.encode("is_new_user", loginBean.needChangePassword)
            result
        } else {
            result
        }
    }

    override suspend fun base(): Result<UserBean> {
        val result = baseResult {
            Api.provideBodyApi().base()
        }
        //请求成功就存储
        if (result.isSuccess) {
            // Caches the whole UserBean under the key user.
            MMKVUtil.encode("user", result.getOrNull())
        }
        return result
    }


}
