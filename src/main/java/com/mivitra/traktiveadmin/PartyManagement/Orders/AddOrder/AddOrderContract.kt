/*
 * Declares the View callbacks for loading, errors and success on this screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.AddOrder

class AddOrderContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(s: String)
    }
}
