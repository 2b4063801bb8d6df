/*
 * Callbacks that product create, update and delete requests use to report loading, failures and
 * success back to the screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products.EditProduct

class EditProductContract {

    interface View {
        fun showError(msg: Int)

        fun showLoader()

        fun hideLoader()

        fun showSuccessMsg(s: String)
    }
}
