/*
 * Holds one visit record as thirteen string fields and makes it Parcelable so it can be passed
 * between Android components. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back by position into the constructor. Both sides must
 * therefore list the fields in the same order.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Visits

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to "", so ModelVisit() builds an empty record.
 */
data class ModelVisit(var visit_id: String = "", var party_name: String = "", var party_id: String = "", var emp_id: String = "",
                      var emp_name: String = "", var admin_id: String = "", var status: String = "", var remarks: String = "", var created_on: String = "",
                      var latitude: String = "", var longitude: String = "", var route_plan_id: String = "", var company_code: String = "") : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelVisit> = Creator()
    }

    class Creator : Parcelable.Creator<ModelVisit> {
        /**
         * Each readString is consumed positionally in constructor order, matching writeToParcel.
         * Every field is a non-null String, so each value read back is non-null.
         */
        override fun createFromParcel(source: Parcel) = ModelVisit(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
        override fun newArray(size: Int): Array<ModelVisit?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(visit_id)
        writeString(party_name)
        writeString(party_id)
        writeString(emp_id)
        writeString(emp_name)
        writeString(admin_id)
        writeString(status)
        writeString(remarks)
        writeString(created_on)
        writeString(latitude)
        writeString(longitude)
        writeString(route_plan_id)
        // A new field needs a write here and a read at the same position in createFromParcel.
        writeString(company_code)
    }
}
