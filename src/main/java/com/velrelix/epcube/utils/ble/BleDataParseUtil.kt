/*
 * Turns JSON text received over BLE into result beans through GsonUtils, with one method per
 * response kind, and never lets a parse exception escape: each catch returns a fixed placeholder
 * bean instead. getCommandData alone combines two inputs, joining the sent request with its reply.
 */
package com.velrelix.epcube.utils.ble

import com.brilevik.base.ext.decodeHex
import com.velrelix.epcube.helper.GsonUtils

/**
 * BLE 响应数据工具
 */
object BleDataParseUtil {

    fun getState(data: String): NetInfoBean {
        return try {
            GsonUtils.fromJson(data, NetInfoBean::class.java)
        } catch (e: Exception) {
            // Any parse failure yields this placeholder, with cloud "1" and dashes for wifi and
            // SSID.
            NetInfoBean("1", "---", "---")
        }
    }

    fun getWifiSet(data: String): StateBean {
        return try {
            GsonUtils.fromJson(data, StateBean::class.java)
        } catch (e: Exception) {
            StateBean()
        }
    }

    fun getCardData(data: String): SnIccidBean {
        return try {
            GsonUtils.fromJson(data, SnIccidBean::class.java)
        } catch (e: Exception) {
            SnIccidBean()
        }
    }

    fun getNTPData(data: String): StateBean {
        return try {
            GsonUtils.fromJson(data, StateBean::class.java)
        } catch (e: Exception) {
            StateBean()
        }
    }

    fun getPowerUrlSet(data: String): StateBean {
        return try {
            GsonUtils.fromJson(data, StateBean::class.java)
        } catch (e: Exception) {
            StateBean()
        }
    }

    fun getPowerStationSet(data: String): PowerStationBean {
        return try {
            GsonUtils.fromJson(data, PowerStationBean::class.java)
        } catch (e: Exception) {
            PowerStationBean(PowerStationItemBean())
        }
    }

    /**
     * 获取解析后的 Modbus 设备数据
     *
     * [Pair.first] 中的 RawModbus 作为 currentData，[Pair.second] 为响应数据
     */
    fun getCommandData(pair: Pair<ByteArray, String>): RawModbusBean {
        return try {
            // pair.first holds the request JSON as bytes, and its RawModbus hex is decoded and
            // kept as currentData, so RawModbusBean can compare the reply with the request.
            val fromJson = GsonUtils.fromJson(String(pair.first), RawModbusBean::class.java)
            val response = GsonUtils.fromJson(pair.second, RawModbusBean::class.java)
            response.copy(
                currentData = fromJson.responseData?.decodeHex() ?: byteArrayOf(),
            )
        } catch (e: Exception) {
            // A failure in either parse or in the hex decode falls back to an empty request and
            // this fixed reply.
            RawModbusBean(byteArrayOf(), "642006000000000000B627")
        }
    }
}
