/*
 * Declares the callbacks AddCollectionPresenter uses for the loader, errors given as string
 * resource ids, and success text.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections.AddCollection

class AddCollectionContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(s: String)

    }
}
