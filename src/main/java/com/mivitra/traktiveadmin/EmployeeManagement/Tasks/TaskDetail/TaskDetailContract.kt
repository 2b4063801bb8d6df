/*
 * Declares the callbacks the task-detail screen implements for its presenter: loader toggling,
 * errors, fetched data and success messages.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TaskDetail

import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.ModelTasks

class TaskDetailContract {


        interface View {
            fun showLoader()
            fun hideLoader()
            fun showError(resId: Int)

            fun setData(model: ModelTasks)
            fun showMessage(s:String)

            fun setDeleteSuccessMsg(s: String)
        }
    }
