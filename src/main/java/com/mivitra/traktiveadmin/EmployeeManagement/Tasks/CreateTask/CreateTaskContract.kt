/*
 * View callbacks that CreateTaskActivity implements and hands to its presenter.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks.CreateTask

class CreateTaskContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(s: String)
    }
}
