package com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A party (customer). The server's keys code, mobile, email, contact_person, latitude, longitude,
 * address, pincode, gst_no and status are read into the party_* fields below.
 */
@Parcelize
data class ModelParty(
    var party_id: String = "",
    var party_name: String = "",
    var party_code: String = "",
    var party_mobile: String = "",
    var country_code: String = "",
    var party_email: String = "",
    var contact_person_name: String = "",
    var party_latitude: String = "",
    var party_longitude: String = "",
    var party_address: String = "",
    var party_pincode: String = "",
    var party_gst: String = "",
    var business_type: String = "",
    var route_location: String = "",
    var party_status: String = "",
    var party_image: String = "",
    var randomPicCode: String = "",
    var admin_id: String = "",
    var admin_name: String = "",
    var created_on: String = "",
    var company_code: String = ""
) : Parcelable
