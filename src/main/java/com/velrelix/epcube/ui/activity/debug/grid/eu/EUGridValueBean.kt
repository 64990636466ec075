/*
 * Holds one grid register's reading as a Parcelable: an address, a result code and three raw
 * values, all defaulting to -1. The Parcel constructor reads the five ints in the same order that
 * writeToParcel writes them, so the two must change together. clearData resets everything except
 * the address back to -1.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import android.os.Parcel
import android.os.Parcelable

data class EUGridValueBean (
    var address: Int = -1,
    var result: Int = -1,
    var value1: Int = -1,
    var value2: Int = -1,
    var value3: Int = -1
) : Parcelable {

    //从Parcel中读取并构造
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt())

    /**
     * Returns 0 because only plain ints are written, with no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(address)
        dest.writeInt(result)
        dest.writeInt(value1)
        dest.writeInt(value2)
        dest.writeInt(value3)
    }
    /**
     * 清除数据
     */
    fun clearData() {
        // The address is left as it is, so a cleared bean still names its register.
        result = -1
        value1 = -1
        value2 = -1
        value3 = -1
    }

    companion object {
        //序列化器对象必须是CREATOR，必须全部大写，这样反序列化时才知道调用这个属性
        @JvmField
        val CREATOR: Parcelable.Creator<EUGridValueBean> = object : Parcelable.Creator<EUGridValueBean> {

            override fun createFromParcel(source: Parcel): EUGridValueBean = EUGridValueBean(source)
            override fun newArray(size: Int): Array<EUGridValueBean?> = arrayOfNulls(size)
        }
    }
}
