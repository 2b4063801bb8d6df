/*
 * Shows one employee's travelled distance over a chosen date-and-time window, and offers a route
 * view of the same points. The employee comes from intent extras. The user picks dates and times
 * through pickers that write formatted text into views. On submit, only the two dates go to the
 * distance endpoint through Retrofit. Each returned record is mapped to ModelLiveLocation, then
 * filtered locally by the full date-time window, both ends included. The filtered records are
 * summed into kilometres and turned into LatLng points for TrackRouteActivity. The picker views
 * act as shared state: both result handlers re-read and re-parse their text after the response
 * arrives.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports.DistanceReport

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityDistanceReportBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DistanceReportActivity : AppCompatActivity() {
    lateinit var binding: ActivityDistanceReportBinding
    private lateinit var obj: ModelSignup
    /**
     * Filled from intent extras in onCreate; because getStringExtra(...).toString() is used, a
     * missing extra becomes the text "null" rather than an empty string.
     */
    var emp_id = ""
    var emp_name = ""
    var emp_profile_pic = ""
    /**
     * Rebuilt by setDrawTrackRouteData on each successful query and read later by the route
     * button's click listener; it is cleared before refilling so repeated queries do not pile up
     * points.
     */
    val latlongList = mutableListOf<LatLng>()
    override

    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDistanceReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        val sharedPreference =
            Constants.getPrefs(
                this
            )
        // A missing preference object stops the activity here through the !! operator, and a
        // missing key yields "" for Gson to parse.
        val login_data = sharedPreference!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(login_data, ModelSignup::class.java)
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()
        emp_profile_pic = intent.getStringExtra("emp_profile_pic").toString()
        setViews()
        // Fields are checked in order and the first empty one shows an alert and stops; only the
        // dates are sent to the server, while the times are applied later when filtering the
        // returned records.
        binding.btSignup.setOnClickListener { v ->
            val fromDate = binding.fromDatePicker.text.toString()
            val toDate = binding.toDatePicker.text.toString()
            val fromTime = binding.tvFromTimePicker.text.toString()
            val toTime = binding.tvToTimePicker.text.toString()

            if (fromDate.trim().isEmpty()) {
                Constants.showAlert(this@DistanceReportActivity, "Please select from date.")
                return@setOnClickListener
            } else if (toDate.trim().isEmpty()) {
                Constants.showAlert(this@DistanceReportActivity, "Please select to date.")
                return@setOnClickListener

            } else if (fromTime.trim().isEmpty()) {
                Constants.showAlert(this@DistanceReportActivity, "Please select From Time.")
                return@setOnClickListener

            } else if (toTime.trim().isEmpty()) {
                Constants.showAlert(this@DistanceReportActivity, "Please select To Time.")
                return@setOnClickListener
            } else {
                apiMethod(fromDate, toDate)

            }

        }
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call, then enqueues the request
     * asynchronously; the loader shown here is hidden in both callbacks, so touch is re-enabled
     * whatever the outcome.
     */
    private fun apiMethod(fromDate: String, toDate: String) {
        val VIEW_EMP_DISTANCE = Constants.VIEW_EMP_DISTANCE
        showLoader()
        val httpClient = OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(httpClient)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val service =
            retrofit.create(
                ServicesContract.Service::class.java
            )
        val call =
            service.getDistanceList(VIEW_EMP_DISTANCE, this.emp_id, fromDate, toDate)


        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                hideLoader()
                if (response.isSuccessful) {
                    val jsonString = response.body()!!.string()
                    try {
                        val jObj = JSONObject(jsonString)
                        val response = jObj.optString("response")
                        val message = jObj.optString("message")
                        // "response" is compared as text. A missing key gives "" from optString,
                        // so the data is ignored and the message is shown.
                        if (response == "true") {
                            val jsonArray: JSONArray? = jObj.optJSONArray("data")
                            if (jsonArray != null) {
                                // parseResponse runs once per consumer, so the distance sum and
                                // the route points each work on their own list built from the same
                                // array.
                                setDistanceData(parseResponse(jsonArray))
                                setDrawTrackRouteData(parseResponse(jsonArray))
                            }

                        } else {
                            Constants.showAlert(this@DistanceReportActivity, message)
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        showError(R.string.server_error)
                    }
                } else {
                    showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * Shows the route button and rebinds its click listener so it opens TrackRouteActivity with
     * the points from the filtered records under the extra "markerlist".
     */
    private fun setDrawTrackRouteData(list: List<ModelLiveLocation>) {
        binding.btViewRoute.visibility = View.VISIBLE
        val fromTime: String = binding.tvFromTimePicker.getText().toString()
        val toTime: String = binding.tvToTimePicker.getText().toString()
        val fromdate: String = binding.fromDatePicker.getText().toString()
        val toDate: String = binding.toDatePicker.getText().toString()

        // The picker texts are joined and reparsed into the 24-hour form setdateFilters expects;
        // for example a picked time of 2:05 PM is parsed with hh:mm aa and formatted as 14:05:00.
        val conFromDate = "$fromdate $fromTime"
        val convToDate = "$toDate $toTime"
        val sdf =
            SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
        // SimpleDateFormat.parse throws ParseException when the text does not start with the
        // pattern; that exception reaches the catch in onResponse.
        val d1 = sdf.parse(conFromDate)
        val d2 = sdf.parse(convToDate)
        val sdfSecond =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val convDateFrom: String = sdfSecond.format(d1)
        val convDateTo: String = sdfSecond.format(d2)


        // setdateFilters always returns a list and never null, so this branch runs even when no
        // record falls in the window, leaving latlongList empty.
        val filterList = setdateFilters(convDateFrom, convDateTo, list)
        if (filterList != null) {
            latlongList.clear()
            for (i in filterList.indices) {
                val latitude: Double = filterList.get(i).latitude!!.toDouble()
                val longitude: Double = filterList.get(i).longitude!!.toDouble()
                latlongList.add(LatLng(latitude, longitude))
            }
            binding.btViewRoute.setOnClickListener { view ->
                val intent = Intent(this, TrackRouteActivity::class.java)
                intent.putParcelableArrayListExtra(
                    "markerlist",
                    latlongList as ArrayList<out Parcelable>
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Sums the distance field of every record inside the window, divides by 1000 and shows the
     * result with two decimals; for example, records with 250 and 1500 give 1750, then 1.75 and
     * "1.75 Km".
     */
    private fun setDistanceData(list: List<ModelLiveLocation>) {

        val fromTime: String = binding.tvFromTimePicker.getText().toString()
        val toTime: String = binding.tvToTimePicker.getText().toString()
        val fromdate: String = binding.fromDatePicker.getText().toString()
        val toDate: String = binding.toDatePicker.getText().toString()

        val conFromDate = "$fromdate $fromTime"
        val convToDate = "$toDate $toTime"
        val sdf =
            SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
        val d1 = sdf.parse(conFromDate)
        val d2 = sdf.parse(convToDate)
        val sdfSecond =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val convDateFrom: String = sdfSecond.format(d1)
        val convDateTo: String = sdfSecond.format(d2)

        var distance = 0.0;
        val filterList = setdateFilters(convDateFrom, convDateTo, list)
        if (filterList != null) {
            for (i in filterList.indices) {
                distance += filterList[i].distance!!.toDouble()
            }
        }
        val dist = distance / 1000
        // String.format uses the default locale, so on some devices the decimal separator is a
        // comma.
        val km_distance = String.format("%.2f", dist)
        binding.tvKm.text = "$km_distance Km"


        binding.distanceLayout.visibility = View.VISIBLE
    }

    /**
     * Keeps only the records whose date and time fall inside [from, to], with both ends included.
     * Records whose timestamp does not parse are skipped.
     */
    private fun setdateFilters(
        from: String,
        to: String,
        mlist: List<ModelLiveLocation>
    ): ArrayList<ModelLiveLocation> {
        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val list = ArrayList<ModelLiveLocation>()
        try {
            val firstDate = dateFormat.parse(from)
            val lastDate = dateFormat.parse(to)
            for (location in mlist) {
                // The record time is its current_date and current_time joined by a space, which
                // holds the server's created_on and created_on_time; d and d1 are parsed from the
                // same string, so both bounds are checked against the same instant.
                val d = stringToDate(location!!.current_date + " " + location!!.current_time)
                val d1 = stringToDate(location!!.current_date + " " + location!!.current_time)
                if (d != null && d1 != null && firstDate.compareTo(d) <= 0 && lastDate.compareTo(d1) >= 0) {
                    list.add(location)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns null instead of throwing when the text does not start with yyyy-MM-dd HH:mm:ss,
     * after printing the stack trace; text after a matching prefix is ignored by
     * SimpleDateFormat.parse.
     */
    fun stringToDate(str: String): Date? {
        val simpledateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date? = null
        try {
            date = simpledateformat.parse(str)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return date
    }

    private fun setUpToolbar() {
        val toolBar: View = findViewById(R.id.layout_toolbar)
        val tvHeading: TextView = toolBar.findViewById(R.id.toolbar_title)
        val back_btn: ImageView = toolBar.findViewById(R.id.toolbar_back_btn)
        tvHeading.setText(getString(R.string.view_distance_report))
        back_btn.setOnClickListener { v -> finish() }
    }

    private fun setViews() {
        // Loads the picture from the emp_profile_pic extra as a circle, with the launcher icon
        // shown as placeholder.
        Glide.with(this)
            .load(emp_profile_pic) // Uri of the picture
            .circleCrop()
            .placeholder(R.mipmap.ic_launcher)
            .into(binding.imageView)
        binding.tvEmpName.text = emp_name

        binding.fromDatePicker.setOnClickListener { v ->
            val datePicker =
                MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(supportFragmentManager, "DatePicker")

            // Setting up the event for when ok is clicked
            datePicker.addOnPositiveButtonClickListener { selection -> //formating the date in yyyy-MM-dd format.
                val dateFormatter =
                    SimpleDateFormat("yyyy-MM-dd")
                // MaterialDatePicker gives the selection as milliseconds at UTC midnight, so
                // formatting in UTC keeps the chosen day; formatting in a time zone behind UTC
                // would show the day before.
                dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
                val date = dateFormatter.format(Date(selection))
                binding.fromDatePicker.text = date
            }

            // Setting up the event for when cancelled is clicked
            datePicker.addOnNegativeButtonClickListener {

            }

            // Setting up the event for when back button is pressed
            datePicker.addOnCancelListener {
            }
        }
        binding.toDatePicker.setOnClickListener { v ->
            val datePicker =
                MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(supportFragmentManager, "DatePicker")

            // Setting up the event for when ok is clicked
            datePicker.addOnPositiveButtonClickListener { selection -> //formating the date in yyyy-MM-dd format.
                val dateFormatter =
                    SimpleDateFormat("yyyy-MM-dd")
                dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
                val date = dateFormatter.format(Date(selection))
                binding.toDatePicker.text = date
            }

            // Setting up the event for when cancelled is clicked
            datePicker.addOnNegativeButtonClickListener {

            }

            // Setting up the event for when back button is pressed
            datePicker.addOnCancelListener {

            }
        }

        binding.tvFromTimePicker.setOnClickListener { view ->
            // Get Current Time
            val c = Calendar.getInstance()
            // The dialog opens at the current local time and runs in 12-hour mode because the last
            // constructor argument is false.
            var mHour = c[Calendar.HOUR_OF_DAY]
            var mMinute = c[Calendar.MINUTE]

            // Launch Time Picker Dialog
            val timePickerDialog = TimePickerDialog(
                this,
                { view, hourOfDay, minute ->
                    mHour = hourOfDay
                    mMinute = minute
                    // Hours convert as follows: 13 to 23 lose 12 and stay PM, 0 becomes 12 AM, 12
                    // stays 12 PM, and 1 to 11 are AM; for example, 0:07 becomes "12:07 AM" and
                    // 15:30 becomes "3:30 PM".
                    var am_pm = "PM"
                    if (mHour > 12) {
                        mHour -= 12
                    } else if (mHour == 0) {
                        mHour += 12
                        am_pm = "AM"
                    } else if (mHour == 12) am_pm = "PM" else am_pm = "AM"
                    val min: String
                    min = if (mMinute < 10) {
                        "0$mMinute"
                    } else mMinute.toString()
                    // The hour is not zero-padded, for example "3:30 PM", which the hh:mm aa
                    // pattern in the result handlers still parses because numeric fields accept
                    // fewer digits when parsing.
                    val aTime = "$mHour:$min $am_pm"
                    binding.tvFromTimePicker.text = aTime
                },
                mHour,
                mMinute,
                false
            )
            timePickerDialog.show()
        }
        binding.tvToTimePicker.setOnClickListener { view ->
            // Get Current Time
            val c = Calendar.getInstance()
            var mHour = c[Calendar.HOUR_OF_DAY]
            var mMinute = c[Calendar.MINUTE]

            // Launch Time Picker Dialog
            val timePickerDialog = TimePickerDialog(
                this,
                { view, hourOfDay, minute ->
                    mHour = hourOfDay
                    mMinute = minute
                    // Same conversion as the from-time picker: 0 becomes 12 AM, 12 stays PM and 13
                    // to 23 lose 12 with PM, so 23:45 becomes "11:45 PM".
                    var am_pm = "PM"
                    if (mHour > 12) {
                        mHour -= 12
                    } else if (mHour == 0) {
                        mHour += 12
                        am_pm = "AM"
                    } else if (mHour == 12) am_pm = "PM" else am_pm = "AM"
                    val min: String
                    min = if (mMinute < 10) {
                        "0$mMinute"
                    } else mMinute.toString()
                    val aTime = "$mHour:$min $am_pm"
                    binding.tvToTimePicker.text = aTime
                },
                mHour,
                mMinute,
                false
            )
            timePickerDialog.show()
        }
    }

    /**
     * Maps each array entry to a ModelLiveLocation, copying fields with optString so a missing key
     * becomes "" rather than an error; created_on goes to current_date and created_on_time to
     * current_time.
     */
    private fun parseResponse(jsonArray: JSONArray?): List<ModelLiveLocation> {
        val list = ArrayList<ModelLiveLocation>()
        // Both callers pass a non-null array, since apiMethod checks optJSONArray for null first.
        val length = jsonArray!!.length()
        for (i in 0 until length) {
            val jobj = jsonArray.optJSONObject(i)
            val trackdata = ModelLiveLocation()

            trackdata.emp_id = jobj.optString("emp_id")
            trackdata.emp_name = jobj.optString("emp_name")
            trackdata.emp_image = jobj.optString("emp_image")
            trackdata.latitude = jobj.optString("latitude")
            trackdata.longitude = jobj.optString("longitude")
            val dateAndTime = jobj.optString("created_on")
            trackdata.current_date = dateAndTime
            val time = jobj.optString("created_on_time")
            trackdata.current_time = time
            val distance = jobj.optString("distance")
            trackdata.distance = distance

            list.add(trackdata)
        }
        return list
    }

    /**
     * Disables touch through Constants while the request runs; hideLoader must follow on every
     * path or the screen stays unresponsive.
     */
    fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
        Constants.disableTouch(this)
    }

    fun hideLoader() {
        binding.progressbar.visibility = View.GONE
        Constants.enableTouch(this)
    }

    /**
     * Resolves a string resource and shows it in the same alert dialog used for validation
     * messages.
     */
    fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }
}
