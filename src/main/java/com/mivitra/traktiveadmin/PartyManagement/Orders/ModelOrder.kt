/*
 * Holds one order as fifteen strings and parcels it by hand. writeToParcel writes the fields in
 * declaration order, the Parcel constructor reads them back in that same order, and CREATOR lets
 * Android rebuild the object. A new field must therefore go into all three places at the same
 * position.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders

import android.os.Parcel
import android.os.Parcelable

/**
 * One order. products is the JSON text of the ModelSelectedProduct list and order_date is
 * "dd-MM-yyyy". The report builds it without discount and party_mobile, which default to empty.
 */
data class ModelOrder(
    var order_id: String,
    var party_id: String,
    var party_name: String,
    var order_date: String,
    var products: String,
    var subtotal: String,
    var status: String,
    var emp_id: String,
    var emp_name: String,
    var admin_id: String,
    var created_on: String,
    var user_type: String,
    var company_code: String,
    var discount: String = "",
    var party_mobile: String = ""
) : Parcelable {
    /**
     * Each !! throws NullPointerException if a slot holds null. writeToParcel only ever writes
     * these non-null Strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        for (value in listOf(order_id, party_id, party_name, order_date, products, subtotal, status,
            emp_id, emp_name, admin_id, created_on, user_type, company_code, discount, party_mobile)) {
            parcel.writeString(value)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelOrder> {
        override fun createFromParcel(parcel: Parcel): ModelOrder {
            return ModelOrder(parcel)
        }

        /**
         * Required by Parcelable.Creator; the returned array starts with every slot null.
         */
        override fun newArray(size: Int): Array<ModelOrder?> {
            return arrayOfNulls(size)
        }
    }
}
