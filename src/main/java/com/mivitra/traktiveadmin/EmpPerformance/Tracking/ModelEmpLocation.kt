/*
 * Describes one stored employee location record; every field is a String defaulting to empty, and
 * Parcelable lets it pass between Android components.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Tracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelEmpLocation(
    var emp_location_id: String = "",
    var emp_id: String = "",
    var emp_name: String = "",
    var admin_id: String = "",
    var company_code: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var created_on: String = "",
    var created_on_time: String = "",
    var emp_image: String = ""
) : Parcelable
