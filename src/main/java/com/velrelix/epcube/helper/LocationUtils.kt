/*
 * Queries the platform LocationManager for location state and opens the system location settings
 * screen. isAppGpsSettings uses the context it is given, while the other two go through
 * BaseApplication.context.
 */
package com.velrelix.epcube.helper

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import com.velrelix.epcube.app.BaseApplication

object LocationUtils {
    private fun manager(context: Context) = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Whether the GPS provider is switched on. */
    fun isAppGpsSettings(context: Context) = manager(context).isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun isLocationEnabled() = LocationManagerCompat.isLocationEnabled(manager(BaseApplication.context))

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an application
     * context rather than an Activity.
     */
    fun openGpsSettings() = BaseApplication.context.startActivity(
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
