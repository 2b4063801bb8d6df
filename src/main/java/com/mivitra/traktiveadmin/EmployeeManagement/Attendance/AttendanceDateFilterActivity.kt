/*
 * Lets the user pick a start and end date and returns only the attendance records whose date falls
 * in that range. The caller's list arrives in the intent under "attendancelist" and is kept in
 * mlist. The two date fields are filled from Material date pickers as dd-MM-yyyy text. Apply
 * checks that both texts are non-empty, then setdateFilters compares each record's yyyy-MM-dd
 * attendance_date against the range. The matches go back to the caller under "list" with
 * RESULT_OK, and the screen closes.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityDateFilterBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class AttendanceDateFilterActivity :AppCompatActivity(){

    lateinit var binding: ActivityDateFilterBinding
    /**
     * The unfiltered records from the caller; replaced once in onCreate and only read afterwards,
     * by setdateFilters.
     */
    var mlist = mutableListOf<ModelAttendance>()


    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        binding = ActivityDateFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        setClickListeners()

        // Retrieve the attendance records from the intent
        val extras = intent.extras
        // The !! throws if the intent has no extras or the key is missing, so every launcher must
        // put the list under "attendancelist".
        mlist = extras?.getParcelableArrayList<ModelAttendance>("attendancelist")!!
    }

    private fun setClickListeners() {
        binding.tvStartDate.setOnClickListener {
            val datePicker = MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(this.supportFragmentManager,"DatePicker")
            datePicker.addOnPositiveButtonClickListener {
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                // MaterialDatePicker reports the chosen day as milliseconds at UTC midnight;
                // formatting in the device zone could show the previous day west of UTC.
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val selectedDate = sdf.format(Date(it))
                // The text view is the only place the chosen date is kept; setFilterData reads it
                // back from here.
                binding.tvStartDate.setText(selectedDate)
            }
            datePicker.addOnNegativeButtonClickListener {
            }
            datePicker.addOnCancelListener() {

            }
        }

        binding.tvEndDate.setOnClickListener {
            val datePicker = MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(this.supportFragmentManager,"DatePicker")
            datePicker.addOnPositiveButtonClickListener {
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val selectedDate = sdf.format(Date(it))
                binding.tvEndDate.setText(selectedDate)
            }
            datePicker.addOnNegativeButtonClickListener {
            }
            datePicker.addOnCancelListener() {

            }
        }

        binding.btApply.setOnClickListener {
            setFilterData()
        }

        binding.btClose.setOnClickListener {
            finish()
        }

    }

    private fun setFilterData() {
        val filterList :MutableList<ModelAttendance>
        val end_date: String = binding.tvEndDate.text.toString()
        // trim with it <= ' ' strips spaces and control characters, so a field holding only
        // whitespace counts as empty.
        val start_date: String = binding.tvStartDate.text.toString().trim { it <= ' ' }
        if (start_date.isEmpty()){
            Constants.showAlert(this,"Please Select Start Date")
        }else if (end_date.trim { it <= ' ' }.isEmpty()){
            Constants.showAlert(this,"Please Select End Date")
        }else{
            // A cast to ArrayList is safe here because setdateFilters builds an ArrayList;
            // Parcelable extras need that type.
            filterList = setdateFilters(binding.tvStartDate.text.toString(),binding.tvEndDate.text.toString())
            val resultIntent = Intent()
            resultIntent.putParcelableArrayListExtra("list", filterList as ArrayList<out Parcelable>)
            setResult(RESULT_OK,resultIntent)
            finish()
        }
    }

    private fun setUpToolbar() {
        findViewById<View>(R.id.layout_toolbar).apply {
            findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.filter_by_date)
            findViewById<ImageView>(R.id.toolbar_back_btn).setOnClickListener { finish() }
        }
    }
    /**
     * Parses both bounds as dd-MM-yyyy and each record date as yyyy-MM-dd, all in the default
     * zone, so both sides are local midnights and compare by day. If either bound fails to parse,
     * the exception skips the loop and an empty list is returned.
     */
    fun setdateFilters(date1: String?, date2: String?): ArrayList<ModelAttendance> {
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val filterdteList: ArrayList<ModelAttendance> = ArrayList()

        try {
            val startDate: Date = sdf.parse(date1)
            val endDate: Date = sdf.parse(date2);
            for (s in mlist){
                val from = stringToDate(s.attendance_date)
                val to = stringToDate(s.attendance_date)
                // Both ends are inclusive: for range 01-03-2024 to 05-03-2024, a record dated
                // "2024-03-05" is kept. A record whose date fails to parse gives null and is left
                // out.
                if (from != null && to != null && startDate <= from && endDate >= to) {
                    filterdteList.add(s)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filterdteList
    }
    /**
     * Returns null when the text does not parse as yyyy-MM-dd.
     */
    fun stringToDate(str: String): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            return sdf.parse(str);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return null
    }


}
