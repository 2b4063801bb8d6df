/*
 * Holds one lead as a flat set of string fields, each defaulting to an empty string so an instance
 * can be built with no arguments and passed between Android components as a Parcelable.
 */
package com.mivitra.traktiveadmin.LeadManagement.Leads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor properties only, so a field
 * added in the class body would not survive a parcel round trip. Coordinates are strings too, so
 * any caller needing numbers must parse them and handle the empty default.
 */
@Parcelize
data class ModelLeads(
    var lead_id : String = "",
    var lead_name : String = "",
    var lead_code : String = "",
    var lead_mobile : String = "",
    var country_code : String = "",
    var lead_email : String = "",
    var contact_person_name : String = "",
    var lead_latitude : String = "",
    var lead_longitude : String = "",
    var lead_address : String = "",
    var lead_pincode : String = "",
    var lead_gst : String = "",
    var business_type : String = "",
    var route_location : String = "",
    var lead_status : String = "",
    var lead_image : String = "",
    var randomPicCode : String = "",
    var admin_id : String = "",
    var admin_name : String = "",
    var created_on : String = "",
    var company_code : String = "",
    var emp_id : String = "",
    var emp_name : String = ""
) : Parcelable
