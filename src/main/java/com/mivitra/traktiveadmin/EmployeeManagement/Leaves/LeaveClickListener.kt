/*
 * Callback fired when a leave row is tapped, carrying its id.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves

interface LeaveClickListener {
    fun onItemClick(leave_id: String)
}
