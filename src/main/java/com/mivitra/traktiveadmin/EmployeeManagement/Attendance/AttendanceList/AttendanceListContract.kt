/*
 * Lists the callbacks the attendance list screen exposes: loader visibility, an error by string
 * resource, and a first or further page of rows.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceList

import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.ModelAttendance

class AttendanceListContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setData(list: MutableList<ModelAttendance>)
        fun setPagingData(list: List<ModelAttendance>)
    }
}
