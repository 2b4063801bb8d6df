/*
 * Holds one server location row with every field as text; @Parcelize generates the Parcelable code
 * so instances can travel in Android bundles.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelLocation(
        var loc_id: String,
        var admin_id: String,
        var admin_name: String,
        var location: String,
        var latitude: String,
        var longitude: String,
        var company_code:String
) : Parcelable
