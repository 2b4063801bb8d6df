/*
 * Declares the callbacks a screen implements so OrderListPresenter can drive its loader, errors,
 * order list pages and delete result.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders

class OrderListContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setNoData()
        fun setPagingData(list:MutableList<ModelOrder>)
        fun setRecyclerData(list:MutableList<ModelOrder>)
        fun setDeleteSuccessMsg(msg:String)
    }
}
