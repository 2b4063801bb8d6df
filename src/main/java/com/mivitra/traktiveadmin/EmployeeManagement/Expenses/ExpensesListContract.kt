/*
 * Declares the callbacks ExpensesListPresenter uses to push expense lists, paging results, delete
 * messages, loader state and error string resources to a screen.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses

class ExpensesListContract {
    interface View {
        fun setRecyclerData(expensesList: MutableList<ModelExpenses>)
        fun setPagingData(expensesList: MutableList<ModelExpenses>)
        fun setDeleteSuccessMsg(msg: String)
        fun setNoData()
        fun showLoader()
        fun hideLoader()
        fun showError(errorMessage: Int)
    }
}
