/*
 * Lets the user choose a start and end date and returns the subset of a task list whose start date
 * falls in that range. The caller passes the tasks in the launching Intent, and they are held in
 * mlist. Each text view is filled through a date picker in dd-MM-yyyy form, the same pattern
 * setdateFilters and stringToDate parse with. Apply validates both fields, filters, and hands the
 * matches back with setResult before finishing, while close and back finish without a result.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks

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

class TaskDateFilterActivity : AppCompatActivity()
{
    lateinit var binding: ActivityDateFilterBinding
    /**
     * Starts empty and is replaced in onCreate by the list from the Intent. setdateFilters reads
     * it only when Apply is pressed.
     */
    var mlist = mutableListOf<ModelTasks>()


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityDateFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        setClickListeners()


        var bun = intent.extras
        // The launching Intent must carry a parcelable ArrayList under "tasklist", or the non-null
        // assertion throws during onCreate.
        mlist = bun?.getParcelableArrayList<ModelTasks>("tasklist")!!
    }

    private fun setClickListeners()
    {
        binding.tvStartDate.setOnClickListener {
            val builder: MaterialDatePicker.Builder<Long> =
                MaterialDatePicker.Builder.datePicker()

            val picker: MaterialDatePicker<Long> = builder.build()
            picker.show(supportFragmentManager, "DatePicker")
            picker.addOnPositiveButtonClickListener {
                val formatter = SimpleDateFormat("dd-MM-yyyy")
                // The picker returns the chosen day as milliseconds at midnight UTC. Formatting in
                // the device zone could print the previous day on devices behind UTC.
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                // The text written here is what setdateFilters later parses, so it must keep the
                // dd-MM-yyyy pattern.
                val output: String = formatter.format(Date(it))
                binding.tvStartDate.text = output
            }
            picker.addOnNegativeButtonClickListener {


            }
            picker.addOnCancelListener {


            }
        }
        binding.tvEndDate.setOnClickListener {
            val builder: MaterialDatePicker.Builder<Long> =
                MaterialDatePicker.Builder.datePicker()

            val picker: MaterialDatePicker<Long> = builder.build()
            picker.show(supportFragmentManager, "DatePicker")
            picker.addOnPositiveButtonClickListener {
                val formatter = SimpleDateFormat("dd-MM-yyyy")
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val output: String = formatter.format(Date(it))
                binding.tvEndDate.text = output
            }
            picker.addOnNegativeButtonClickListener {


            }
            picker.addOnCancelListener {


            }
        }
        binding.btApply.setOnClickListener {

            setFilterData()
        }

        binding.btClose.setOnClickListener {
            finish()
        }
    }

    private fun setFilterData()
    {
        // Both fields are checked in order, so only one alert shows at a time: a blank start date
        // is reported before a blank end date.
        val edDate = binding.tvEndDate.text.toString()
        val sDate = binding.tvStartDate.text.toString().trim().length
        if (sDate==0)
        {
            Constants.showAlert(this,"Please Select Start Date");
        }
        else if (edDate.trim().length == 0)
        {
            Constants.showAlert(this,"Please Select End Date");
        }
        else
        {
            var list = setdateFilters(
                binding.tvStartDate.text.toString(),
                binding.tvEndDate.text.toString()
            )
            var values = Intent()
            // The cast needs ModelTasks to be Parcelable. The caller reads the filtered tasks back
            // under the "list" key with RESULT_OK.
            values.putParcelableArrayListExtra("list", list as ArrayList<out Parcelable>)
            setResult(RESULT_OK, values)
            finish()
        }


    }


    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_btn_back: ImageView = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        toolbar_title.text = getString(R.string.filter_by_date)

        toolbar_btn_back.setOnClickListener { finish() }
    }


    // Keeps the tasks whose start date lies within the selected range (inclusive)
    fun setdateFilters(date1: String, date2: String): ArrayList<ModelTasks>
    {
        val dateFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(dateFormat)
        val list = ArrayList<ModelTasks>()
        // Any exception stops the loop, and the tasks matched so far are still returned. A task
        // date that parses to null is skipped.
        try
        {
            val start: Date = sdf.parse(date1)
            val end: Date = sdf.parse(date2)

            for (s in mlist)
            {
                // Task dates are parsed with the same dd-MM-yyyy pattern as the picker output, so
                // a task on a boundary day compares equal to the bound.
                val sstart = stringToDate(s.start_date)
                val eend = stringToDate(s.start_date)

                // start <= task date and end >= task date keep the range inclusive. A task dated
                // on the end day compares as 0 and is kept.
                if (sstart != null && eend != null && start.compareTo(sstart) <= 0 && end.compareTo(eend) >= 0)
                {
                    list.add(s)

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return list

    }

    /**
     * Returns null instead of throwing when the text does not parse, which lets the caller skip
     * that task.
     */
    fun stringToDate(str: String): Date? {
        var convertedDate: Date? = null
        val dateFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(dateFormat)
        try {
            convertedDate = sdf.parse(str)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return convertedDate
    }



}
