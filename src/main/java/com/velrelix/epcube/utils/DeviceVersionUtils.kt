/*
 * Classifies a device as new or old from its region and two numeric version strings, through one
 * shared instance that is made on first use.
 */
package com.velrelix.epcube.utils

import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.app.BaseApplication

class DeviceVersionUtils {

    companion object {
        @Volatile
        private var instance: DeviceVersionUtils? = null

        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            DeviceVersionUtils().also { instance = it }
        }
    }


    /**
     *  判断设备是否为新版本：非 NA 区域直接返回 true；
     *  NA 区域需固件版本不低于 02030151013520230404 且 payload 版本不低于 25。
     */
    fun isNewVersion(version:String?,payloadVersion:String?): Boolean {
        try {
            if (!BaseApplication.isNA()) {
               return true
            }
            // Null or non-numeric strings become null here instead of throwing, so they fall
            // through to false.
            val versionLon  = version?.toLongOrNull()
            val payloadVersionLon  = payloadVersion?.toLongOrNull()
            LogUtil.d("versionLon:$versionLon,payloadVersionLon:$payloadVersionLon")

            // Compared as numbers, so leading zeros do not count: "2030151013520230404" with
            // payload "25" passes.
            if (versionLon != null && versionLon >= "02030151013520230404".toLong()) {
                if (payloadVersionLon != null) {
                    if (payloadVersionLon >= 25) {
                        return true
                    }
                }
            }

        }catch (e:NumberFormatException){
            e.printStackTrace()
            LogUtil.d("isNewVersion e:$e")
        }

        return false
    }



}
