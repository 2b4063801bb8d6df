/*
 * Declares the callbacks the leave-detail screen implements: loader toggling, errors, data
 * binding, and update or delete success.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeaveDetail

import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.ModelLeave

class LeaveDetailContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setData(model: ModelLeave)
        fun refreshScreenAfterSuccess()
        fun setDeleteSuccessMsg(s: String)
    }
}
