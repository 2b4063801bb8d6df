/*
 * Callback contract through which a location row reports a remove tap with its position, or an
 * edit tap with its model.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList

import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation

interface LocationClickListener {
    fun onItemRemoveClick(loc_id: String, position: Int)
    fun onItemEditClick(loc_id: String, model: ModelLocation)
}
