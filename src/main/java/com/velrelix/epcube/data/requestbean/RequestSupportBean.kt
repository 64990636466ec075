/*
 * Holds the case and description text of a support request and passes both through an Android
 * Parcel in a fixed order.
 */
package com.velrelix.epcube.data.requestbean

import android.os.Parcel
import android.os.Parcelable

class RequestSupportBean(val case:String, val description:String): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(case)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestSupportBean> {
        override fun createFromParcel(parcel: Parcel): RequestSupportBean {
            return RequestSupportBean(parcel)
        }

        override fun newArray(size: Int): Array<RequestSupportBean?> {
            return arrayOfNulls(size)
        }
    }
}
