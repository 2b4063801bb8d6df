/*
 * Declares the callbacks a task list screen implements so the presenter can drive loading, errors,
 * paging and delete feedback.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks

class TasksListContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun setRecyclerData(items: List<ModelTasks>)
        fun showError(messageResourceId: Int)
        fun setPagingData(array: List<ModelTasks>)
        fun setNoData()
        fun setDeleteSuccessMsg(message:String)
    }
}
