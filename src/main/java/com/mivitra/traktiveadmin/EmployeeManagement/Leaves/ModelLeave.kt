/*
 * Holds one leave record together with its employee and admin fields, and makes it Parcelable so
 * it can travel in Intents or Bundles. writeToParcel writes nine strings in a fixed order, and the
 * secondary constructor reads them back in the same order. CREATOR is the hook Android uses to
 * rebuild instances.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves

import android.os.Parcel
import android.os.Parcelable

data class ModelLeave (
    var leave_id: String,
    var leave_start_date: String,
    var leave_end_date: String,
    var leave_remarks: String,
    var leave_status: String,

    var emp_id: String,
    var emp_name: String,
    var emp_profile_pic: String,

    var admin_id: String
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly, so adding a field means changing both. Each
     * !! throws if a null is read, but the written fields are non-null types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,

        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,

        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leave_id)
        parcel.writeString(leave_start_date)
        parcel.writeString(leave_end_date)
        parcel.writeString(leave_remarks)
        parcel.writeString(leave_status)

        parcel.writeString(emp_id)
        parcel.writeString(emp_name)
        parcel.writeString(emp_profile_pic)

        parcel.writeString(admin_id)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Android to find it; newArray(3), for example,
     * returns three null slots.
     */
    companion object CREATOR : Parcelable.Creator<ModelLeave> {
        override fun createFromParcel(parcel: Parcel): ModelLeave {
            return ModelLeave(parcel)
        }

        override fun newArray(size: Int): Array<ModelLeave?> {
            return arrayOfNulls(size)
        }
    }
}
