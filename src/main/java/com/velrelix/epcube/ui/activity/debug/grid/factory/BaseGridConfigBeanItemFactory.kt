/*
 * Base class for factories that each describe one grid settings group. generateDefault builds the
 * bean. acceptBleDataForRead cuts the bean's registers out of a Modbus reply, and generateFromByte
 * decodes them into the bean and its items. saveToBle sends the bean's write commands over
 * Bluetooth, and setNetworkParams adds fields for upload. Both reply checks, for a failed read and
 * for a write, match a reply to the bean through its address.
 */
package com.velrelix.epcube.ui.activity.debug.grid.factory

import android.content.Context
import com.brilevik.base.ext.int2ByteArray2
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigValueType
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.RawModbusBean
import java.math.BigDecimal
import kotlin.math.pow

abstract class BaseGridConfigBeanItemFactory(
    val context: Context,
    val type: GridConfigBeanType,
) {
    abstract fun generateDefault(): GridConfigBean

    /**
     * 读取到的字节数组
     */
    open fun generateFromByte(bean: GridConfigBean, values: List<Int>): GridConfigBean {
        // A bean that cannot be read or written is returned as it is, and values is never touched.
        if (!bean.canReadAndWrite) return bean
        // ref is a cursor into values. Each register that is consumed moves it forward by one, so
        // the header register, if any, comes before the items.
        var ref = 0
        var changeValue = bean
        // For a STRING bean, the first register is matched against its option values. 0xFF is the
        // fallback only when that register is missing.
        if (bean.valueType == GridConfigValueType.STRING) {
            changeValue = bean.copy(
                stringValueIndex = readStringValueForIndex(
                    values,
                    ref,
                    0xFF,
                    bean.stringOptionValues
                )
            )
            ref += 1
        } else if (bean.valueType == GridConfigValueType.BOOLEAN && !bean.alwaysEnable) {
            changeValue =
                bean.copy(value = if (values[ref] > 0) 1.0 else 0.0)
            ref += 1
        } else {
            // Other beans, including an alwaysEnable BOOLEAN, use no header register, so the items
            // start at register 0.
            changeValue = bean.copy()
        }

        // Items are changed in place rather than copied, so the returned bean and the input bean
        // share the updated items.
        bean.allItems.forEach { item ->
            var commandInt = values[ref]
            if (item.valueType == GridConfigValueType.STRING) {
                item.stringValueIndex =
                    readStringValueForIndex(
                        values,
                        ref,
                        item.defaultValue.toInt(),
                        item.stringOptionValues
                    )
            } else if (item.valueType == GridConfigValueType.BOOLEAN) {
                item.value = if (values[ref] > 0) 1.0 else 0.0
            } else if (item.valueType == GridConfigValueType.NUMBER) {
                LogUtil.d("read commandInt:$commandInt")
                // When the allowed range goes below zero, the 16-bit register is read as signed.
                // For example, 0xFFF6 (65526) becomes 65526 - 65536 = -10.
                if (item.min < 0) {
                    if (commandInt >= 0x8000) {
                        commandInt -= 0x10000
                    }
                }
                // With a transformer, the register is divided by it and cut down to radio decimal
                // places. Without one, it is divided by 10^radio, so radio 3 turns 950 into 0.95.
                if (item.transformer != 1.0) {
                    val db = BigDecimal.valueOf(commandInt / item.transformer)
                        .setScale(item.radio, BigDecimal.ROUND_DOWN)
                    item.value = db.toDouble()
                } else {
                    item.value =
                        (commandInt / 10.0.pow(item.radio.toDouble()))
                }
            }
            ref += 1
        }
        return changeValue
    }

    open fun readStringValueForIndex(
        values: List<Int>,
        index: Int,
        defaultValue: Int,
        stringOptionValues: List<Int>
    ): Int {
        // An index outside values falls back to defaultValue. For example, options [1, 0] with a
        // read value of 5 gives index 1, the last option. With an empty option list the result is
        // -1.
        val value = if (index < 0 || index > values.lastIndex) defaultValue else {
            values[index]
        }
        var stringValueIndex = stringOptionValues.indexOf(value)
        if (stringValueIndex < 0) stringValueIndex = stringOptionValues.lastIndex
        return stringValueIndex
    }

    /**
     * 根据配置信息生成发送的字节数字
     */
    open fun saveToBle(bean: GridConfigBean) {
        // Commands are written one after another, in the order getCommandForWrite returns them.
        if (bean.canReadAndWrite) {
            bean.getCommandForWrite().forEach {
                BluetoothUtils.instance.bleWrite(it)
            }
        }
    }

    /**
     * 用于设置提交到接口的参数
     */
    open fun setNetworkParams(
        bean: GridConfigBean,
        hashMap: HashMap<String, Any>,
    ) {

    }

    open fun acceptBleDataForRead(
        bean: GridConfigBean,
        data: RawModbusBean
    ): GridConfigBean? {
        // Returns null when the bean has no registers, or when the reply does not cover the bean's
        // whole register range.
        if (bean.regSize > 0) {
            val modBusPack = data
            val command = modBusPack.command
            // 起始寄存器地址，高字节在前，按无符号字节计算
            val startAddr = (command[0].toInt() and 0xFF) * 256 + (command[1].toInt() and 0xFF)
            val content = modBusPack.value
            // Example: a reply that starts at 28950, for a bean at 28953 with regSize 2, gives
            // offset 3. The content then needs at least 5 values, and values 3 and 4 are decoded.
            val offset = bean.address - startAddr
            val contentSize = content.size
            if (offset >= 0 && contentSize >= offset + bean.regSize) {
                val subList = content.subList(offset, offset + bean.regSize)
                return generateFromByte(bean, subList)
            }
        }
        return null
    }

    open fun acceptBleDataForReadFail(
        bean: GridConfigBean,
        data: RawModbusBean
    ): Boolean {
        // Returns true when data.isCommand accepts the bean's address in the two-byte form made by
        // int2ByteArray2. The write check below uses the same test.
        return data.isCommand(int2ByteArray2(bean.address))
    }

    open fun acceptBleDataForWrite(
        bean: GridConfigBean,
        data: RawModbusBean
    ): Boolean {
        return data.isCommand(int2ByteArray2(bean.address))
    }
}
