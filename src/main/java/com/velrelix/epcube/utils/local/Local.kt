package com.velrelix.epcube.utils.local

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/** Where the device is: country, province (admin area) and coordinates. */
data class LocalBean(
    val countryName: String,
    val countryCode: String,
    val province: String,
    val latitude: Double,
    val longitude: Double
)

/**
 * Geocodes the newest last-known location of any provider; null without a location or permission.
 * Names are empty when the geocoder finds no address.
 */
suspend fun Context.getLocal(locale: Locale = Locale.getDefault()): LocalBean? = withContext(Dispatchers.IO) {
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val location = try {
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    } catch (e: SecurityException) {
        null
    } ?: return@withContext null
    val address = try {
        @Suppress("DEPRECATION")
        Geocoder(this@getLocal, locale).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
    } catch (e: Exception) {
        null
    }
    LocalBean(
        address?.countryName ?: "",
        address?.countryCode ?: "",
        address?.adminArea ?: "",
        location.latitude,
        location.longitude
    )
}

@JvmName("getLocalOf")
suspend fun getLocal(context: Context, locale: Locale = Locale.getDefault()) = context.getLocal(locale)
