/*
 * Carries one follow-up record as thirteen string fields and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because a parcel holds its values by position, not by name.
 */
package com.mivitra.traktive.LeadManagement.Followups

import android.os.Parcel
import android.os.Parcelable

data class ModelFollowUp(val follow_up_id:String, val lead_id : String?,
                         val lead_name : String?, val follow_up_mode : String?, val follow_up_status : String?,
                         val follow_up_date : String?, val time : String?, val comments : String?,
                         val remarks : String?, val emp_id : String?, val admin_id : String?,
                         val company_code : String?, val created_on : String?
                        ) : Parcelable
{
    // Reads the fields back in declaration order. follow_up_id is non-null, and the !! throws if
    // the parcel holds null in that slot.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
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
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(follow_up_id)
        parcel.writeString(lead_id)
        parcel.writeString(lead_name)
        parcel.writeString(follow_up_mode)
        parcel.writeString(follow_up_status)
        parcel.writeString(follow_up_date)
        parcel.writeString(time)
        parcel.writeString(comments)
        parcel.writeString(remarks)
        parcel.writeString(emp_id)
        parcel.writeString(admin_id)
        parcel.writeString(company_code)
        parcel.writeString(created_on)
    }

    // Zero means the parcel contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static CREATOR field to rebuild instances, and naming the companion
    // CREATOR provides that field.
    companion object CREATOR : Parcelable.Creator<ModelFollowUp> {
        override fun createFromParcel(parcel: Parcel): ModelFollowUp {
            return ModelFollowUp(parcel)
        }

        override fun newArray(size: Int): Array<ModelFollowUp?> {
            return arrayOfNulls(size)
        }
    }
}
