/*
 * Carries the values of an install-step flow, including serial numbers, a DeviceBean, address,
 * time zone and update progress, as a Parcelable data class. Because it is Parcelable, Android can
 * put it into Bundles or Intents. writeToParcel flattens every property into the Parcel. The
 * CREATOR companion rebuilds an instance by reading the values back positionally.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.bean

import android.os.Parcel
import android.os.Parcelable
import com.velrelix.epcube.data.netbean.DeviceBean

data class InstallStepBean(
    var installStep: Int = 0,
    var sgSn: String = "",
    var rtuSn: String = "",
    var deviceBean: DeviceBean = DeviceBean(),
    var deviceId: String = "",
    var deviceName: String = "",
    var addressId: String = "",
    var addressName: String = "",
    var mailCode: String = "",
    var timeZoneKey: String = "",
    var timeZoneValue: String = "",
    var updateType: Int = 1,
    var updateProgress: Float = 0f,
    var updateExitTime: Long = 0L,
    var updateSgNum: Int = 1,
    var updateSgCur: Int = 1,
    var bindDeviceSnJson: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Properties are written in the same order as the constructor parameters, because
     * createFromParcel reads them back by position. Adding, removing or reordering a property
     * means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(installStep)
        parcel.writeString(sgSn)
        parcel.writeString(rtuSn)
        // DeviceBean is written as a nested Parcelable and read back with readParcelable.
        parcel.writeParcelable(deviceBean, flags)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(addressId)
        parcel.writeString(addressName)
        parcel.writeString(mailCode)
        parcel.writeString(timeZoneKey)
        parcel.writeString(timeZoneValue)
        parcel.writeInt(updateType)
        parcel.writeFloat(updateProgress)
        parcel.writeLong(updateExitTime)
        parcel.writeInt(updateSgNum)
        parcel.writeInt(updateSgCur)
        parcel.writeString(bindDeviceSnJson)
    }


    companion object CREATOR : Parcelable.Creator<InstallStepBean> {
        override fun createFromParcel(parcel: Parcel): InstallStepBean {
            // Each string and the DeviceBean are asserted non-null with !!. If a read hits null,
            // construction throws NullPointerException instead of falling back to the default
            // values.
            return InstallStepBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(DeviceBean::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<InstallStepBean?> {
            return arrayOfNulls(size)
        }
    }
}
