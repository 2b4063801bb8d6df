/*
 * Defines the view callbacks for editing: loader toggling, errors given as resource ids, and
 * success text.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections.EditCollection

class EditCollectionContract{
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(msg :Int)
        fun showSuccessMsg(msg: String)
    }
}
