package com.mivitra.traktiveadmin.EmployeeManagement.Employees

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An employee as the employee, tracking and picker screens read it. Every field defaults to an
 * empty string, so the parsers build it with ModelEmp() and set what the server sent; checked is
 * the multi-select state of the announcement picker.
 */
@Parcelize
data class ModelEmp(
    var emp_id: String = "",
    var emp_name: String = "",
    var username: String = "",
    var password: String = "",
    var emp_status: String = "",
    var code: String = "",
    var email: String = "",
    var mobile: String = "",
    var country_code: String = "",
    var address: String = "",
    var designation: String = "",
    var locations: String = "",
    var parties: String = "",
    var emp_rights: String = "",
    var profile_pic_url: String = "",
    var randomProfilePicCode: String = "",
    var firebase_id: String = "",
    var device_id: String = "",
    var device_info: String = "",
    var admin_id: String = "",
    var company_code: String = "",
    var company_name: String = "",
    var entry_date: String = "",
    var entry_time: String = "",
    var user_plan_name: String = "",
    var user_plan_start_date: String = "",
    var user_plan_end_date: String = "",
    var created_on: String = "",
    var created_on_time: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var emp_location_id: String = "",
    var emp_image: String = "",
    var checked: Boolean = false
) : Parcelable
