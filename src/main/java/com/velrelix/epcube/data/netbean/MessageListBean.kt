/*
 * Message-list entry of eleven nullable strings, made Parcelable by writing the fields in
 * declaration order and rebuilding them by position in the CREATOR companion.
 */
package com.velrelix.epcube.data.netbean

import android.os.Parcel
import android.os.Parcelable

data class MessageListBean(
    val content: String?="",
    val createTime: String?="",
    val createTimestamp: String?="",
    val id: String?="",
    val ready: String?="",
    val deviceId: String?="",
    val installType: String? ="",
    val reserved1: String? ="",
    val reserved2: String? ="",
    val title: String? ="",
    val type: String? ="",
) : Parcelable {

    /**
     * The write order must match the constructor parameter order, because createFromParcel reads
     * by position; reordering either side shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeString(createTimestamp)
        parcel.writeString(id)
        parcel.writeString(ready)
        parcel.writeString(deviceId)
        parcel.writeString(installType)
        parcel.writeString(reserved1)
        parcel.writeString(reserved2)
        parcel.writeString(title)
        parcel.writeString(type)
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageListBean> {
        /**
         * Each readString fills the next constructor parameter in turn, so a field written as null
         * comes back as null rather than the empty-string default.
         */
        override fun createFromParcel(parcel: Parcel): MessageListBean {
            return MessageListBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<MessageListBean?> {
            return arrayOfNulls(size)
        }
    }
}
