/*
 * Holds one admin account record and makes it Parcelable by hand so it can travel inside Android
 * Intents and Bundles. writeToParcel stores the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order. The two sequences must stay
 * aligned.
 */
package com.mivitra.traktiveadmin.SignUp

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a var with a default, so a no-argument instance can be built and filled later.
 * Data-class equality compares all 22 properties, including checked.
 */
data class ModelSignup(
    var admin_id: String = "",
    var admin_status: String = "",
    var admin_name: String = "",
    var profile_pic_url: String = "",
    var randomProfilePicCode: String = "",
    var code: String = "",
    var firebase_id: String = "",
    var email: String = "",
    var mobile: String = "",
    var country_code: String = "",
    var address: String = "",
    var device_info: String = "",
    var device_id: String = "",
    var user_plan_name: String = "",
    var user_plan_start_date: String = "",
    var user_plan_end_date: String = "",
    var entry_date: String = "",
    var entry_time: String = "",
    var company_code: String = "",
    var company_name: String = "",
    var designation: String = "",
    var checked: Boolean = false
) : Parcelable {

    /**
     * Positions must match createFromParcel exactly. A field added or moved here without the same
     * change there shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(admin_id)
        parcel.writeString(admin_status)
        parcel.writeString(admin_name)
        parcel.writeString(profile_pic_url)
        parcel.writeString(randomProfilePicCode)
        parcel.writeString(code)
        parcel.writeString(firebase_id)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(country_code)
        parcel.writeString(address)
        parcel.writeString(device_info)
        parcel.writeString(device_id)
        parcel.writeString(user_plan_name)
        parcel.writeString(user_plan_start_date)
        parcel.writeString(user_plan_end_date)
        parcel.writeString(entry_date)
        parcel.writeString(entry_time)
        parcel.writeString(company_code)
        parcel.writeString(company_name)
        parcel.writeString(designation)
        // The Boolean is stored as an Int, 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (checked) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ModelSignup> {
        /**
         * Arguments are positional, so the first readString becomes admin_id and the last
         * readString becomes designation. Each `as String` cast assumes a non-null string was
         * written, which holds for parcels produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ModelSignup {
            return ModelSignup(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns a nulls-only array of the requested length.
         */
        override fun newArray(size: Int): Array<ModelSignup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelSignup> = Creator()
    }
}
