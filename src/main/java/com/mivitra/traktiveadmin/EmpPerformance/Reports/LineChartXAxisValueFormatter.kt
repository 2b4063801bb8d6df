/*
 * Labels a chart's x-axis by using each axis position as an index into a list of dd-MM-yyyy date
 * strings.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports

import android.annotation.SuppressLint
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.mivitra.traktiveadmin.Constants

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LineChartXAxisValueFormatter(val datesList: List<String>) : ValueFormatter() {

    @SuppressLint("SimpleDateFormat")
    var sdf: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {

        // The float is truncated, so 2.7 reads index 2; a position at or beyond the list size gets
        // an empty label.
        if (value.toInt() < datesList.size) {
            return sdf.format(Date(Constants.getDateInMilliSeconds(datesList.get(value.toInt()), "dd-MM-yyyy")))
        } else {
            return ""
        }
    }
}
