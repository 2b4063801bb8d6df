/*
 * Callbacks the edit task screen implements for its loader, success text and error string
 * resources.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks.EditTask

class EditTaskContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showSuccessMsg(s: String)
        fun showError(msg: Int)
    }
}
