/*
 * Routes grid-configuration beans to one per-type item factory each, held in a shared companion
 * map keyed by config name, so a list of beans can be built from defaults, sent over BLE, matched
 * against BLE replies and turned into network or PDF parameters. The map is filled only by
 * initFactory, which only getGridConfigListForArea calls, so that call must come first; before it,
 * every other method finds no factory and skips each bean. A typical path is: get the defaults for
 * an area, call loadGridConfigFromBle to request one register block, then pass each reply to the
 * matching accept method.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.brilevik.base.ext.int2ByteArray2
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.utils.LanguageUtil
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigArea
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType
import com.velrelix.epcube.utils.LogUtil
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.RawModbusBean
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class GridConfigBeanFactory {
    companion object {
        /**
         * Shared by every caller for the life of the process; the other methods look entries up by
         * each bean's name, so a bean whose name is not one of these keys finds no factory and is
         * skipped.
         */
        private val factoryCache = HashMap<String, BaseGridConfigBeanItemFactory>()

        private fun initFactory(context: Context) {
            // The map is filled once, so later calls keep the factories built with the first
            // context passed, whatever context they are given.
            if (factoryCache.isNotEmpty()) return
            factoryCache[GridConfigBeanType.BackUpType.configName] =
                BackupTypeFactory(context)
            factoryCache[GridConfigBeanType.GridStand.configName] =
                GridStandFactory(context)
            factoryCache[GridConfigBeanType.PermitService.configName] =
                PermitServiceFactory(context)
            factoryCache[GridConfigBeanType.NormalRamp.configName] =
                NormalRampFactory(context)
            factoryCache[GridConfigBeanType.SoftStartRamp.configName] =
                SoftStartRampFactory(context)
            factoryCache[GridConfigBeanType.UnintentionalIsland.configName] =
                UnintentionalIslandFactory(
                    context
                )
            factoryCache[GridConfigBeanType.TripAndRideThrough.configName] =
                TripAndRideThroughFactory(
                    context
                )
            factoryCache[GridConfigBeanType.FixPowerFact.configName] =
                FixPowerFactFactory(
                    context
                )
            factoryCache[GridConfigBeanType.ConstantReactivePower.configName] =
                ConstantReactivePowerFactory(
                    context
                )
            factoryCache[GridConfigBeanType.VoltWatt.configName] =
                VoltWattFactory(
                    context
                )
            factoryCache[GridConfigBeanType.ActivePowerReactivePower.configName] =
                ActivePowerReactivePowerFactory(
                    context
                )
            factoryCache[GridConfigBeanType.VoltVar.configName] =
                VoltVarFactory(
                    context
                )
            factoryCache[GridConfigBeanType.FreqWatt.configName] =
                FreqWattFactory(
                    context
                )
            factoryCache[GridConfigBeanType.UninterruptibleBackup.configName] =
                UninterruptibleBackupFactory(
                    context
                )
        }

        /**
         * The !! throws a NullPointerException if initFactory has not run or the type was never
         * registered.
         */
        private fun getDefaultGridConfigBean(type: GridConfigBeanType): GridConfigBean =
            factoryCache[type.configName]!!.generateDefault()

        /**
         * Beans are handed to their factories in list order; a bean with no factory is still
         * logged but nothing is sent for it.
         */
        fun saveToBle(beanList: List<GridConfigBean>) {
            beanList.forEach { gridConfigBeanItem ->
                LogUtil.d("蓝牙传输电网配置：" + gridConfigBeanItem.name + " ->" + gridConfigBeanItem.getValueString())
                factoryCache[gridConfigBeanItem.name]?.saveToBle(gridConfigBeanItem)
            }
        }

        /**
         * Each factory decides whether this reply belongs to its bean; a null result drops the
         * bean, so the returned list can be shorter than the input or empty.
         */
        fun acceptBleDataForRead(
            beanList: List<GridConfigBean>,
            data: RawModbusBean
        ): List<GridConfigBean> {
            val result = ArrayList<GridConfigBean>()
            beanList.forEach { gridConfigBeanItem ->
                factoryCache[gridConfigBeanItem.name]?.acceptBleDataForRead(
                    gridConfigBeanItem,
                    data
                )?.apply {
                    result.add(this)
                }
            }
            return result
        }

        /**
         * Returns the input beans themselves, not new ones, and only those whose factory returned
         * true; false and null both leave the bean out.
         */
        fun acceptBleDataForWrite(
            beanList: List<GridConfigBean>,
            data: RawModbusBean
        ): List<GridConfigBean> {
            val result = ArrayList<GridConfigBean>()
            beanList.forEach { gridConfigBeanItem ->
                factoryCache[gridConfigBeanItem.name]?.acceptBleDataForWrite(
                    gridConfigBeanItem,
                    data
                )?.apply {
                    if (this) {
                        result.add(gridConfigBeanItem)
                    }
                }
            }
            return result
        }

        /**
         * Every factory is asked, with no early exit; the result is true if at least one of them
         * claims the failed read.
         */
        fun acceptBleDataForReadFail(
            beanList: List<GridConfigBean>,
            data: RawModbusBean
        ): Boolean {
            var result = false
            beanList.forEach { gridConfigBeanItem ->
                factoryCache[gridConfigBeanItem.name]?.apply {
                    if (acceptBleDataForReadFail(gridConfigBeanItem, data)) result = true
                }
            }
            return result
        }

        /**
         * All factories write into the same map, so a later bean that uses the same key overwrites
         * an earlier one.
         */
        fun setNetworkParams(beanList: List<GridConfigBean>, hashMap: HashMap<String, Any>) {
            beanList.forEach { gridConfigBeanItem ->
                factoryCache[gridConfigBeanItem.name]?.setNetworkParams(
                    gridConfigBeanItem,
                    hashMap
                )
            }
        }

        /**
         * Builds fresh default beans on every call. OutSide gets BackUpType then GridStand,
         * California gets only GridStand, and any other area gets the nine-entry list; types such
         * as ConstantReactivePower are registered but not returned here.
         */
        fun getGridConfigListForArea(context: Context, area: GridConfigArea): List<GridConfigBean> {
            initFactory(context)
            return if (area == GridConfigArea.OutSide) {
                listOf(
                    GridConfigBeanType.BackUpType,
                    GridConfigBeanType.GridStand,
                ).map { getDefaultGridConfigBean(it) }
            } else if (area == GridConfigArea.California) {
                listOf(
                    GridConfigBeanType.GridStand,
                ).map { getDefaultGridConfigBean(it) }
            } else {
                listOf(
                    GridConfigBeanType.PermitService,
                    GridConfigBeanType.NormalRamp,
                    GridConfigBeanType.SoftStartRamp,
                    GridConfigBeanType.UnintentionalIsland,
                    GridConfigBeanType.TripAndRideThrough,
                    GridConfigBeanType.FixPowerFact,
                    GridConfigBeanType.VoltWatt,
                    GridConfigBeanType.VoltVar,
                    GridConfigBeanType.FreqWatt,
                ).map { getDefaultGridConfigBean(it) }
            }
        }

        /**
         * Sends one contiguous read that starts at the first bean's address and spans the sum of
         * every regSize, so the list must be in register order with no gaps; an empty list throws
         * at beanList[0]. For example, BackUpType with regSize 1 followed by a bean with regSize 2
         * gives regCount 1 + 2 + 1 = 4.
         */
        fun loadGridConfigFromBle(beanList: List<GridConfigBean>): Boolean {
            var startReg = beanList[0].address
            var regCount = 0
            beanList.forEach { regCount += it.regSize }
            //如果是后备电源类型，需多读取一个寄存器
            if (beanList[0].name == GridConfigBeanType.BackUpType.configName) {
                regCount += 1
            }
            // When the total is zero, no command is sent, and the false return tells the caller
            // that no reply is pending.
            if (regCount > 0) {
                val command =
                    BleCommand.toRawJson(BleCommand.getMoreValue(int2ByteArray2(startReg), regCount))
                        .toByteArray()
                BluetoothUtils.getInstance().bleWrite(command)
            }
            return regCount > 0
        }

        /**
         * Flattens beans into name/value maps: a BOOLEAN bean adds "1" or "0", a STRING bean adds
         * its stringValue, and a bean of any other type adds nothing for itself; each of its
         * allItems then adds its own map.
         */
        fun generatePdfParams(beanList: List<GridConfigBean>): HashMap<String, Any> {
            //名称直接作为键使用
            fun toKey(key: String): String = key
            val pdfItems = arrayListOf<Map<String, String>>()
            beanList.forEach {
                if (it.valueType == GridConfigValueType.BOOLEAN) {
                    pdfItems.add(
                        mapOf(
                            "name" to toKey(it.name),
                            "value" to (if (it.isEnable) 1 else 0).toString()
                        )
                    )
                } else if (it.valueType == GridConfigValueType.STRING) {
                    pdfItems.add(
                        mapOf(
                            "name" to toKey(it.name),
                            "value" to it.stringValue
                        )
                    )
                }
                it.allItems.forEach { item ->
                    pdfItems.add(mutableMapOf("name" to toKey(item.name)).apply {
                        if (item.valueType == GridConfigValueType.BOOLEAN) {
                            put("value", (if (item.isEnable) 1 else 0).toString())
                        } else if (item.valueType == GridConfigValueType.STRING) {
                            put("value", item.stringValue)
                        } else if (item.valueType == GridConfigValueType.NUMBER) {
                            // Double.MAX_VALUE is treated as having no value and is printed as 0.
                            val value = if (item.value == Double.MAX_VALUE) 0.0 else item.value
                            // The same radio is used for the value, min and max, so all three are
                            // formatted the same way.
                            put("value", value.toNumberString(item.radio))
                            put(
                                "range",
                                item.min.toNumberString(item.radio) + " ~ " + item.max.toNumberString(
                                    item.radio
                                )
                            )
                            if (item.unit.isNotEmpty()) {
                                // The unit is URL-encoded as UTF-8, so "%" becomes "%25" and
                                // "%Irate/s" becomes "%25Irate%2Fs".
                                put(
                                    "unit",
                                    URLEncoder.encode(
                                        item.unit,
                                        StandardCharsets.UTF_8.toString()
                                    )
                                )
                            }
                        }
                    })
                }
            }
            return hashMapOf<String, Any>().apply {
                put("grid_config_list", pdfItems)
                // The locale comes from the application context, not from any context passed to
                // this class.
                put("locale", LanguageUtil.getLanguage(BaseApplication.context))
            }
        }
    }
}
