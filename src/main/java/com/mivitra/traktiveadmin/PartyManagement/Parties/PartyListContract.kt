/*
 * Lists the callbacks the party list screen implements for loading, errors given as string
 * resource ids, first-page and paging rows, deletes and the empty state.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties

import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty

class PartyListContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun setDeleteSuccessMsg(msg: String)
        fun setRecyclerData(list: MutableList<ModelParty>)
        fun setPagingData(list: MutableList<ModelParty>)
        fun setNoData()
    }
}
