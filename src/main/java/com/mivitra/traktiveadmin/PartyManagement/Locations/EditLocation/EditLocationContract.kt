/*
 * Screen-side callbacks for toggling the loader and reporting errors or success.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations.EditLocation

class EditLocationContract {
    interface View{
        fun showSuccessMsg(s: String)
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
    }
}
