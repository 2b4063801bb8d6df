/*
 * Holds one location record as mutable strings: coordinates, date, time, distance and image, each
 * defaulting to empty.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports.DistanceReport

class ModelLiveLocation {
    var emp_location_id: String = ""
    var emp_id: String = ""
    var emp_name: String = ""
    var company_code: String = ""
    var latitude : String = ""
    var longitude : String = ""
    var current_date : String = ""
    var current_time : String = ""
    var distance : String = ""
    var emp_image = ""
}
