/*
 * Callbacks for task rows: remove by position, open details, or edit with the full task.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks

interface TaskClickListener {
    fun onItemRemoveClick(taskId: String, position: Int)
    fun onItemDetailClick(taskId: String)
    fun onItemEditClick(taskId: String, modelTask: ModelTasks)
}
