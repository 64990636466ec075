/*
 * Context extensions that wipe the app's push notifications and badge; the sign-out variant also
 * stops push delivery and removes the device alias.
 */
@file:JvmName("JPushConstantsKt")

package com.velrelix.epcube.push

import android.app.NotificationManager
import android.content.Context

import androidx.core.content.ContextCompat

import com.engagelab.privates.push.api.MTPushPrivatesApi

fun Context.clearNotifyAndCloseNotify() {
    clearNotify()
    MTPushPrivatesApi.turnOffPush(this)
    // The DELETE_ALIAS sequence routes the result to the receiver's delete branch, which only logs
    // it.
    MTPushPrivatesApi.clearAlias(this, JPushConstants.DELETE_ALIAS)
}

fun Context.clearNotify() {
    MTPushPrivatesApi.setNotificationBadge(this, 0)
    MTPushPrivatesApi.clearNotification(this)
    val nm = ContextCompat.getSystemService(this, NotificationManager::class.java)
    nm?.cancelAll()
}
