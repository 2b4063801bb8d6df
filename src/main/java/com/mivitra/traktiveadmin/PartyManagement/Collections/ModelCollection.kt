/*
 * Holds one collection record, with amount, date, party, employee and status all kept as strings.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the parcel code from the constructor properties, and because every property
 * defaults to an empty string, a no-argument constructor also exists.
 */
@Parcelize
data class ModelCollection(
    var collection_id: String = "",
    var admin_id: String = "",
    var emp_id: String = "",
    var emp_name: String = "",
    var amount: String = "",
    var party_id: String = "",
    var party_name: String = "",
    var date: String = "",
    var mode: String = "",
    var note: String = "",
    var image: String = "",
    var randomPicCode: String = "",
    var status: String = "",
    var created_on: String = "",
    var user_type: String = "",
    var company_code: String =""
) :
    Parcelable
