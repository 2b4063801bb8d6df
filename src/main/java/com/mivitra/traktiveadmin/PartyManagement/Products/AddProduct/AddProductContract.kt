/*
 * Declares the callbacks AddProductActivity implements so its presenter can update the screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products.AddProduct

class AddProductContract {

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(s: String)
    }
}
