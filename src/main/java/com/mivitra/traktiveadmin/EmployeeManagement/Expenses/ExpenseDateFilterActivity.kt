/*
 * Lets the user pick a start and an end date and returns the expenses from the passed-in list that
 * fall in that range. onCreate takes the list from the "expenselist" extra. Two Material date
 * pickers write dd-MM-yyyy text into the date fields. Apply checks that both fields are filled,
 * filters mlist by those texts and returns the matches under "list" with RESULT_OK. Close and the
 * toolbar back button finish without setting a result.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses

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

class ExpenseDateFilterActivity : AppCompatActivity() {
    lateinit var binding: ActivityDateFilterBinding
    /**
     * Holds the caller's list; filtering builds a new list and never changes this one.
     */
    var mlist: List<ModelExpenses> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

       binding= ActivityDateFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

       setUpToolbar()
        setClickListeners();


        // The activity must be started with an "expenselist" extra; without one the !! throws and
        // the screen does not open.
        mlist = intent.extras?.getParcelableArrayList<ModelExpenses>("expenselist")!!


    }

    private fun setClickListeners()
    {
        // A new picker is built on every tap, so the fields keep only the text of the last
        // confirmed choice.
        binding.tvStartDate.setOnClickListener{

            // Declare the picker
            val picker = MaterialDatePicker.Builder.datePicker().build()
            picker.show(supportFragmentManager, "DatePicker")


            // Setup the positive button callback
            picker.addOnPositiveButtonClickListener { selection: Long? ->

                val sdf = SimpleDateFormat("dd-MM-yyyy")
                // MaterialDatePicker reports the chosen day as milliseconds at UTC midnight, so
                // formatting in UTC keeps the same calendar day; in a zone west of UTC the local
                // format would show the day before.
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val yourDate = sdf.format(Date(selection!!))
                binding.tvStartDate.setText(yourDate)


            }

            // Setup the negative button callback
            picker.addOnNegativeButtonClickListener {
            }

            // Setup what needs to be done when clicked on cancel button
            picker.addOnCancelListener {
            }


        }



        binding.tvEndDate.setOnClickListener{

            // Declare the picker
            val picker = MaterialDatePicker.Builder.datePicker().build()
            picker.show(supportFragmentManager, "DatePicker")


            // Setup the positive button callback
            picker.addOnPositiveButtonClickListener { selection: Long? ->

                val sdf = SimpleDateFormat("dd-MM-yyyy")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val yourDate = sdf.format(Date(selection!!))
                binding.tvEndDate.setText(yourDate)


            }

            // Setup the negative button callback
            picker.addOnNegativeButtonClickListener {
            }

            // Setup what needs to be done when clicked on cancel button
            picker.addOnCancelListener {
            }


        }

        // Nothing is filtered until Apply is pressed; changing a date alone has no effect on the
        // result.
        binding.btApply.setOnClickListener{
            setFilterData()
        }
        binding.btClose.setOnClickListener{
            finish()
        }

    }

    private fun setFilterData()
    {
        // sdate holds the end-date text.
        val sdate = binding.tvEndDate.text.toString()

        // The start date is checked first, so with both fields empty only the start-date alert
        // appears.
        if (binding.tvStartDate.text.toString().trim().length == 0) {
            Constants.showAlert(this, "Please Select Start Date")
        }
        else if (sdate.trim().length == 0) {
            Constants.showAlert(this, "Please Select End Date")
        }
        else
        {
            // The field texts are passed exactly as the pickers wrote them, which matches the
            // dd-MM-yyyy pattern parsed in setdateFilters.
            val list = setdateFilters(binding.tvStartDate.text.toString(), binding.tvEndDate.text.toString());
            val intent = Intent()
            intent.putParcelableArrayListExtra("list",list)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The toolbar is found with findViewById inside the inflated layout rather than through
     * binding.
     */
    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.filter_by_date)
        backBtn.setOnClickListener { finish() }


    }

    /**
     * Returns a new list of the expenses whose exp_date lies in the range; a start date after the
     * end date yields an empty list.
     */
    fun setdateFilters(date1:String?,date2:String?): ArrayList<ModelExpenses> {
        val datefilter= ArrayList<ModelExpenses>();
        val sdf = SimpleDateFormat("dd-MM-yyyy")

        // Any exception stops the loop and returns the matches found so far. An expense whose
        // date stringToDate could not parse is skipped.
        try {
            // Both bounds and each exp_date are parsed with the same pattern in the default time
            // zone, so all are local midnights and compare by day only; an expense dated the same
            // day as the end date compares equal and is kept.
            val startDate: Date = sdf.parse(date1)
            val endDate: Date = sdf.parse(date2)
            // Matches keep the order they have in mlist.
            for (model in mlist ) {
                val filterDate = stringToDate(model.exp_date);
                // keep expenses dated between start and end date, both inclusive
                if (filterDate != null && startDate.compareTo(filterDate) <= 0 && endDate.compareTo(
                        stringToDate(model.exp_date)
                    ) >= 0
                ) {
                    datefilter.add(model);


                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return datefilter


    }
    /**
     * Returns null instead of throwing when str cannot be parsed; SimpleDateFormat is lenient by
     * default, so an out-of-range day rolls into the next month instead of failing.
     */
    fun stringToDate(str: String): Date? {
        val dateFormat =
            SimpleDateFormat("dd-MM-yyyy")
        var convertedDate: Date? = null
        try {
            convertedDate = dateFormat.parse(str)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return convertedDate
    }
}
