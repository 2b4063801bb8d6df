/*
 * Callbacks the edit-return presenter uses to drive the screen's loader, errors and success.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns.EditReturn

class EditReturnContract {

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(s: String)
    }
}
