/*
 * Lists the calls CollectionDetailsActivity implements so its presenter can report loading, errors
 * as string resource ids, a loaded collection and success messages.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionDetail

import com.mivitra.traktiveadmin.PartyManagement.Collections.ModelCollection

class CollectionDetailsContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setDetails(model: ModelCollection)
        fun setSuccessMsg(s: String)
        fun setDeleteSuccessMsg(s: String)

    }
}
