/*
 * Implements DeviceRepository by sending each call to the matching endpoint of
 * Api.provideBodyApi() and wrapping it in baseResult, so every method returns a Result. The class
 * keeps no state of its own. The one side effect is in switchDevice: after the call succeeds, it
 * rewrites the cached "user" entry so its default device id matches the new device. Methods that
 * take a HashMap either turn it into a request body with toRequestBody or pass it through
 * unchanged.
 */
package com.velrelix.epcube.di.domain.impl

import com.velrelix.epcube.data.netbean.DataSixBean
import com.velrelix.epcube.data.netbean.DataStatisticsBean
import com.velrelix.epcube.data.netbean.DeviceUpdateBean
import com.velrelix.epcube.data.netbean.DeviceUpdateStatusBean
import com.velrelix.epcube.data.netbean.HomeDataStatusBean
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.data.netbean.HomeWeatherBean
import com.velrelix.epcube.data.netbean.RefreshHomeDataStatusBean
import com.velrelix.epcube.di.domain.DeviceRepository
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.baseResult
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.utils.ble.getUserBean
import javax.inject.Inject

class DeviceRepositoryImpl @Inject constructor() : DeviceRepository {

    override suspend fun deviceList() = baseResult {
        Api.provideBodyApi().deviceList()
    }

    override suspend fun homeDeviceInfoWeather(sgSn: String) = baseResult {
        Api.provideBodyApi().homeDeviceInfoWeather(sgSn)
    }

    override suspend fun homeDeviceInfo(sgSn: String, dayMonthYearFormat: String) = baseResult {
        Api.provideBodyApi().homeDeviceInfo(sgSn, dayMonthYearFormat)
    }

    /**
     * The declared Result<RefreshHomeDataStatusBean> type shows what baseResult yields here. The
     * map is converted to a request body rather than sent as a plain map.
     */
    override suspend fun refreshHomeDeviceInfo(hashMap: HashMap<String, String>): Result<RefreshHomeDataStatusBean> = baseResult {
        Api.provideBodyApi().refreshHomeDeviceInfo(hashMap.toRequestBody())
    }


    /**
     * onSuccess runs only for a successful Result, so a failed switch leaves the cached user as it
     * was. If getUserBean returns null, the safe call skips copy and null is what gets encoded.
     */
    override suspend fun switchDevice(deviceId: String) = baseResult {
        Api.provideBodyApi().switchDevice(deviceId)
    }.onSuccess {
        // Store the newly selected device on the cached user
        MMKVUtil.encode("user", getUserBean()?.copy(defDevId = deviceId))
    }

    override suspend fun getAddressById(deviceId: String) = baseResult {
        Api.provideBodyApi().getAddressById(deviceId)
    }

    /**
     * Unlike the submit methods, the map goes to the endpoint as-is, with no toRequestBody
     * conversion.
     */
    override suspend fun queryDataElectricityV2(map: HashMap<String, String>) = baseResult {
        Api.provideBodyApi().queryDataElectricityV2(map)
    }

    override suspend fun queryDataGraphV2(map: HashMap<String, String>)= baseResult {
        Api.provideBodyApi().queryDataGraphV2(map)
    }

    override suspend fun debugUpgradeInfo(devId: String, type: String) = baseResult {
        Api.provideBodyApi().debugUpgradeInfo(devId, type)
    }

    override suspend fun submitDebugUpgrade(hashMap: HashMap<String, String>)= baseResult {
        Api.provideBodyApi().submitDebugUpgrade(hashMap.toRequestBody())
    }

    /**
     * This overload sends only devId and type. The four-argument form below also passes
     * upgradeTotal and currentDev.
     */
    override suspend fun checkUpgrade(devId: String, type: String) = baseResult {
        Api.provideBodyApi().checkUpgrade(devId, type)
    }

    override suspend fun checkUpgrade(
        devId: String,
        type: String,
        upgradeTotal: Int,
        currentDev: Int
    ) = baseResult {
        Api.provideBodyApi().checkUpgrade(devId, type, upgradeTotal, currentDev)
    }

    override suspend fun submitUpgrade(hashMap: HashMap<String, String>)= baseResult {
        Api.provideBodyApi().submitUpgrade(hashMap.toRequestBody())
    }

    /**
     * Takes the same devId and type pair as the two-argument checkUpgrade.
     */
    override suspend fun checkUpgradeResult(devId: String, type: String) = baseResult {
        Api.provideBodyApi().checkUpgradeResult(devId, type)
    }
}
