/*
 * Declares the device-side data operations as suspend functions, each reporting success or failure
 * through a Kotlin Result. Callers obtain it by injection, where RepositoryModule binds it to
 * DeviceRepositoryImpl as a singleton.
 */
package com.velrelix.epcube.di.domain

import com.velrelix.epcube.data.netbean.DataSixBean
import com.velrelix.epcube.data.netbean.DataStatisticsBean
import com.velrelix.epcube.data.netbean.DeviceUpdateBean
import com.velrelix.epcube.data.netbean.DeviceUpdateStatusBean
import com.velrelix.epcube.data.netbean.HomeDataStatusBean
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.data.netbean.HomeWeatherBean
import com.velrelix.epcube.data.netbean.RefreshHomeDataStatusBean
import retrofit2.http.Query
import java.util.HashMap

interface DeviceRepository {

    suspend fun deviceList(): Result<List<HomeDeviceBean>>

    suspend fun switchDevice(@Query("id") deviceId: String): Result<Boolean>

    suspend fun getAddressById(@Query("id") deviceId: String): Result<Map<String, String>>

    suspend fun homeDeviceInfo(sgSn: String,dayMonthYearFormat:String): Result<HomeDataStatusBean>

    suspend fun homeDeviceInfoWeather(sgSn: String): Result<HomeWeatherBean>

    /**
     * Takes its request fields as a string map, as do the queryData, submitUpgrade and
     * submitDebugUpgrade calls, so the caller chooses the keys.
     */
    suspend fun refreshHomeDeviceInfo(
        hashMap: HashMap<String, String>,
    ): Result<RefreshHomeDataStatusBean>

    suspend fun checkUpgrade(devId: String, type: String): Result<DeviceUpdateBean>

    /**
     * Overload of checkUpgrade that also passes upgradeTotal and currentDev alongside the device
     * id and type.
     */
    suspend fun checkUpgrade(
        devId: String,
        type: String,
        upgradeTotal: Int,
        currentDev: Int
    ): Result<DeviceUpdateBean>

    /**
     * Returns a DeviceUpdateStatusBean, the same type that submitUpgrade yields, rather than the
     * DeviceUpdateBean of the check calls.
     */
    suspend fun checkUpgradeResult(devId: String, type: String): Result<DeviceUpdateStatusBean>

    suspend fun debugUpgradeInfo(devId: String, type: String): Result<DeviceUpdateBean>

    suspend fun queryDataElectricityV2(map: HashMap<String, String>): Result<DataSixBean>

    suspend fun queryDataGraphV2(map: HashMap<String, String>): Result<MutableList<DataStatisticsBean>>

    suspend fun submitUpgrade(hashMap: HashMap<String, String>): Result<DeviceUpdateStatusBean>

    suspend fun submitDebugUpgrade(hashMap: HashMap<String, String>): Result<Boolean>

}
