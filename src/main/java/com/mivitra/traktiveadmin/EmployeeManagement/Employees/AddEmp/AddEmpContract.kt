/*
 * Declares the callbacks a screen implements to receive employee save progress and results.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.AddEmp

class AddEmpContract {
    interface View {
        fun showSuccessMsg(s: String)
        fun showError(msg: Int)
        fun showLoader()
        fun hideLoader()

    }
}
