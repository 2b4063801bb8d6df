/*
 * Declares the screen callbacks that AdminsListPresenter drives: loader visibility, errors as
 * string resources, a first page or later pages of admins, and delete success.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Admins

import com.mivitra.traktiveadmin.SignUp.ModelSignup

class AdminsListContract {
    interface View {
        fun showError(resId: Int)
        fun showLoader()
        fun hideLoader()
        fun setNoData()
        fun setRecyclerData(list: MutableList<ModelSignup>)
        fun setPagingData(list: List<ModelSignup>)
        fun setDeleteSuccessMsg(msg: String)
    }
}
