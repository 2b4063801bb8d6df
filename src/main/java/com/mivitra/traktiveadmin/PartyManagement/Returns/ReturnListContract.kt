/*
 * Declares the callbacks the returns presenter drives: loader, errors, full or paged list data,
 * empty state and delete confirmation.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns

class ReturnListContract {

    interface View{

        fun showLoader()
        fun hideLoader()
        fun showError(messageId: Int)
        fun setRecyclerData(items: List<ModelReturn>)
        fun setPagingData(items: List<ModelReturn>)
        fun setNoData()
        fun setDeleteSuccessMsg(successMsg: String)
    }
}
