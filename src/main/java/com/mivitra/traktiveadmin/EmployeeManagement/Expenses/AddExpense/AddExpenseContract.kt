/*
 * Declares the callbacks the add-or-edit expense presenter drives: loader visibility, errors as
 * string resources, and success text.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AddExpense

class AddExpenseContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(msg:Int)
        fun showSuccessMsg(msg:String)
    }
}
