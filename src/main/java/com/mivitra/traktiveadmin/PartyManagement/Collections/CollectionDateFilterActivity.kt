/*
 * Lets the user pick a start and an end day, keeps only the passed-in collections dated within
 * that range, and returns them as the activity result. onCreate reads the incoming list from the
 * extra "clist". Each date field opens its own MaterialDatePicker and writes the chosen day as
 * dd-MM-yyyy text. Apply checks both fields, runs setdateFilters over mlist, and finishes with
 * RESULT_OK and the matches under "list". Close and the toolbar back button finish without setting
 * a result.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections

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

class CollectionDateFilterActivity : AppCompatActivity() {

     lateinit var binding : ActivityDateFilterBinding
     /**
      * Collections to filter; this list stays empty until onCreate replaces it with the list
      * passed in the intent.
      */
     var mlist: List<ModelCollection> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDateFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        setClickListeners()

        // This must run before Apply is pressed, since setdateFilters iterates mlist; the !!
        // throws if the extra is absent.
        mlist = intent.extras?.getParcelableArrayList<ModelCollection>("clist")!!

    }

    private fun setClickListeners() {

        binding.tvStartDate.setOnClickListener {
            // A fresh picker is built on every tap, so an earlier choice is not preselected.
            val datePicker = MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(supportFragmentManager, "DatePicker")
            datePicker.addOnPositiveButtonClickListener {
                val dateFormatter = SimpleDateFormat("dd-MM-yyyy")
                // The picker reports the chosen day as UTC milliseconds at midnight, so formatting
                // in UTC shows the picked day rather than the day before in zones behind UTC.
                dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
                binding.tvStartDate.text = dateFormatter.format(Date(it))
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
                val dateFormatter = SimpleDateFormat("dd-MM-yyyy")
                dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
                binding.tvEndDate.text = dateFormatter.format(Date(it))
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
        val startDate  = binding.tvEndDate.text.toString()
        // The checks run in order, so only the first empty field is reported; the else branch runs
        // only when both checks pass.
        when {
            binding.tvStartDate.text.toString().trim().isEmpty() -> {
                Constants.showAlert(this, "Please Select Start Date")
            }
            startDate.trim().isEmpty() -> {
                Constants.showAlert(this, "Please Select End Date")
            }
            else -> {
                val list =  setdateFilters(binding.tvStartDate.text.toString(), binding.tvEndDate.text.toString())
                val intents = Intent()
                // The matches go back to the launching screen under the key "list".
                intents.putParcelableArrayListExtra("list", list)
                setResult(RESULT_OK, intents)
                finish()
            }
        }
    }

    private fun setUpToolbar() {

        val toolbar = findViewById<View>(R.id.layout_toolbar)

        val title =  toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn =  toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        title.text = getString(R.string.filter_by_date)

        backBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * Keeps an item when its date is on or after the start and on or before the end, so both ends
     * are inclusive. An item whose date does not parse is skipped. Any exception stops the loop
     * and returns whatever was matched so far, possibly an empty list.
     */
    fun setdateFilters(startDate:String, endDate:String): ArrayList<ModelCollection> {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val nlist:MutableList<ModelCollection> = ArrayList()

        try {
            // If either bound fails to parse, the catch below ends the method with an empty
            // result.
            val date1 = dateFormat.parse(startDate)
            val date2 = dateFormat.parse(endDate)

            for (l in mlist){
                val x = stringToDate(l.date)
                val y = stringToDate(l.date)

                // An item dated exactly on a bound passes, because compareTo returns 0 there and
                // both tests accept equality.
                if (x != null && y != null && date1.compareTo(x) <= 0 && date2.compareTo(y) >= 0){
                    nlist.add(l)
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

         // nlist was created as an ArrayList, so this cast succeeds.
         return nlist as ArrayList<ModelCollection>
    }


    /**
     * Parses one item date as dd-MM-yyyy in the device time zone. It returns null instead of
     * throwing, so a bad item is skipped rather than ending the filter.
     */
    fun stringToDate(str:String):Date?{
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        return try {
            dateFormat.parse(str)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }
}
