/*
 * Holds one grid setting, with its register address, current value, string options and nested
 * groups and items, and turns it into BLE write commands. getCommandForWrite starts with an
 * optional leading value register, then adds every item from getAllItems, groups first and then
 * direct items. It packs these into commands of at most five registers each, and getRegSize counts
 * the same registers. The bean is passed around as a Parcelable, so the Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. autoCheck and clearInputAndError
 * hand validation and reset down to the child groups and items.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.os.Parcel
import android.os.Parcelable
import com.brilevik.base.ext.int2ByteArray2
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.utils.ble.BleCommand

data class GridConfigBean(
    val address: Int = 0,//地址
    val name: String,//显示名称
    val configName: String?="",//配置名称
    val sectionTitle: String = "",//section title
    var value: Double = Double.MAX_VALUE,//对应数值，boolean时：大于0时enable，否则disabled
    val defaultValue: Double = 0.0,//默认值
    val valueType: GridConfigValueType = GridConfigValueType.NONE,//值类型
    var stringValueIndex: Int = -1,//当前选中的字符串选项索引
    val stringOptionNames: List<String> = listOf(),//字符串选项 用于展示
    val stringOptionValues: List<Int> = listOf(), //字符串选项 用于命令值
    val groups: List<GridConfigGroupBean> = listOf(),//分组
    val items: List<GridConfigItemBean> = listOf(),//列表,勾选开关时的item
    val operationInSection: Boolean = false,//布尔型操作是否在section中
    val alwaysEnable: Boolean = false,//始终启用，不受开关影响
    val uploadKey: String = "",
):Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. valueType is rebuilt from its
     * ordinal, and null strings, including a null configName, come back as "".
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readDouble(),
        source.readDouble(),
        GridConfigValueType.values()[source.readInt()],
        source.readInt(),
        source.createStringArrayList() ?: listOf(),
        ArrayList<Int>().apply { source.readList(this, Int::class.java.classLoader) },
        source.createTypedArrayList(GridConfigGroupBean.CREATOR)?.toList() ?: listOf(),
        source.createTypedArrayList(GridConfigItemBean.CREATOR)?.toList() ?: listOf(),
        source.readInt() > 0,
        source.readInt() > 0,
        source.readString() ?: "",
    )

    @get:JvmName("stringValue") val stringValue get() = getStringValue()
    @get:JvmName("allItems") val allItems get() = getAllItems()
    @get:JvmName("regSize") val regSize get() = getRegSize()

    fun getStringValue():String
    {
        // Any index outside the option list, including the default -1, gives "".
        return if (stringValueIndex>=0 && stringValueIndex<stringOptionNames.size)
        {
            stringOptionNames[stringValueIndex]
        }else{
            ""
        }
    }
    fun getAllItems():List<GridConfigItemBean>
    {
        val list = ArrayList<GridConfigItemBean>()
        // Group items go before direct items, and this order fixes each item's register offset in
        // getCommandForWrite.
        groups.forEach { groupBean->
            list.addAll(groupBean.items)
        }
        list.addAll(items)
        return list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(address)
        dest.writeString(name)
        dest.writeString(configName)
        dest.writeString(sectionTitle)
        dest.writeDouble(value)
        dest.writeDouble(defaultValue)
        dest.writeInt(valueType.ordinal)
        dest.writeInt(stringValueIndex)
        dest.writeStringList(stringOptionNames)
        dest.writeList(stringOptionValues)
        dest.writeTypedList(groups)
        dest.writeTypedList(items)
        dest.writeInt(if (operationInSection) 1 else 0)
        dest.writeInt(if (alwaysEnable) 1 else 0)
        dest.writeString(uploadKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GridConfigBean> = object : Parcelable.Creator<GridConfigBean> {
            override fun createFromParcel(source: Parcel): GridConfigBean {
                return GridConfigBean(source)
            }

            override fun newArray(size: Int): Array<GridConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getValueString():String
    {
        return when(valueType)
        {
            GridConfigValueType.BOOLEAN->{
                BaseApplication.context.getString(if (isEnable()) R.string.text_enable else R.string.text_disabled)
            }
            GridConfigValueType.STRING->{
                // For STRING settings this shows the option's command value, not its display name.
                stringOptionValues.getOrNull(stringValueIndex)?.toString() ?: ""
            }
            else->{
                value.toString()
            }
        }
    }

    @get:JvmName("isEnableValue") val isEnable get() = isEnable()

    fun isEnable():Boolean
    {
        if (valueType== GridConfigValueType.BOOLEAN && !alwaysEnable)
        {
            // Double.MAX_VALUE is the unset default, so an unset switch counts as disabled. For
            // example, 1.0 is enabled, while 0.0 and MAX_VALUE are disabled.
            return value>0 && value != Double.MAX_VALUE
        }
        return true
    }

    val canReadAndWrite: Boolean
        get() = address != 0

    fun getCommandForWrite():List<ByteArray>
    {
        // Address 0 means the setting has no register, so there is nothing to write;
        // canReadAndWrite is false in the same case.
        if (address == 0) return listOf()

        val commands = mutableListOf<ByteArray>()

        var regAddress = address

        var regValue = mutableListOf<Int>()

        // Split the item values into commands of at most 5 registers each
        fun addItemsCommands(itemsBean:GridConfigBean)
        {
            itemsBean.getAllItems().forEach{
                regValue.add(it.getCommandInt())
                // Example: address 100, an enabled switch and 7 items. The list [1] plus 4 items
                // is flushed at register 100, regAddress becomes 105, and the last 3 items go out
                // in the final command at 105.
                if (regValue.size >= 5)
                {
                    commands.add(BleCommand.customCommand(regAddress.int2ByteArray2(),regValue))
                    // Moves past the registers just written so the next batch continues right
                    // after them.
                    regAddress += regValue.size
                    regValue = mutableListOf()
                }
            }
        }

        if (valueType == GridConfigValueType.BOOLEAN)
        {
            if (!alwaysEnable)
            {
                // A disabled switch writes only its 0 register and skips all items.
                regValue.add(if (isEnable()) 1 else 0)
                if (isEnable())
                {
                    addItemsCommands(this)
                }
            }else{
                addItemsCommands(this)
            }
        }else if (valueType == GridConfigValueType.STRING)
        {
            val optionValue = stringOptionValues.getOrNull(stringValueIndex)
            // With no valid option, the option register is skipped rather than written, so the
            // items still start at address + 1.
            if (optionValue != null) regValue.add(optionValue) else regAddress++
            addItemsCommands(this)
        }else{
            addItemsCommands(this)
        }

        // Sends whatever is left over after the last full batch of five.
        if (regValue.size > 0)
        {
            commands.add(BleCommand.customCommand(regAddress.int2ByteArray2(),regValue))
        }


        return commands
    }

    fun getRegSize():Int
    {
        var size = 0
        // Counts the leading register for non-always-enabled booleans and for STRING settings, the
        // same registers getCommandForWrite writes.
        if ((valueType == GridConfigValueType.BOOLEAN && !alwaysEnable) || valueType == GridConfigValueType.STRING)
        {
            size++
        }

        groups.forEach {
            it.items.forEach {
                size++
            }
        }

        items.forEach {
            size++
        }

        return size
    }

    fun autoCheck():Boolean
    {

        var error = false

        // A disabled switch passes without checking its items.
        if (valueType == GridConfigValueType.BOOLEAN && !isEnable())
        {
            return true
        }

        // There is no early exit, so every child's autoCheck runs even after one has failed.
        items.forEach{
            if (!it.autoCheck())
            {
                error = true
            }
        }



        groups.forEach{
            if (!it.autoCheck())
            {
                error = true
            }
        }


        return !error
    }

    fun clearInputAndError()
    {
        items.forEach{
            it.clearInputAndError()
        }
        groups.forEach{
            it.clearInputAndError()
        }
    }


}
