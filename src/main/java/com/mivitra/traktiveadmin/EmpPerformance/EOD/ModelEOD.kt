/*
 * Holds one EOD record as plain strings. It is parcelable, so it can travel through intents or
 * bundles.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelEOD(
    var eod_id:String,
    var eod_date:String,
    var remarks:String,
    var status:String,
    var emp_id:String,
    var emp_name:String,
    var admin_id:String,
    var created_on:String,
    var company_code:String
):Parcelable
