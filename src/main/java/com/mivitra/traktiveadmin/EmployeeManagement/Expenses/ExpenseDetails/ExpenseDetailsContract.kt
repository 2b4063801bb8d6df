/*
 * Declares the callbacks ExpenseDetailsPresenter uses to drive the expense details screen: loader,
 * errors, data and success.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDetails

import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ModelExpenses

class ExpenseDetailsContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setDetails(model: ModelExpenses)
        fun showSuccessMsg()
        fun setDeleteSuccessMsg(s: String)
    }
}
