/*
 * Calls the employee-list presenter makes on its screen: loader, errors, delete message, and
 * first-page or appended data.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees

class EmployeeListContract {
    interface View {

        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setDeleteSuccessMsg(s: String)
        fun setRecyclerData(list: List<ModelEmp>)
        fun setPagingData(list: List<ModelEmp>)
        fun setNoData()
    }
}
