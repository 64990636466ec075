package com.velrelix.epcube.utils

import android.content.Context
import android.util.Log
import com.brilevik.base.helper.LogUtil as BaseLogUtil

/** Forwards to the base library's LogUtil; adds the error-with-throwable form. */
object LogUtil {
    fun d(msg: String?) = BaseLogUtil.d(msg)
    fun e(msg: Any?) = BaseLogUtil.e(msg)
    fun e(context: Context, msg: String, e: Throwable) = BaseLogUtil.e("$msg\n${Log.getStackTraceString(e)}")
}
