/*
 * Declares the callbacks an attendance screen implements: loader state, errors, showing a record
 * (which may throw ParseException) and two success messages.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance

import java.text.ParseException

class AttendanceContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        @Throws(ParseException::class)
        fun setDetails(model: ModelAttendance)
        fun showSuccessMsg(s: String)
        fun setDeleteSuccessMsg(s: String)
    }
}
