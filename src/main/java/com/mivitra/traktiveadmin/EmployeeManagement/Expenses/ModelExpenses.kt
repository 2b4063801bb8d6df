/*
 * Holds one expense as fifteen strings and parcels it by hand. writeToParcel writes the fields in
 * declaration order and the Parcel constructor reads them back in that same order, so both lists
 * must change together whenever a field is added, removed or moved. CREATOR is the object Android
 * calls to rebuild an instance from a Parcel.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses

import android.os.Parcel
import android.os.Parcelable

/**
 * One expense. exp_date is "dd-MM-yyyy" and amount a numeric string. The report builds it without
 * the receipt fields, so image and randomPicCode default to empty.
 */
data class ModelExpenses(
    var expense_id: String,
    var category: String,
    var exp_date: String,
    var amount: String,
    var note: String,
    var emp_id: String,
    var emp_name: String,
    var admin_id: String,
    var admin_name: String,
    var status: String,
    var created_on: String,
    var company_code: String,
    var user_type: String,
    var image: String = "",
    var randomPicCode: String = ""
) : Parcelable {
    /**
     * Reads the slots positionally. Each !! throws if a slot holds null, and writeToParcel never
     * writes null because every field is a non-null String.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        for (value in listOf(expense_id, category, exp_date, amount, note, emp_id, emp_name, admin_id,
            admin_name, status, created_on, company_code, user_type, image, randomPicCode)) {
            parcel.writeString(value)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelExpenses> {
        override fun createFromParcel(parcel: Parcel): ModelExpenses {
            return ModelExpenses(parcel)
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ModelExpenses?> {
            return arrayOfNulls(size)
        }
    }
}
