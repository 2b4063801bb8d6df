/*
 * Holds one task record as thirteen strings and makes it Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a parcel stores values by position only.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks

import android.os.Parcel
import android.os.Parcelable

data class ModelTasks(
        var task_id: String,
        var task_name: String,
        var type: String,
        var start_date: String,
        var time: String,
        var party_name: String,
        var emp_id: String,
        var emp_name: String,
        var admin_id: String,
        var status: String,
        var created_on: String,
        var company_code: String,
        var remarks: String
):Parcelable {
    /**
     * Reads the fields in exactly the order they were written; a null read from the parcel throws
     * through the !! operator.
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
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    ) {
    }

    /**
     * Adding or reordering a field needs the same change in the constructor above, or values shift
     * into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(task_id)
        parcel.writeString(task_name)
        parcel.writeString(type)
        parcel.writeString(start_date)
        parcel.writeString(time)
        parcel.writeString(party_name)
        parcel.writeString(emp_id)
        parcel.writeString(emp_name)
        parcel.writeString(admin_id)
        parcel.writeString(status)
        parcel.writeString(created_on)
        parcel.writeString(company_code)
        parcel.writeString(remarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because that is the static field the Parcelable framework
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ModelTasks> {
        override fun createFromParcel(parcel: Parcel): ModelTasks {
            return ModelTasks(parcel)
        }

        override fun newArray(size: Int): Array<ModelTasks?> {
            return arrayOfNulls(size)
        }
    }
}
