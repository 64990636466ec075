/*
 * Groups one inverter serial, a list of battery serials and a base serial into one record that
 * goes to and from a Parcel. AddDeviceBean writes these records straight into its own parcel, one
 * after another.
 */
package com.velrelix.epcube.data.requestbean

import android.os.Parcel
import android.os.Parcelable

class SnBean(
    var inverterSn: String?= null,
    var batterySnList: List<String>?= null,
    var baseSn: String?= null
): Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inverterSn)
        parcel.writeStringList(batterySnList)
        parcel.writeString(baseSn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnBean> {
        override fun createFromParcel(parcel: Parcel): SnBean {
            return SnBean(parcel)
        }

        override fun newArray(size: Int): Array<SnBean?> {
            return arrayOfNulls(size)
        }
    }
}
