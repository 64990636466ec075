package com.brilevik.base.helper

import android.util.Log

object LogUtil {
    private const val TAG = "LogUtil"

    fun d(msg: String?, tag: String = TAG) {
        Log.d(tag, msg.toString())
    }

    /** One argument (a Throwable logs its stack trace) or a tag and a message. */
    fun e(vararg msg: Any?) {
        Log.e(TAG, msg.joinToString(" "), msg.firstOrNull() as? Throwable)
    }

    fun json(msg: String?) {
        Log.d(TAG, msg.toString())
    }
}
