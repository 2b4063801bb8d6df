/*
 * Declares the callbacks the EOD list presenter drives on its screen: loader, first-page and
 * later-page data, empty state, errors and delete confirmation.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD

class EodListContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun setRecyclerData(empList: List<ModelEOD>)
        fun setPagingData(empList: List<ModelEOD>)
        fun setNoData()
        fun showError(resId: Int)
        fun setDeleteSuccessMsg(message: String)
    }
}
