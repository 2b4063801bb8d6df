/*
 * Filters a list of route plans passed in under "rlist" down to those whose start_date falls on or
 * between two days the user picks. The two date pickers write dd-MM-yyyy text into two fields. The
 * apply button checks both fields and runs setdateFilters, which parses each start_date through
 * stringToDate. It then returns the matching plans as the "list" extra with RESULT_OK and
 * finishes.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityDateFilterBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class RoutePlanDateFilterActivity : AppCompatActivity() {
    lateinit var binding : ActivityDateFilterBinding
    var mlist: List<ModelRoutePlans> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDateFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        setClickListeners()
        // The caller must put a parcelable list under "rlist"; if the bundle or the extra is
        // missing, !! throws during creation.
        mlist = intent.extras?.getParcelableArrayList<ModelRoutePlans>("rlist")!!
    }

    private fun setClickListeners() {
        binding.tvStartDate.setOnClickListener {
            val builder =
                MaterialDatePicker.Builder.datePicker().build()
            builder.show(supportFragmentManager, "DatePicker")
            builder.addOnPositiveButtonClickListener {

                // if the user clicks on the positive
                // button that is ok button update the
                // selected date in Text View
                val myFormat = "dd-MM-yyyy"
                // The picker returns the selection as UTC milliseconds at the start of the chosen
                // day, so the formatter is pinned to UTC to print that same day in any device time
                // zone.
                val sdf = SimpleDateFormat(myFormat)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val ourDate = sdf.format(Date(it))
                binding.tvStartDate.setText("" + ourDate)
            }
            // Dismissing or cancelling the picker leaves the date text that was shown before.
            builder.addOnNegativeButtonClickListener {

            }
            builder.addOnCancelListener {

            }
        }
        binding.tvEndDate.setOnClickListener {
            val builder =
                MaterialDatePicker.Builder.datePicker().build()
            builder.show(supportFragmentManager, "DatePicker")
            builder.addOnPositiveButtonClickListener {

                // if the user clicks on the positive
                // button that is ok button update the
                // selected date in Text View
                val myFormat = "dd-MM-yyyy"
                val sdf = SimpleDateFormat(myFormat)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val ourDate = sdf.format(Date(it))
                binding.tvEndDate.setText("" + ourDate)
            }
            builder.addOnNegativeButtonClickListener {

            }
            builder.addOnCancelListener {

            }
        }

        binding.btApply.setOnClickListener {
            setFilterData()
        }

        // Finishing without setResult gives the caller RESULT_CANCELED and no filtered list.
        binding.btClose.setOnClickListener {
            finish()
        }
    }

    private fun setFilterData() {

        // The fields stay blank until a date is picked, so blank text means no choice yet; each
        // missing date shows an alert and keeps the screen open.
        if (binding.tvStartDate.text.toString().trim().equals("")) {
            Constants.showAlert(this, "Please Select Start Date")
        } else if (binding.tvEndDate.text.toString().trim().equals("")) {
            Constants.showAlert(this, "Please Select End Date")
        } else {
            var filterList = setdateFilters(binding.tvStartDate.text.toString(),binding.tvEndDate.text.toString())
            var returnIntent = Intent()
            returnIntent.putParcelableArrayListExtra("list",filterList)
            // The caller reads the filtered plans from the "list" extra; an empty list still comes
            // back with RESULT_OK.
            setResult(Activity.RESULT_OK,returnIntent)
            finish()
        }
    }

    private fun setUpToolbar() {
        val toolbarLayout = findViewById<View>(R.id.layout_toolbar)
        val tv = toolbarLayout.findViewById<TextView>(R.id.toolbar_title)
        val iv = toolbarLayout.findViewById<ImageView>(R.id.toolbar_back_btn)
        tv.text = getString(R.string.filter_by_date)
        iv.setOnClickListener { finish() }
    }

    /**
     * Parses both bounds with the same dd-MM-yyyy pattern the pickers write and keeps each
     * matching plan in mlist order.
     */
    fun setdateFilters(date1: String, date2: String): ArrayList<ModelRoutePlans> {
        val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        val list = ArrayList<ModelRoutePlans>()
        try {
            val fromDate = dateFormat.parse(date1)
            val endDate = dateFormat.parse(date2)
            // Both bounds are inclusive: a start_date whose text equals the end date parses to the
            // same midnight, so endDate.compareTo gives 0 and the plan is kept.
            for (i in 0 until mlist.size) {
                val now = stringToDate(mlist[i].start_date)
                val addedDate = stringToDate(mlist[i].start_date)
                // If a plan's start_date fails to parse, stringToDate gives null and that plan
                // is skipped; the scan goes on with the remaining plans.
                if (now != null && addedDate != null &&
                    fromDate.compareTo(now) <= 0 && endDate.compareTo(addedDate) >= 0
                ) {
                    mlist[i]?.let { list.add(it) }
                }
            }
        } catch (e: java.lang.Exception) {
            // If either bound fails to parse, the exception is thrown before the loop, so an empty
            // list is returned instead of an error.
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns null instead of throwing when str does not match dd-MM-yyyy, for example an empty
     * start_date, so callers must check for null.
     */
    fun stringToDate(str: String): Date? {
        val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy")

        var date: Date? = null
        try {
            date = dateFormat.parse(str)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return date
    }
}
