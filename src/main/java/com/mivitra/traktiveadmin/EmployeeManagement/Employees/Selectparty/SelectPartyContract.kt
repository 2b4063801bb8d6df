/*
 * Callbacks a presenter uses to drive the party list: loader, error by string id, first page,
 * further pages, empty result, message.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty

class SelectPartyContract {

    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(resId:Int)
        fun setRecyclerData(list: List<ModelSelectedParty>)
        fun setPagingData(list: List<ModelSelectedParty>)
        fun setNoData()
        fun setDeleteSuccessMsg(s:String)
    }
}
