/*
 * Holds one editable configuration entry: its typed value, its validation state, any pending user
 * input, and its conversion to an integer command. Typed input goes into inputText with
 * needCheckInputText set. autoCheck then hands it to checkInputString, which parses it and checks
 * it against min and max. On success it stores the value and clears the input; on failure it sets
 * errorMessage. getCommandInt encodes the value by valueType, and the Parcelable write and read
 * paths must list the fields in the same order.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.os.Parcel
import android.os.Parcelable
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Double.MAX_VALUE in value marks an entry with no value yet; autoCheck and isEnable both test for
 * it.
 */
data class GridConfigItemBean(
    val name: String,//配置显示名称
    val configName: String = "",//配置命令的名字
    var value: Double = Double.MAX_VALUE,//数值
    val radio: Int = 0,//小数位数
    val transformer: Double = 1.0,//转换系数

    val unit: String = "",
    val defaultValue: Double = 0.0,
    val valueType: GridConfigValueType = GridConfigValueType.NUMBER,

    var stringValueIndex: Int = -1,
    val stringOptionNames: List<String> = emptyList(),
    val stringOptionValues: List<Int> = emptyList(),

    val min: Double = 0.0,
    val max: Double = 0.0,
    var errorMessage: String = "",

    var inputText: String? = null,
    var needCheckInputText: Boolean = false,

    ) : Parcelable {
    /**
     * The getter gets a different JVM name because the default name for isEnable would clash with
     * the isEnable() function below.
     */
    @get:JvmName("isEnableValue") val isEnable get() = isEnable()
    fun isEnable(): Boolean {
        //常规的boolean为正数就为使能
        if (valueType == GridConfigValueType.BOOLEAN) {
            // A BOOLEAN counts as disabled when it is zero, negative or still unset; every other
            // type always reports enabled.
            if (value <= 0f || value == Double.MAX_VALUE) {
                return false
            }
        }
        return true
    }

    fun getCommandInt(): Int {
        var result: Int
        if (valueType == GridConfigValueType.BOOLEAN) {
            result = if (isEnable()) 1 else 0
        } else if (valueType == GridConfigValueType.STRING) {
            // stringValueIndex must point into stringOptionValues here; autoCheck rejects a
            // negative index for STRING items.
            result = stringOptionValues[stringValueIndex]
        } else {
            //toInt()为截断取整 Math.floor向下取整
            if (transformer == 1.0) {
                // The value is scaled by 10^radio and rounded, then a negative result is wrapped
                // into 16-bit two's complement. For example, 12.34 with radio 1 gives 123, and
                // -1.5 with radio 1 gives -15 and then 65521.
                result = (value.times(10.0.pow(radio.toDouble()))).roundToInt()
                if (result < 0) {
                    result += 0x10000
                }
                LogUtil.d("commandInt--result:$result")
            } else {
                //转换系数不为1时按系数换算
                result = Math.floor(value*transformer).toInt()
                if (result < 0) {
                    result += 0x10000
                }
                LogUtil.d("commandInt--result:$result")
            }
        }


        return result
    }

    @get:JvmName("stringValue") val stringValue get() = getStringValue()
    fun getStringValue(): String {
        // Returns an empty string for the unselected index -1 or any index past the option list.
        return if (stringValueIndex in 0 until stringOptionNames.size) {
            stringOptionNames[stringValueIndex]
        } else {
            ""
        }
    }

    /**
     * If the text is missing, not a number or out of range, the stored value stays as it was and
     * needCheckInputText stays set. Passing clearInput as false keeps the accepted text in
     * inputText.
     */
    fun checkInputString(clearInput: Boolean = true) {
        val double = inputText?.toDoubleOrNull()
        if (double == null) {
            errorMessage =
                "${BaseApplication.context.getString(R.string.text_range)} ${min.toNumberString(radio)} ~ ${max.toNumberString(radio)}"
            return
        }
        if (double < min || double > max) {
            errorMessage =
                "${BaseApplication.context.getString(R.string.text_range)} ${min.toNumberString(radio)} ~ ${max.toNumberString(radio)}"
            return
        } else {
            value = double
            errorMessage = ""
            if (clearInput) {
                inputText = null
            }
            needCheckInputText = false
        }
    }

    /**
     * 检查当前值是否符合要求
     */
    fun autoCheck(clearInput: Boolean = true): Boolean {
        // Pending typed text takes priority over the stored value; only the parsed text is
        // validated in that case.
        if (needCheckInputText) {
            checkInputString(clearInput)
            return errorMessage.isEmpty()
        }

        if (valueType == GridConfigValueType.NUMBER) {
            // An unset NUMBER is reported with the same range message as an out-of-range one.
            if (value == Double.MAX_VALUE) {
                errorMessage =
                    "${BaseApplication.context.getString(R.string.text_range)} ${min.toNumberString(radio)} ~ ${max.toNumberString(radio)}"
            } else {
                if (value < min || value > max) {
                    errorMessage =
                        "${BaseApplication.context.getString(R.string.text_range)} ${min.toNumberString(radio)} ~ ${max.toNumberString(radio)}"
                } else {
                    errorMessage = ""
                }
            }
        } else if (valueType == GridConfigValueType.STRING) {
            //如果是选择，需要有值
            if (stringValueIndex < 0) {
                errorMessage = BaseApplication.context.getString(R.string.text_please_click_and_select_an_option)
            } else {
                errorMessage = ""
            }

        } else if (valueType == GridConfigValueType.BOOLEAN) {
            // An unset or negative BOOLEAN is normalised to 0, meaning disabled, so a BOOLEAN
            // always passes.
            if (value < 0 || value == Double.MAX_VALUE) {
                value = 0.0
            }
            errorMessage = ""
        } else {
            errorMessage = ""
        }

        return errorMessage.isEmpty()
    }

    /**
     * Resets only the input and error state; value is left unchanged.
     */
    fun clearInputAndError() {
        errorMessage = ""
        inputText = null
        needCheckInputText = false
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GridConfigItemBean> = object : Parcelable.Creator<GridConfigItemBean> {
            override fun createFromParcel(source: Parcel): GridConfigItemBean {
                return GridConfigItemBean(source)
            }

            override fun newArray(size: Int): Array<GridConfigItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order must match the reading constructor field by field. valueType is stored as
     * its ordinal, so reordering the enum would change how stored parcels are read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.configName)
        dest.writeDouble(this.value)
        dest.writeInt(this.radio)
        dest.writeDouble(this.transformer)
        dest.writeString(this.unit)
        dest.writeDouble(this.defaultValue)
        dest.writeInt(this.valueType.ordinal)
        dest.writeInt(this.stringValueIndex)
        dest.writeStringList(this.stringOptionNames)
        dest.writeList(this.stringOptionValues)
        dest.writeDouble(this.min)
        dest.writeDouble(this.max)
        dest.writeString(this.errorMessage)
        dest.writeString(this.inputText)
        dest.writeInt(if (this.needCheckInputText) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a null string falls back to an
     * empty string except for inputText.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readDouble(),
        source.readInt(),
        source.readDouble(),
        source.readString() ?: "",
        source.readDouble(),
        GridConfigValueType.values()[source.readInt()],
        source.readInt(),
        source.createStringArrayList() ?: emptyList(),
        mutableListOf<Int>().apply {
            source.readList(this, Int::class.java.classLoader)
        },
        source.readDouble(),
        source.readDouble(),
        source.readString() ?: "",
        source.readString(),
        source.readInt() > 0
    )
}
