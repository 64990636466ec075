/*
 * Turns a failed network call into a pair of status code and localized message. HTTP errors keep
 * their status code, and every other throwable maps to -1 with a message chosen by its type. A 403
 * also signs the user out: it disconnects all BLE devices, clears the stored login and
 * notifications, and leaves the login screen as the remaining activity.
 */
package com.velrelix.epcube.helper

import android.content.Intent
import com.brilevik.base.helper.ActivityStackManager
import com.brilevik.base.helper.LogUtil
import com.clj.fastble.BleManager
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.push.clearNotifyAndCloseNotify
import com.velrelix.epcube.ui.activity.login.LoginActivity
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Non-extension form for callers without a receiver. The JVM name avoids a clash with the
 * extension below, which compiles to the same parameter list.
 */
@JvmName("callOn")
fun call(receiver: Any, throwable: Throwable) = receiver.call(throwable)

fun Any.call(throwable: Throwable): Pair<Int, String> {
    // Branches are tried in order, and JsonSyntaxException is a subclass of JsonParseException, so
    // syntax errors get the connect-error text rather than the parse-error one.
    return when (throwable) {
        is HttpException -> {
            val exception: HttpException = throwable
            // Reads the raw error body only to log it; when there is no body, a fallback text is
            // logged.
            LogUtil.d(exception.response()?.errorBody()?.string() ?: "unknown error")
            val msg = when (exception.code()) {
                500 -> {
                    BaseApplication.context.getString(R.string.server_internal_error)
                }
                403 -> {
                    //token过期，请到登录页面登录
                    BleManager.getInstance().disconnectAllDevice();
                    MMKVUtil.logout();
                    ActivityStackManager.topActivity.clearNotifyAndCloseNotify()
                    val topActivity = ActivityStackManager.topActivity
                    topActivity.startActivity(
                        Intent(
                            topActivity,
                            LoginActivity::class.java
                        )
                    )
                    ActivityStackManager.finishOtherActivity(LoginActivity::class.java)
                    BaseApplication.context.getString(R.string.token_time_out)
                }
                404 -> {
                    BaseApplication.context.getString(R.string.not_found)
                }
                else -> {
                    BaseApplication.context.getString(R.string.bad_network)
                }
            }
            // The message follows the status code: a 404 yields 404 paired with the not-found
            // text, and an unlisted code such as 502 gets the bad-network text.
            exception.code() to msg
        }
        is ConnectException, is UnknownHostException -> {
            -1 to BaseApplication.context.getString(R.string.connect_error)
        }
        is InterruptedIOException -> {
            -1 to BaseApplication.context.getString(R.string.connect_timeout)
        }
        is JsonSyntaxException, is MalformedJsonException -> {
            -1 to BaseApplication.context.getString(R.string.connect_error)
        }
        is JsonParseException, is JSONException, is ParseException -> {
             // 均视为解析错误
            -1 to BaseApplication.context.getString(R.string.parse_error)
        }
        else -> {
            -1 to BaseApplication.context.getString(R.string.unknown_error)
        }
    }
}
