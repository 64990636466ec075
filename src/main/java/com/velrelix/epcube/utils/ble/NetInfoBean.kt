/*
 * Network status holder that Android can pass in a Parcel. writeToParcel writes cloud, wifi and
 * SSID in that order, and createFromParcel must read them back in the same order because the three
 * strings are positional.
 */
package com.velrelix.epcube.utils.ble

import android.os.Parcel
import android.os.Parcelable

data class NetInfoBean(var cloud: String?, var wifi: String?, var SSID: String? = "---") : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cloud)
        dest.writeString(wifi)
        dest.writeString(SSID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetInfoBean> {
        override fun createFromParcel(parcel: Parcel): NetInfoBean {
            return NetInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<NetInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
