/*
 * Describes one editable limit whose stored integer command value and the decimal text shown to
 * the user are kept in step through a scale of value626 times showRadio, rounded to radio decimal
 * places. setValue must run first to load the device value and the scale; until then showRadio is
 * 0.0 and every range collapses to zero. hintInfo and the two check methods derive the allowed
 * decimal range from min and max with that same scale. checkSetInputString turns accepted text
 * back into a command value. Only the first seven fields travel through a Parcel.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import android.os.Parcel
import android.os.Parcelable
import com.brilevik.base.helper.LogUtil
import java.math.BigDecimal

data class EUGridConfigItemBean(
    var commandValue: Int = 0,
    val radio: Int = 2,
    val unit: String = "",
    var inputValue: String = "",
    val min: Int = 0,
    val max: Int = 0,
    var errorMessage: String = "",
    var value626: Int = 1,
    var showRadio: Double = 0.0
) : Parcelable {

    // value626 and showRadio are not parcelled and fall back to their defaults
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readString() ?: ""
    )

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; changing one side
     * without the other shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commandValue)
        dest.writeInt(radio)
        dest.writeString(unit)
        dest.writeString(inputValue)
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeString(errorMessage)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EUGridConfigItemBean> = object : Parcelable.Creator<EUGridConfigItemBean> {
            override fun createFromParcel(source: Parcel): EUGridConfigItemBean {
                return EUGridConfigItemBean(source)
            }

            override fun newArray(size: Int): Array<EUGridConfigItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds the range text and also stores it in errorMessage. Bounds are truncated, not rounded,
     * to radio places: for example min 10500, value626 1, showRadio 0.01 and radio 1 give a lower
     * bound of 105.0.
     */
    fun hintInfo(): String {
        var minValue = "${
            BigDecimal.valueOf(min * value626 * showRadio).setScale(radio, BigDecimal.ROUND_DOWN).toString()
        }"
        var maxValue = "${
            BigDecimal.valueOf(max * value626 * showRadio).setScale(radio, BigDecimal.ROUND_DOWN).toString()
        }"
        errorMessage = "Range $minValue ~ $maxValue"
        return errorMessage
    }

    fun onlyCheckInputString(numberString: String): Boolean {
        // Check if the number is within the valid range
        val number: Double? = numberString.toDoubleOrNull()
        var minValue = BigDecimal.valueOf(min * value626 * showRadio).setScale(radio, BigDecimal.ROUND_DOWN).toDouble()
        var maxValue = BigDecimal.valueOf(max * value626 * showRadio).setScale(radio, BigDecimal.ROUND_DOWN).toDouble()

        // Both bounds are inclusive, and text that is empty or not a number fails.
        if (number == null || number < minValue || number > maxValue) {
            return false
        }

        return true
    }

    fun checkSetInputString(numberString: String): Boolean {
        // Check if the number is within the valid range
        val number: Double? = numberString.toDoubleOrNull()
        var minValue = BigDecimal.valueOf(min * value626 * showRadio).setScale(radio, BigDecimal.ROUND_DOWN).toDouble()
        var maxValue = BigDecimal.valueOf(max * value626 * showRadio).setScale(radio, BigDecimal.ROUND_DOWN).toDouble()

        if (number == null || number < minValue || number > maxValue) {
            return false
        }
        // Only accepted input changes state; a rejected string leaves inputValue and commandValue
        // as they were.
        inputValue = numberString
        commandValue = commandInt(number)
        return true
    }

    private fun commandInt(editValue: Double): Int {
        // Undoes setValue's scaling and floors the exact decimal quotient: 12.5 with showRadio 0.5
        // and value626 2 gives 12, and 0.58 with showRadio 0.02 gives 29 (as a double, 28.99…).
        val targetValue = BigDecimal.valueOf(editValue)
            .divide(BigDecimal.valueOf(showRadio).multiply(BigDecimal.valueOf(value626.toLong())), 0, BigDecimal.ROUND_FLOOR).toInt()
        LogUtil.d("commandInt targetValue:$targetValue, showRadio:$showRadio,value626:$value626")
        return targetValue
    }

    /**
     * Stores the scale factors that every later range check and commandInt use. For example, value
     * 125, value626 1, showRadio 0.1 and radio 1 give inputValue 12.5.
     */
    fun setValue(value: Int, value626: Int, showRadio: Double) {
        val orgString = BigDecimal.valueOf(value * value626 * showRadio).setScale(radio, BigDecimal.ROUND_DOWN)
            .toString()
        commandValue = value
        this.value626 = value626
        this.showRadio = showRadio
        inputValue = orgString
    }
}
