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
    var otaStep: Int = 0,
    var otaProgress: Float = 0f,
    var otaTime: Int = 0,
    var batteryType: Int = 1,
    var capcityType: Int = 1,
    var upgradeStep: Int = 0,
    var upgradeProgress: Float = 0f,
    var upgradeTime: Long = 0L,
    var upgradeType: Int = 1,
    var upgradeState: Int = 0,
    var id: String = "",
    var addressIds: String = "",
    var cityAddress: String = "",
    var updateStep: Int = 0,
    var snDataJson: String = "",
    var snData: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields carry no tags, so createFromParcel must read them in exactly this order and type; a
     * change to one side alone misreads every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(installStep)
        parcel.writeString(sgSn)
        parcel.writeString(rtuSn)
        // DeviceBean is written inline rather than as a nested Parcelable, so it is read back with
        // DeviceBean.CREATOR directly and both sides must stay paired.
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
        /**
         * The !! reads rely on every String property being non-null when written; a read out of
         * step with writeToParcel may fail there.
         */
        override fun createFromParcel(parcel: Parcel): InstallStepBean {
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

        override fun newArray(size: Int): Array<InstallStepBean?> {
            return arrayOfNulls(size)
        }
    }
}
