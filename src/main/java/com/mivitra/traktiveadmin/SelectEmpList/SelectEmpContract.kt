/*
 * Defines the screen callbacks the employee-selection presenter drives: loader on and off, list
 * data, empty state and errors given as string resources.
 */
package com.mivitra.traktiveadmin.SelectEmpList

import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp

public class SelectEmpContract {

    interface View {

        fun showLoader()

        fun hideLoader()

        fun setRecyclerData(list: List<ModelEmp>)

        fun setNoData()

        fun showError(resId: Int)
    }
}
