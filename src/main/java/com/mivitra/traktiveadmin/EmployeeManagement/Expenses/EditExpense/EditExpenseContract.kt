/*
 * Callbacks that EditExpensePresenter uses to drive the edit-expense screen.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.EditExpense

class EditExpenseContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun showSuccessMsg(msg: String)
    }
}
