/*
 * Holds one attendance record as plain strings that can travel between screens through Parcelable.
 * Every field defaults to an empty string, so a record can be built from only the fields a
 * response carries.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One attendance record. Punch times are "yyyy-MM-dd HH:mm:ss" or empty.
 */
@Parcelize
data class ModelAttendance(
    var attendance_id: String = "",
    var emp_profile_pic: String = "",
    var emp_code: String = "",
    var emp_id: String = "",
    var emp_name: String = "",
    var status: String = "",
    var punch_in_datetime: String = "",
    var punch_out_datetime: String = "",
    var attendance_date: String = "",
    var emp_status: String = "",
    var admin_id: String = "",
    var punch_in_remarks: String = "",
    var punch_out_remarks: String = ""
) : Parcelable {
    companion object {
        /**
         * Builds a record from all thirteen fields by position, in declaration order. Every
         * parameter is a String, so two swapped arguments still compile and silently land in the
         * wrong fields.
         */
        fun create(
            attendance_id: String, emp_profile_pic: String, emp_code: String, emp_id: String,
            emp_name: String, status: String, punch_in_datetime: String, punch_out_datetime: String,
            attendance_date: String, emp_status: String, admin_id: String,
            punch_in_remarks: String, punch_out_remarks: String
        ) = ModelAttendance(
            attendance_id, emp_profile_pic, emp_code, emp_id, emp_name, status, punch_in_datetime,
            punch_out_datetime, attendance_date, emp_status, admin_id, punch_in_remarks, punch_out_remarks
        )
    }
}
