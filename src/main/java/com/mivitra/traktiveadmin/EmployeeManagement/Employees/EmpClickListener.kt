/*
 * Callbacks a row raises to edit or remove an employee.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees

interface EmpClickListener {
    fun onItemEditClick(emp_id : String, model: ModelEmp)
    fun onItemRemoveClick(emp_id: String, position : Int)
}
