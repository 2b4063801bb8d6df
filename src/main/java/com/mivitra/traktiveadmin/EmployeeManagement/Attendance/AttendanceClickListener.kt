/*
 * Callback that passes a tapped attendance entry's id to the click handler.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance

interface AttendanceClickListener {
    fun onItemClick(attendance_id:String)
}
