/*
 * Holds one route plan's fields as text, so it can be passed between screens as a Parcelable.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to an empty string, so a plan built with no arguments holds no nulls.
 */
@Parcelize
data class ModelRoutePlans(
    var route_plan_id:String="",
    var route_plan_name:String="",
    var emp_id:String="",
    var emp_name:String="",
    var admin_id:String ="",
    var admin_name:String="",
    var status:String="",
    var start_date:String="",
    var total_distance:String="",
    var note:String="",
    var created_on:String="",
    var startFrom:String ="",
    var destination:String="",
    var stops:String=""
):Parcelable
