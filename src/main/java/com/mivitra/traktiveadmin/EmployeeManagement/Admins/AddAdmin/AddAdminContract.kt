/*
 * Declares the callbacks an add-admin screen implements so its presenter can drive the loader and
 * messages.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Admins.AddAdmin

class AddAdminContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(s: String)
    }
}
