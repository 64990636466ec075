/*
 * Carries the strings of an add-device request plus an optional list of SnBean records, and writes
 * them to and reads them from an Android Parcel. The Parcel constructor reads the fields in the
 * same order that writeToParcel writes them. Any field that is added or moved must be changed in
 * both places, or every later value is read into the wrong field.
 */
package com.velrelix.epcube.data.requestbean

import android.os.Parcel
import android.os.Parcelable

data class AddDeviceBean(
    var addressIds: String?= null,
    var mailCode: String?= null,
    var name: String?= null,
    var sgSn: String?= null,
    var snItems: String?= null,
    var timeZone: String?= null,
    var userEmail: String?= null,
    var lat: String?= null,
    var lon: String?= null,
    var snData: MutableList<SnBean>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // Each SnBean reads its own three fields from the same parcel in turn, so the items
            // come back in the order they were written.
            MutableList(size) { SnBean.createFromParcel(parcel) }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressIds)
        parcel.writeString(mailCode)
        parcel.writeString(name)
        parcel.writeString(sgSn)
        parcel.writeString(snItems)
        parcel.writeString(timeZone)
        parcel.writeString(userEmail)
        parcel.writeString(lat)
        parcel.writeString(lon)
        // Null marker, then the size followed by each item
        val list = snData
        if (list == null) {
            parcel.writeInt(0)
        } else {
            // For example, a list of two beans writes 1, then 2, then each bean's fields. An empty
            // list writes 1 and 0, so it comes back as an empty list rather than null.
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (bean in list) {
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddDeviceBean> {
        override fun createFromParcel(parcel: Parcel): AddDeviceBean {
            return AddDeviceBean(parcel)
        }

        override fun newArray(size: Int): Array<AddDeviceBean?> {
            return arrayOfNulls(size)
        }
    }
}
