/*
 * Parcelable record of one return; every field is a string defaulting to empty, so it can be
 * filled field by field and passed between Android components.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelReturn(
    var return_id:String ="",
    var party_id:String = "",
    var party_name:String = "",
    var return_date:String = "",
    var products:String = "",
    var subtotal:String = "",
    var status:String = "",
    var emp_id:String = "",
    var emp_name:String = "",
    var admin_id:String = "",
    var created_on:String = "",
    var user_type:String = "",
    var company_code:String = ""
):Parcelable
