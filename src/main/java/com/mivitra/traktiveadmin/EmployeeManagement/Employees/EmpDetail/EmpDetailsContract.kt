/*
 * Callbacks the employee-detail presenter uses to toggle the loader, report errors, deliver the
 * loaded employee and confirm deletion.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmpDetail

import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp

class EmpDetailsContract {
    interface  View{
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setDetails(model: ModelEmp)
        fun setDeleteSuccessMsg(s: String)
    }
}
