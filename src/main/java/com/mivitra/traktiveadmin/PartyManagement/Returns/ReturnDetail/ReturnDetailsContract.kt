/*
 * Callbacks through which the return details presenter drives its screen: the loader, errors given
 * as string resources, the loaded return and the success results.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnDetail

import com.mivitra.traktiveadmin.PartyManagement.Returns.ModelReturn

class ReturnDetailsContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setDetails(model: ModelReturn)
        fun setDeleteSuccessMsg(s: String)
        fun setSuccessMsg(s: String)

    }
}
