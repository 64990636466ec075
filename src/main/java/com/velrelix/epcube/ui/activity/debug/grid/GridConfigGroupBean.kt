/*
 * Holds one named group of grid config items, with an optional description, and passes it between
 * components as a Parcelable. The Parcel constructor reads the fields in the order writeToParcel
 * writes them (description, name, then the typed item list), so the two must change together.
 * Validation and clearing are handed to each item.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.os.Parcel
import android.os.Parcelable

/**
 * 一组item
 */
data class GridConfigGroupBean(
    val description: String? = "",
    val name: String,
    val items: List<GridConfigItemBean>,
) : Parcelable {
    /**
     * A null name read back becomes an empty string, and a missing list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(GridConfigItemBean.CREATOR)?.toList() ?: emptyList()
    )

    fun autoCheck(): Boolean {
        // Every item is checked, even after one fails, so each item runs its own autoCheck; the
        // result is true only if none fails, and also true for an empty list.
        var hasError = false
        for (itemBean in items) {
            val valid = itemBean.autoCheck()
            if (!valid) {
                if (!hasError) {
                    hasError = true
                }
            }
        }
        return !hasError
    }

    fun clearInputAndError() {
        items.forEach {
            it.clearInputAndError()
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(description)
            writeString(name)
            writeTypedList(items)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GridConfigGroupBean> {
            override fun createFromParcel(source: Parcel): GridConfigGroupBean {
                return GridConfigGroupBean(source)
            }

            override fun newArray(size: Int): Array<GridConfigGroupBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
