/*
 * Declares the callbacks the create-location presenter uses to update the screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations

class CreateLocationContract {
    interface View {
        fun saveLocList(list: List<ModelLocation>)
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(s: String)
    }
}
