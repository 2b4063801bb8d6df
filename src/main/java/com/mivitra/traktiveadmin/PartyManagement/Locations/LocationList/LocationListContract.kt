/*
 * Declares the screen callbacks the location presenter calls to show loading, the list or an empty
 * state, a delete result, or an error given as a string resource.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList

import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation

class LocationListContract {

    interface View {
        fun showLoader()
        fun hideLoader()
        fun setNoData()
        fun setRecyclerData(response: MutableList<ModelLocation>)
        fun setDeleteSuccessMsg(msg: String)
        fun showError(id: Int)
    }
}
