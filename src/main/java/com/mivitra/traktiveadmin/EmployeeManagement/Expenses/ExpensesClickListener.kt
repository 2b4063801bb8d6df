/*
 * Callback contract for detail, edit and remove actions on expenses.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses

interface  ExpensesClickListener {
    fun onItemDetailClick(id:String)

    fun onItemEditClick(id:String, model:ModelExpenses);

    fun onItemRemoveClick(id:String, position:Int);

}
