/*
 * Declares what the expense list presenter drives on its screen: loader toggles, errors as string
 * resources, first-page and paged data, the empty state and the delete message.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AdminExpenses

import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ModelExpenses

class ExpensesAdminContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(resId:Int)
        fun setRecyclerData(list: MutableList<ModelExpenses>)
        fun setPagingData(list: List<ModelExpenses>)
        fun setNoData()
        fun setDeleteSuccessMsg(s: String)
    }
}
