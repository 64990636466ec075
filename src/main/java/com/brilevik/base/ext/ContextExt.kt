/*
 * Wraps two lookups on a Context: an intent that opens this app's page in the system settings, and
 * the installed version name. Each has a twin that Java can call.
 */
package com.brilevik.base.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** This app's page in the system settings. */
fun Context.getAppDetailSettingIntent(): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))

@JvmName("getAppDetailSettingIntentOf")
fun getAppDetailSettingIntent(context: Context): Intent = context.getAppDetailSettingIntent()

/**
 * A null versionName falls back to an empty string.
 */
fun Context.getVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

@JvmName("getVersionNameOf")
fun getVersionName(context: Context): String = context.getVersionName()
