/*
 * Holds one location's id, name and selection flag, and makes it Parcelable so lists of it can
 * travel in Intent extras. The constructor reads the fields in exactly the order writeToParcel
 * writes them, with checked stored as 1 or 0.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation

import android.os.Parcel
import android.os.Parcelable

data class ModelSelectedLocation(
    var loc_id: String = "",
    var name: String = "",
    var checked: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loc_id)
        parcel.writeString(name)
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelSelectedLocation> {
        override fun createFromParcel(parcel: Parcel): ModelSelectedLocation {
            return ModelSelectedLocation(parcel)
        }

        override fun newArray(size: Int): Array<ModelSelectedLocation?> {
            return arrayOfNulls(size)
        }
    }


}
