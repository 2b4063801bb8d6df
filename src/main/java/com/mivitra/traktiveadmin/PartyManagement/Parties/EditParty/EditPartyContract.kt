/*
 * Declares the callbacks an edit-party screen implements, so its presenter can drive the loader,
 * errors and success messages.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.EditParty

import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty

class EditPartyContract {
interface View {
fun showLoader()
fun hideLoader()
fun savePartyList(partyList: List<ModelParty>)
fun showError(msg: Int)
fun showSuccessMsg(message: String)
}
}
