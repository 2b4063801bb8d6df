/*
 * Screen callbacks that VisitsPresenter calls: loader, error resource ids, first or paged visits,
 * delete message and empty state.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Visits

class VisitsContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(message: Int)
        fun setRecyclerData(listPojo: MutableList<ModelVisit>)
        fun setPagingData(listPojo: List<ModelVisit>)
        fun setDeleteSuccessMsg(msg: String)
        fun setNoData()

    }
}
