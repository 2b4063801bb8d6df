/*
 * Lets the user pick a start and an end day, then returns the leaves from a list whose start day
 * falls in that range. The list arrives in the launching intent under "leaveslist" and is kept in
 * mlist. The two pickers only write yyyy-MM-dd text into the date views. Apply reads that text
 * back, checks it, filters mlist and hands the result to the caller under "list" with RESULT_OK
 * before finishing. Close and the toolbar back button finish without setting a result.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves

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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class LeavesDateFilterActivity : AppCompatActivity() {
    lateinit var binding : ActivityDateFilterBinding
    /**
     * Starts empty and is replaced in onCreate; setdateFilters reads it on each Apply.
     */
    var mlist:List<ModelLeave> = ArrayList<ModelLeave>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDateFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        // Listeners are attached before mlist is filled, which does no harm because no click can
        // be handled until onCreate returns.
        setClickListeners()

        // The !! means a launch without the "leaveslist" extra crashes here, rather than later
        // filtering an empty list.
        mlist = intent.extras?.getParcelableArrayList<ModelLeave>("leaveslist")!!

    }

    private fun setClickListeners() {
        binding.tvStartDate.setOnClickListener {
            val dateSelector = MaterialDatePicker.Builder.datePicker().build()
            dateSelector.show(supportFragmentManager, "DatePicker")
            dateSelector.addOnPositiveButtonClickListener {
                val pattern = "yyyy-MM-dd"
                val simpleDateFormat = SimpleDateFormat(pattern)
                // MaterialDatePicker reports the chosen day as UTC midnight in milliseconds.
                // Formatting in UTC keeps that day, whereas a device zone west of UTC would show
                // the previous day.
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val date = simpleDateFormat.format(Date(it))
                binding.tvStartDate.text = date
            }
            dateSelector.addOnNegativeButtonClickListener {
            }
            dateSelector.addOnCancelListener {
            }
        }
        binding.tvEndDate.setOnClickListener {
            val dateSelector = MaterialDatePicker.Builder.datePicker().build()
            dateSelector.show(supportFragmentManager, "DatePicker")
            // Same conversion as the start picker; only the target view differs.
            dateSelector.addOnPositiveButtonClickListener {
                val pattern = "yyyy-MM-dd"
                val simpleDateFormat = SimpleDateFormat(pattern)
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val date = simpleDateFormat.format(Date(it))
                binding.tvEndDate.text = date
            }
            dateSelector.addOnNegativeButtonClickListener {
            }
            dateSelector.addOnCancelListener {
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
        // Start is checked before end, so only one alert shows even when both are blank. The text
        // stays empty until a picker's positive button writes it.
        if (binding.tvStartDate.text.toString().trim().isEmpty()) {
            Constants.showAlert(this, "Please Select Start Date")
        } else if (binding.tvEndDate.text.toString().trim().isEmpty()) {
            Constants.showAlert(this, "Please Select End Date")
        } else {
            val filteredList = setdateFilters(
                binding.tvStartDate.text.toString(),
                binding.tvEndDate.text.toString()
            )
            val intent = Intent()
            // The result key differs from the input key "leaveslist". An empty list is still
            // returned with RESULT_OK when nothing matches or the picked range fails to parse.
            intent.putParcelableArrayListExtra("list", filteredList)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBack = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.filter_by_date)
        toolbarBack.setOnClickListener { finish() }
    }

    /**
     * Keeps leaves whose leave_start_date lies within date1..date2, both ends inclusive. Picked
     * dates arrive as yyyy-MM-dd, as are leave dates.
     */
    fun setdateFilters(date1: String, date2: String): ArrayList<ModelLeave> {
        val sdformat = SimpleDateFormat("dd-MM-yyyy")
        // the selected range comes from the date pickers, which write yyyy-MM-dd
        val pickerFormat = SimpleDateFormat("yyyy-MM-dd")
        val list = ArrayList<ModelLeave>();
        // A failure to parse the picked range ends the loop. A leave date that stringToDate cannot
        // read is skipped.
        try {
            // Parsed in the device zone, as stringToDate does, so both sides of the comparison use
            // the same zone.
            val d1: Date = pickerFormat.parse(date1)!!
            val d2: Date = pickerFormat.parse(date2)!!

            for (mdl in mlist) {
                val dates: Date = stringToDate(mdl.leave_start_date) ?: continue
                val date2: Date = stringToDate(mdl.leave_start_date) ?: continue
                // compareTo returns 0 for equal instants, so a leave starting exactly on either
                // picked day is kept. If the picked start is after the picked end, no leave passes
                // both tests and the list comes back empty.
                if (d1.compareTo(dates) <= 0 && d2.compareTo(date2) >= 0)
                    list.add(mdl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns null when str is not yyyy-MM-dd. Callers skip that leave.
     */
    fun stringToDate(str: String): Date? {
        val format1 = SimpleDateFormat("yyyy-MM-dd")
        try {
            return format1.parse(str)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
