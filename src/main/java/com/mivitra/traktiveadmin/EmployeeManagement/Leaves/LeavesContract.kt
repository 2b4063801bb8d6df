/*
 * Callbacks the leaves presenter drives: loader, errors, first page and later pages.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves

class LeavesContract {

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setData(list: List<ModelLeave>)
        fun setPagingData(list:List<ModelLeave>)
    }

}
