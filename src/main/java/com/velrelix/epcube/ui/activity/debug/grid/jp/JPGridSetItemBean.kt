package com.velrelix.epcube.ui.activity.debug.grid.jp

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class JPGridSetItemBean(
    val radio: Int = 2,
    val min: Int = 0,
    val max: Int = 0,

    // Display value = command value * showConvert; command value = input * commandConvert
    val showConvert: Double = 0.0,
    val commandConvert: Int = 0,
    val title: String = "",
    val unit: String = "",
    val isMarginTop: Boolean = false,
    var commandValue: Int = 0, //key value
    var showValue: String = "", //user sees the value
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them, so both methods must change
     * together.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readDouble(),
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt() != 0,
        source.readInt(),
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(radio)
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeDouble(showConvert)
        dest.writeInt(commandConvert)
        dest.writeString(title)
        dest.writeString(unit)
        dest.writeInt(if (isMarginTop) 1 else 0)
        dest.writeInt(commandValue)
        dest.writeString(showValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prompt the user for the setting range
     */
    fun hintInfo(): String {
        // ROUND_DOWN truncates instead of rounding. For example, min 1234 with showConvert 0.01
        // and radio 2 gives "12.34", and max 99999 gives "999.99".
        val minShow = BigDecimal.valueOf(min * showConvert).setScale(radio, BigDecimal.ROUND_DOWN)
            .toString()
        val maxShow = BigDecimal.valueOf(max * showConvert).setScale(radio, BigDecimal.ROUND_DOWN)
            .toString()
        return "$minShow ~ $maxShow"
    }

    fun errorInfo(): String {
        return "Range ${hintInfo()}"
    }

    fun onlyCheckValue(): Boolean {
        return commandValue in min..max
    }

    /**
    * Input whether the setting range is met after verification, matched and assigned internally
    * @param numberString the user input; empty input is out of range
    */
    fun checkInputString(numberString: String): Boolean {
        // When radio is 0, whole numbers only are accepted. Text that does not parse stores 0 and
        // returns false.
        if (radio == 0) {
            val value = numberString.toIntOrNull()
            showValue = numberString
            commandValue = value ?: 0
            return value != null && value in min..max
        } else {
            // The input is scaled as a decimal and floored: "1.239" with commandConvert 100 gives
            // 123, and "80.1" gives 8010. toDouble() makes an over-long input saturate, not wrap.
            val value = (numberString.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                .multiply(BigDecimal(commandConvert)).setScale(0, BigDecimal.ROUND_FLOOR).toDouble().toInt()
            showValue = numberString
            commandValue = value
            // Empty input is always out of range, even if 0 lies within min..max.
            return numberString.isNotEmpty() && value in min..max
        }
    }

    /**
     * Get user display numeric string, recalculated from a command value
     */
    fun getShowValue(value: Int): String {
        // Uses the same scale and truncation as hintInfo, so values match the hint's format.
        return BigDecimal.valueOf(value * showConvert).setScale(radio, BigDecimal.ROUND_DOWN)
            .toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JPGridSetItemBean> =
            object : Parcelable.Creator<JPGridSetItemBean> {
                override fun createFromParcel(source: Parcel): JPGridSetItemBean =
                    JPGridSetItemBean(source)

                override fun newArray(size: Int): Array<JPGridSetItemBean?> = arrayOfNulls(size)
            }
    }
}
