/*
 * Declares the callbacks a party details screen implements, so its presenter can show the loader,
 * a loaded party, errors and success.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.PartyDetails

import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty

class PartyDetailsContract {

    interface View {
        fun showLoader()
        fun hideLoader()
        fun setDetails(model: ModelParty)
        fun showError(msg: Int)
        fun showSuccessMsg(message: String)

    }

}
