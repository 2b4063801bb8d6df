/*
 * Shows one employee's attendance over a date range as a coloured calendar with present, leave and
 * absent counts, and offers to export the approved attendance records to Excel. onCreate reads the
 * logged-in user from preferences and the employee and range from intent extras, then requests the
 * employee's leaves. Only the leaves callback starts the attendance request, handing the parsed
 * leaves along. setData then checks both lists against every day of the range: approved attendance
 * days and approved leave days count as present, approved leave days also count as leave, and each
 * remaining day counts as absent. Each request disables touch through showLoader until its
 * callback runs.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports.AttendanceReports

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.applandeo.materialcalendarview.CalendarDay
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmpPerformance.Reports.AttendanceReports.AttendanceUtils.Companion.EXCEL_FILE_NAME
import com.mivitra.traktiveadmin.EmpPerformance.Reports.AttendanceReports.AttendanceUtils.Companion.exportDataIntoWorkbook
import com.mivitra.traktiveadmin.EmpPerformance.Reports.AttendanceReports.AttendanceUtils.Companion.initiateSharing
import com.mivitra.traktiveadmin.EmpPerformance.Reports.AttendanceReports.AttendanceUtils.Companion.launchShareFileIntent
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.ModelAttendance
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.ModelLeave
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAttendanceReportsBinding

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.ArrayList
import java.util.Calendar

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AttendanceReportsActivity : AppCompatActivity() {

    lateinit var binding: ActivityAttendanceReportsBinding
    /**
     * Logged-in user parsed in onCreate; its company_code, not the one from the intent, is sent
     * with both requests.
     */
    lateinit var obj: ModelSignup

    /**
     * Entries handed to the calendar view. setData only appends to this list and nothing clears
     * it, so a second setData call would add to the days already there.
     */
    private var list: MutableList<CalendarDay> = ArrayList()

    var emp_id: String = ""
    var emp_name: String = ""
    var company_code: String = ""
    var emp_profile_pic: String = ""
    /**
     * Range bounds as text; getDates yields days only when both match yyyy-MM-dd.
     */
    var fromDate: String = ""
    var toDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        val sp = Constants.getPrefs(this)
        val emppObj = sp!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(emppObj, ModelSignup::class.java)

        // getStringExtra returns null for a missing extra, and toString() turns that into the text
        // "null"; for fromDate that text fails to parse, so the range comes out empty.
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()
        company_code = intent.getStringExtra("company_code").toString()
        emp_profile_pic = intent.getStringExtra("emp_profile_pic").toString()
        fromDate = intent.getStringExtra("fromDate").toString()
        toDate = intent.getStringExtra("toDate").toString()

        // Starts the chain: the leaves request goes first, and the attendance request is made from
        // its callback.
        LeavesApiData(obj.company_code, emp_id)

    }

    private fun LeavesApiData(companyCode: String, emp_id: String) {

        val get_VIEW_LEAVES = Constants.VIEW_LEAVES
        showLoader()

        // Each request builds its own OkHttp client and Retrofit instance; setApiData builds
        // another rather than sharing this one.
        val client = OkHttpClient.Builder().build()
        val apiClient = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val serviceInterface = apiClient.create(ServicesContract.Service::class.java)
        val response = serviceInterface.getLeavesList(
            get_VIEW_LEAVES,
            companyCode,
            emp_id,
            "1",
        )
        // On Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // touch views directly.
        response.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // hideLoader runs first on every path, so touch is enabled again before an alert
                // appears or before setApiData shows its own loader.
                hideLoader()
                if (response.isSuccessful) {
                    // The body is read once as a string; text that is not a JSON object makes
                    // JSONObject throw, which the catch below turns into the server-error alert.
                    val result = response.body()!!.string()

                    try {
                        val jsonObject = JSONObject(result)

                        val msg = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        val data = jsonObject.optJSONArray("data")
                        // The attendance request is sent only from here. Without a data array, or
                        // without response "true", it is sent with no leaves.
                        if (msg == "true" && data != null) {
                            setLeaveData(parseLeavesResponse(data))
                        } else {
                            setLeaveData(emptyList())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // setLeaveData only enqueues the next request, so failures of the
                        // attendance call are reported by its own callback, not here.
                        showError(R.string.server_error)
                    }
                } else {
                    showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * Forwards the leaves to the attendance request, always with the logged-in user's company
     * code.
     */
    private fun setLeaveData(leavesResponse: List<ModelLeave>) {
        setApiData(obj.company_code,leavesResponse)
    }

    /**
     * Requests the employee's attendance records and, on success, passes them with the leaves to
     * setData, which draws the report.
     */
    private fun setApiData(company_code: String, leavesResponse: List<ModelLeave>) {

        val getAttendanceList = Constants.GET_ATTENDANCE_LIST
        showLoader()

        val client = OkHttpClient.Builder().build()
        val apiClient = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val serviceInterface = apiClient.create(ServicesContract.Service::class.java)
        val response = serviceInterface.getAttendanceList(
            getAttendanceList,
            company_code,
            emp_id,
            "1",
        )
        response.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                hideLoader()
                if (response.isSuccessful) {
                    val result = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(result)

                        val msg = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        // When response is not "true" or data is missing or empty, nothing is
                        // drawn and no alert is shown, so the report views stay hidden.
                        if (msg == "true") {

                            val data = jsonObject.optJSONArray("data")

                            if (data != null && data.length() > 0) {
                                // setData runs inside this try, so an attendance_date that
                                // LocalDate.parse rejects ends in the server-error alert instead
                                // of a crash.
                                setData(parseResponse(data), leavesResponse)
                            }
                        }
                    } catch (e: Exception) {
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
     * Example: a 10-day range, 6 approved attendance days and 2 approved leave days, one of which
     * also has attendance. presentdays gets 8 entries, 7 of them distinct, so present shows 7,
     * leaves 2 and absent 10 - 7 = 3; the calendar paints 2 days blue, 5 more green and 3 red.
     */
    private fun setData(parseResponse: List<ModelAttendance>, leavesResponse: List<ModelLeave>) {

        var dates = getDates(fromDate, toDate)
        val presentdays: MutableList<LocalDate> = mutableListOf()
        val absentdays: MutableList<LocalDate> = mutableListOf()
        var newDates: MutableList<LocalDate> = mutableListOf()
        val excelList: MutableList<ModelAttendance> = mutableListOf()
        val excelListLeaves: MutableList<ModelLeave> = mutableListOf()

        for (i in 0 until parseResponse.size) {

            val attendance_date = parseResponse.get(i).attendance_date
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

            val startDate = LocalDate.parse(attendance_date, formatter)

            // Only the exact status "Approved" counts. Two approved records on one day both land
            // in presentdays and in the export list.
            if (dates.contains(startDate) && parseResponse.get(i).status == "Approved") {
                presentdays.add(startDate)
                excelList.add(parseResponse.get(i))
            }

        }

        // leave days inside the report range; approved ones count as leave and as present
        for (i in 0 until leavesResponse.size) {
            // A leave whose dates fail to parse yields an empty list and adds nothing; only the
            // days that fall inside the report range are used.
            val leaveDates: List<LocalDate>? = getDates(
                leavesResponse[i].leave_start_date,
                leavesResponse[i].leave_end_date
            )
            if (leaveDates != null) {
                for (newdate in leaveDates) {
                    if (dates.contains(newdate)) {
                        // Leave days in the range whose status is not "Approved" are not added to
                        // presentdays, so they fall into newDates and are painted red.
                        if (leavesResponse[i].leave_status == "Approved") {
                            presentdays.add(newdate)
                            absentdays.add(newdate)
                        }
                        excelListLeaves.add(leavesResponse[i])
                    }
                }
            }
        }

        // days of the range not counted as present
        newDates = dates.filter { !presentdays.contains(it) }.toMutableList()

        // The same day can be added to the calendar more than once; the calendar draws a day's
        // first entry. Entries are added blue for approved leave first, then green for present,
        // then red for absent.
        for (i in 0 until absentdays.size) {

            // absentdays holds only approved leave days despite its name; these get the blue
            // background.
            val event2 = CalendarDay(toCalendar(absentdays[i]))
            event2.labelColor = R.color.white
            event2.backgroundResource=(R.drawable.circle_blue)
            list.add(event2)
        }

        for (i in 0 until presentdays.size) {

            val event2 = CalendarDay(toCalendar(presentdays[i]))
            event2.labelColor = R.color.white
            event2.backgroundResource=(R.drawable.circle_green)
            list.add(event2)
        }

        for (i in 0 until newDates.size) {

            val event3 = CalendarDay(toCalendar(newDates[i]))
            event3.labelColor = R.color.white
            event3.backgroundResource=(R.drawable.circle_red)
            list.add(event3)
        }

        binding.calendarView.setCalendarDays(list)

        binding.etName.setText(emp_name)
        // Dedupes so that a day with both attendance and approved leave, or with two attendance
        // records, counts once.
        val uniqueDays = presentdays.toSet().toList()

        binding.etPresentDays.setText(uniqueDays.size.toString())
        // Not deduplicated: a day covered by two overlapping approved leaves adds 2 here.
        binding.etLeaves.setText(absentdays.size.toString())
        binding.scroll1.visibility = View.VISIBLE
        // Present days include approved leave days, so this absent count never includes a leave
        // day.
        val abs = (dates.size - uniqueDays.size)
        binding.etAbsentDays.setText(abs.toString())

        // The listener captures the excelList from this call. Approved leave days are not part of
        // the export.
        binding.btSignup.setOnClickListener {
            showCustomDialog(excelList)
        }

    }

    /**
     * Calendar months start at 0, hence monthValue - 1: monthValue 3 gives month index 2. A null
     * date throws through !!.
     */
    fun toCalendar(date: LocalDate?): Calendar {
        return Calendar.Builder().setDate(date!!.year, date.monthValue - 1, date.dayOfMonth).build()
    }

    /**
     * Sets the title of the included toolbar layout; its back button closes the activity.
     */
    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val btnBack = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.view_attendance_report)
        btnBack.setOnClickListener {
            finish()
        }
    }

    private fun clickListeners() {

    }

    // every day from dateString1 to dateString2, both included
    private fun getDates(dateString1: String, dateString2: String): List<LocalDate> {
        val dates: MutableList<LocalDate> = ArrayList()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        var date1: LocalDate? = null
        var date2: LocalDate? = null
        try {
            date1 = LocalDate.parse(dateString1, formatter)
            date2 = LocalDate.parse(dateString2, formatter)
        } catch (e: DateTimeParseException) {
            e.printStackTrace()
        }
        if (date1 != null) {
            // Steps one day at a time, adding the end date before the loop stops.
            while (!date1!!.isAfter(date2)) {
                dates.add(date1!!)
                date1 = date1!!.plusDays(1)
            }
        }
        return dates
    }

    /**
     * Paired with hideLoader; both network methods call it just before enqueueing.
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
     * Takes a string resource id, resolves it and shows it through Constants.showAlert.
     */
    fun showError(error: Int) {
        val text = getString(error)
        Constants.showAlert(this, text)
    }

    /**
     * optString returns "" for a missing key, so a record without attendance_date later fails
     * LocalDate.parse in setData. A non-object element gives a null jsonObject, whose first
     * optString call throws inside the caller's try.
     */
    private fun parseResponse(data: JSONArray): List<ModelAttendance> {
        val response = ArrayList<ModelAttendance>()
        for (i in 0 until data.length()) {
            val jsonObject = data.optJSONObject(i)

            val attendance_id = jsonObject.optString("attendance_id")
            val emp_profile_pic = jsonObject.optString("emp_profile_pic")
            val emp_code = jsonObject.optString("emp_code")
            val emp_id = jsonObject.optString("emp_id")
            val emp_name = jsonObject.optString("emp_name")
            val status = jsonObject.optString("status")
            val punch_in_datetime = jsonObject.optString("punch_in_datetime")
            val punch_out_datetime = jsonObject.optString("punch_out_datetime")
            val attendance_date = jsonObject.optString("attendance_date")
            val emp_status = jsonObject.optString("emp_status")
            val admin_id = jsonObject.optString("admin_id")
            val punch_in_remarks = jsonObject.optString("punch_in_remarks")
            val punch_out_remarks = jsonObject.optString("punch_out_remarks")

            // Values are passed in a fixed order that has to match the parameter order of
            // ModelAttendance.create.
            response.add(
                element = ModelAttendance.create(
                    attendance_id,
                    emp_profile_pic,
                    emp_code,
                    emp_id,
                    emp_name,
                    status,
                    punch_in_datetime,
                    punch_out_datetime,
                    attendance_date,
                    emp_status,
                    admin_id,
                    punch_in_remarks,
                    punch_out_remarks,
                )
            )
        }
        return response
    }

    /**
     * Same scheme as parseResponse. Missing leave dates become "", which getDates turns into an
     * empty list.
     */
    private fun parseLeavesResponse(data: JSONArray): List<ModelLeave> {
        val response = ArrayList<ModelLeave>()
        for (i in 0 until data.length()) {
            val jsonObject = data.optJSONObject(i)

            val leave_id = jsonObject.optString("leave_id")
            val leave_start_date = jsonObject.optString("leave_start_date")
            val leave_end_date = jsonObject.optString("leave_end_date")
            val leave_remarks = jsonObject.optString("leave_remarks")
            val leave_status = jsonObject.optString("leave_status")
            val emp_id = jsonObject.optString("emp_id")
            val emp_name = jsonObject.optString("emp_name")
            val emp_profile_pic = jsonObject.optString("emp_profile_pic")
            val emp_supervisor = jsonObject.optString("emp_supervisor")

            // Positional arguments: their order has to match the ModelLeave constructor.
            response.add(
                element = ModelLeave(
                    leave_id,
                    leave_start_date,
                    leave_end_date,
                    leave_remarks,
                    leave_status,
                    emp_id,
                    emp_name,
                    emp_profile_pic,
                    emp_supervisor,
                )
            )
        }
        return response
    }

    /**
     * Asks for confirmation before writing the workbook. Cancel and a tap outside both close the
     * dialog without exporting.
     */
    private fun showCustomDialog(excelListAttendance: List<ModelAttendance>) {
        val activity = this
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            .setTitle("Export File")
            .setMessage("Do you want to export this file as Excel File?")
            .setPositiveButton("Ok",
                DialogInterface.OnClickListener { dialog, which ->
                    if (exportDataIntoWorkbook(
                            this@AttendanceReportsActivity, EXCEL_FILE_NAME,
                            excelListAttendance
                        )
                    ) {
                        // initiateSharing returns a nullable Uri; when it is null, nothing is
                        // launched and no message is shown.
                        val intent: Uri? = initiateSharing(this@AttendanceReportsActivity)
                        if (intent != null) {
                            launchShareFileIntent(intent, activity)
                        }
                    }
                })
            .setNegativeButton("Cancel",
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            .setIcon(R.mipmap.ic_launcher)
            .setCancelable(true)
        builder.show()
    }

}
