/*
 * Lets the user pick a start and end day and returns the entries of a passed-in EOD list whose
 * eod_date falls between them. onCreate reads the list from the intent's "eodlist" extra into
 * mlist. Each date field opens a Material date picker and stores the choice as dd-MM-yyyy text.
 * Apply checks both fields, filters mlist through setdateFilters and returns the result as an OK
 * result; close and back finish without setting one.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD

import android.app.Activity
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
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class EodDateFilterActivity : AppCompatActivity() {

    lateinit var binding : ActivityDateFilterBinding
    /**
     * Replaced in onCreate and read only by setdateFilters, so filtering works on whatever list
     * the launcher passed.
     */
    var mlist:List<ModelEOD> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDateFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        setClickListeners()

        val extras=intent.extras
        // The caller must put a parcelable ArrayList of ModelEOD under "eodlist"; the cast does
        // not check the element type.
        mlist = extras?.getParcelableArrayList<Parcelable>("eodlist") as ArrayList<ModelEOD>

    }

    private fun setClickListeners() {
        binding.tvStartDate.setOnClickListener {

            val datePicker = MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(supportFragmentManager, "DatePicker")

            datePicker.addOnPositiveButtonClickListener {
                // The picker's selection is milliseconds at UTC midnight, so formatting in UTC
                // keeps the chosen day; in a zone behind UTC, the default zone would show the day
                // before.
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val currentDate = sdf.format(Date(it))
                binding.tvStartDate.setText(currentDate.toString())
            }

            datePicker.addOnNegativeButtonClickListener {
            }

            datePicker.addOnCancelListener {
            }

        }

        binding.tvEndDate.setOnClickListener {

            val datePicker = MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(supportFragmentManager, "DatePicker")

            datePicker.addOnPositiveButtonClickListener {
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val currentDate = sdf.format(Date(it))

                binding.tvEndDate.setText(currentDate.toString())
            }

            datePicker.addOnNegativeButtonClickListener {
            }

            datePicker.addOnCancelListener {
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


        val endDateStr = binding.tvEndDate.text.toString()


        // Start is checked before end, so with both fields empty only the start alert shows; each
        // alert returns without setting a result.
        if(binding.tvStartDate.text.toString().trim().length==0)
        {
            Constants.showAlert(this,"Please Select Start Date")
            return
        }

       else if(endDateStr.trim().length==0)
        {
            Constants.showAlert(this,"Please Select End Date")
            return
        }
        else
        {
            var list = setdateFilters(
               binding.tvStartDate.text.toString(),
                binding.tvEndDate.text.toString()
            )

            // The caller reads the filtered entries from the "list" extra of this OK result.
            val intent = Intent()
            intent.putParcelableArrayListExtra("list",list)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val tvTitle = toolbar.findViewById(R.id.toolbar_title) as TextView
        val backBtn = toolbar.findViewById(R.id.toolbar_back_btn) as ImageView

        tvTitle.text = getString(R.string.filter_by_date)

        backBtn.setOnClickListener {
            finish()
        }
    }



    fun setdateFilters( date1: String?, date2: String?):ArrayList<ModelEOD>
    {
        // Bounds and entry dates are all parsed in the device's default zone, so they compare on
        // the same footing; parsing is lenient, so a day of 32 rolls into the next month instead
        // of failing.
        var  dateFormat = SimpleDateFormat("dd-MM-yyyy")
       var  list= arrayListOf<ModelEOD>()

        // Any exception stops the loop and returns the entries collected so far, or none if
        // the bounds fail.
        try {
            var startDate = dateFormat.parse(date1)
            var endDate = dateFormat.parse(date2)

            for (i in mlist.indices) {
                // If eod_date does not parse, this gives null and the entry is skipped below.
                var sdate1 = stringToDate(mlist.get(i).eod_date)
                var sdate2 = stringToDate(mlist.get(i).eod_date)



                // Both bounds are inclusive: an entry on the start or end day compares equal (0)
                // and is kept, while a start later than the end gives an empty list.
                if (sdate1 != null && sdate2 != null && startDate.compareTo(sdate1) <= 0) {
                    if (endDate.compareTo(sdate2) >= 0) {
                        list.add(mlist.get(i))
                    }
                }

            }

        }catch (e: Exception) {
            e.printStackTrace()
        }

       return list
    }

    fun stringToDate( str: String): Date?
    {

        // Returns null instead of throwing when str is not dd-MM-yyyy, so the caller can skip that
        // entry.
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        var date: Date? = null
        try {
            date = sdf.parse(str)

        } catch (e: Exception) {

            e.printStackTrace()
        }
        return date
    }
}
