/*
 * Declares callbacks the presenter drives for loading, error and success display.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns.AddReturns

class AddreturnContract {
    interface View{
        fun hideLoader()
        fun showError(msg: Int)
        fun showLoader()
        fun showSuccessMsg(s: String)

    }
}
