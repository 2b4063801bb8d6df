/*
 * Callbacks a party-creation screen implements so the presenter can toggle loading and report
 * results or errors.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty

class CreatePartyContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(code: Int)
        fun savePartyList(partyList: List<ModelParty>)
        fun showSuccessMsg(msg : String)
    }
}
