package com.brilevik.base.helper

import android.util.Log

object LogUtil {
    private const val TAG = "LogUtil"

    fun d(msg: String?, tag: String = TAG) {
        Log.d(tag, msg.toString())
    }

    /** Joins the arguments; a Throwable among them also logs its stack trace. */
    fun e(vararg msg: Any?) {
        Log.e(TAG, msg.joinToString(" "), msg.filterIsInstance<Throwable>().firstOrNull())
    }

    fun json(msg: String?) {
        Log.d(TAG, msg.toString())
    }
}
