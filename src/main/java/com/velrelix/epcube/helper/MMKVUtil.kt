/*
 * Wraps a private SharedPreferences file named mmkv with typed put and get helpers and removals of
 * key groups. init must run before any other call, since kv is lateinit and reading it earlier
 * throws. Writes use apply, so they land in memory at once and reach disk in the background.
 */
package com.velrelix.epcube.helper

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.velrelix.epcube.constans.MMKVKey

/**
 * Key-value store over SharedPreferences (MMKV's native library does not load on the JVM).
 * Parcelables are kept as Base64 of their marshalled Parcel.
 */
object MMKVUtil {
    private lateinit var kv: SharedPreferences

    fun init(context: Context) {
        kv = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE)
    }

    /**
     * A null Boolean removes the key, so decodeBoolean then falls back to its default.
     */
    fun encode(key: String, value: Boolean?) = kv.edit().apply { if (value == null) remove(key) else putBoolean(key, value) }.apply()
    fun encode(key: String, value: Int) = kv.edit().putInt(key, value).apply()
    fun encode(key: String, value: Long) = kv.edit().putLong(key, value).apply()
    fun encode(key: String, value: Float) = kv.edit().putFloat(key, value).apply()
    /**
     * SharedPreferences treats putString with null as removing the key.
     */
    fun encode(key: String, value: String?) = kv.edit().putString(key, value).apply()

    fun encode(key: String, value: Parcelable?) {
        val parcel = Parcel.obtain()
        try {
            // Writes the class name along with the contents, so readParcelable can rebuild the
            // object. For a null value the Base64 step is skipped and the key is removed.
            parcel.writeParcelable(value, 0)
            encode(key, value?.let { Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP) })
        } finally {
            parcel.recycle()
        }
    }

    /**
     * A missing key gives an empty string, never null.
     */
    fun decodeString(key: String): String = kv.getString(key, null) ?: ""
    fun decodeBoolean(key: String, def: Boolean = false) = kv.getBoolean(key, def)
    fun decodeInt(key: String) = kv.getInt(key, 0)
    fun decodeLong(key: String) = kv.getLong(key, 0L)
    fun decodeFloat(key: String, def: Float = 0f) = kv.getFloat(key, def)

    fun <T : Parcelable> decodeParcelable(key: String, clazz: Class<T>): T? {
        // Returns null when no string is stored, before any Parcel is obtained.
        val bytes = Base64.decode(kv.getString(key, null) ?: return null, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            clazz.cast(parcel.readParcelable<T>(clazz.classLoader))
        } catch (e: RuntimeException) {
            null
        } finally {
            parcel.recycle()
        }
    }

    private fun remove(vararg keys: String) = kv.edit().apply { keys.forEach { remove(it) } }.apply()

    fun clearInstallData() = remove("INSTALL_BEAN", "INSTALL_LITE_BEAN")

    fun logout() = remove("token", "user", "is_visitors")

    /** The account is gone: also forget the remembered login. */
    fun logoff() = remove("token", "user", "is_visitors", "password", MMKVKey.email)
}
