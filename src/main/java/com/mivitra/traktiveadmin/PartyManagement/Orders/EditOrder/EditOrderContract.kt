/*
 * Declares the callbacks EditOrderActivity implements for loading, error and success states.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.EditOrder

class EditOrderContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(s: String)
    }
}
