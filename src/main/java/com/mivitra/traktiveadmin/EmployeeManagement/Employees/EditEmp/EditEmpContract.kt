/*
 * Callbacks through which the employee-edit presenter shows loading, error resources and success
 * text.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.EditEmp

class EditEmpContract {
    interface  View{
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(s: String)
    }
}
