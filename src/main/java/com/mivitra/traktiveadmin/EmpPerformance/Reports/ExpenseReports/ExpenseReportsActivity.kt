/*
 * Shows one employee's approved expenses within a date range as a scrollable line chart, with a
 * count and a total, and lets the user export those same expenses to an Excel file. onCreate reads
 * the logged-in user from preferences and the employee and date range from the intent extras. It
 * then calls getExpenses, which queries the expense endpoint asynchronously. On a good reply,
 * parseResponse turns the JSON data array into ModelExpenses. setlineChartProperties then filters
 * them against the day list from getDates, fills the shared entries list, sets up the chart and
 * summary fields, and wires the export button to showCustomDialog.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports.ExpenseReports

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmpPerformance.Reports.LineChartXAxisValueFormatter
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ModelExpenses
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityExpenseReportsBinding

import java.text.ParseException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.ArrayList

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ExpenseReportsActivity : AppCompatActivity()
{

    lateinit var binding: ActivityExpenseReportsBinding

    lateinit var obj : ModelSignup
    /**
     * Chart points, appended by setlineChartProperties; its size is also the x position the
     * tvScroll button scrolls to.
     */
    val entries = mutableListOf<Entry>()
    var emp_id: String = ""
    var emp_name: String = ""
    var company_code: String = ""
    var emp_profile_pic: String = ""
    /**
     * Must be in yyyy-MM-dd form because getDates parses it with that pattern. A missing extra
     * becomes the text "null" through toString, fails to parse, and yields no points.
     */
    var fromDate: String = ""
    var toDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpenseReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        val pref = Constants.getPrefs(this)!!
        val gson = Gson()
        val json = pref.getString("login_user_data", "")!!
        // The stored login JSON is required here, and its company_code is the one sent with the
        // request rather than the company_code extra.
        obj = gson.fromJson(json, ModelSignup::class.java)

        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()
        company_code = intent.getStringExtra("company_code").toString()
        emp_profile_pic = intent.getStringExtra("emp_profile_pic").toString()
        fromDate = intent.getStringExtra("fromDate").toString()
        toDate = intent.getStringExtra("toDate").toString()

        getExpenses(obj.company_code)
    }

    private fun getExpenses(company_code: String)
    {
        val requestUrl = Constants.VIEW_EXPENSES
        showLoader()
        val client = OkHttpClient.Builder().build()

        val retrofit = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()

        val service: ServicesContract.Service = retrofit.create(ServicesContract.Service::class.java)
        // The request carries the company code passed in and emp_id from the intent; the enqueued
        // callbacks run after onCreate has returned.
        val responseBody: Call<ResponseBody> = service.getExpensesList(requestUrl, company_code,emp_id, "1")
        responseBody.enqueue(object : Callback<ResponseBody> {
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
                    // A successful response is assumed to have a body; string() consumes it, so it
                    // is read only once here.
                    val res = response.body()!!.string()
                    try {
                        val obj = JSONObject(res)
                        val status = obj.optString("response")
                        val message = obj.optString("message")
                        // The response flag is compared as text. If it is not "true", or data is
                        // missing or empty, nothing is drawn and no error is shown, because
                        // scroll1 is made visible only inside setlineChartProperties.
                        if (status == "true") {
                            val array = obj.optJSONArray("data")
                            if (array != null && array.length() > 0) {
                                setData(parseResponse(array))
                            }
                        }

                    }
                    catch (ex: Exception) {
                        ex.printStackTrace()
                        showError(R.string.server_error)
                    }
                }
                else
                {
                    showError(R.string.server_error)
                }
            }

        })
    }

    private fun setData(response: List<ModelExpenses>) {
        setlineChartProperties(response)

    }

    private fun setUpToolbar() {
        val headerLayout = findViewById<View>(R.id.layout_toolbar)
        val tvToolbarTitle = headerLayout.findViewById<TextView>(R.id.toolbar_title)
        val ivBackButton = headerLayout.findViewById<ImageView>(R.id.toolbar_back_btn)
        tvToolbarTitle.text = getString(R.string.expense_reports)
        ivBackButton.setOnClickListener { finish() }
    }

    /**
     * Builds every chart input in one pass over the response, in server order. The x values
     * therefore follow list order, not calendar order. For example, three approved in-range
     * expenses of 100, 250 and 50 get x = 0, 1 and 2, dateSet holds their three dates, and the
     * total becomes 400.0.
     */
    private fun setlineChartProperties(response: List<ModelExpenses>) {
        val lineDataSet: LineDataSet
        val excelList = ArrayList<ModelExpenses>()
        val dateSet = mutableListOf<String>()
        val listOfDates = getDates(fromDate, toDate)

        var total = 0.0
        for (i in response.indices)
        {
            val inputValue = response[i].exp_date
            val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
            // The date from the server is parsed as dd-MM-yyyy so it can be compared with the
            // LocalDate values from getDates. A mismatch throws and aborts the whole chart.
            val finalDate = LocalDate.parse(inputValue, formatter)
            // The range check is inclusive at both ends, because getDates includes both the start
            // and end days.
            if (listOfDates.contains(finalDate)) {
                // Only approved, in-range expenses become points, count toward the total, and go
                // into the export list. A point's x is the index of its date label in dateSet.
                if (response[i].status == "Approved") {
                    entries.add(
                        Entry(
                            dateSet.size.toFloat(),
                            response[i].amount.toFloat()
                        )
                    )
                    dateSet.add(
                        response[i].exp_date
                    )
                    // The total is summed as a Double and shown later through toString, so a whole
                    // amount appears as, for example, 400.0.
                    total += response[i].amount.toDouble()
                    excelList.add(response[i])
                }
            }
        }

        lineDataSet = LineDataSet(entries, "")
        lineDataSet.valueTextSize = 11f
        val lineData = LineData(lineDataSet as ILineDataSet?)

        val xAxis = binding.lineChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.axisMinimum = 0f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        xAxis.setGranularityEnabled(true)
        // The formatter gets dateSet, so the label for x = n is the date of the nth approved
        // expense.
        binding.lineChart.xAxis.valueFormatter = LineChartXAxisValueFormatter(dateSet)
        binding.lineChart.data = lineData
        // Scrolls to the right end of the data, past the last point.
        binding.tvScroll.setOnClickListener { binding.lineChart.moveViewToX(entries.size.toFloat()) }

        //hide legend
        binding.lineChart.legend.isEnabled = false

        //hide description label
        binding.lineChart.description.isEnabled = false

        //remove grid lines
        binding.lineChart.axisLeft.setDrawGridLines(false)
        binding.lineChart.axisRight.isEnabled = false
        // At most three x units are visible at once; the rest are reached by scrolling
        // horizontally.
        binding.lineChart.setVisibleXRangeMaximum(3f)
        binding.lineChart.isHorizontalScrollBarEnabled = true

        binding.lineChart.setTouchEnabled(true)
        binding.lineChart.setExtraRightOffset(25f)
        binding.lineChart.invalidate()
        binding.scroll1.visibility = View.VISIBLE
        binding.etName.setText(emp_name)
        // The expense count equals the number of plotted points, because dateSet gains one entry
        // per approved in-range expense.
        binding.etExpenses.setText(dateSet.size.toString())
        binding.etAmount.setText(total.toString())

        // The export uses excelList, so the file holds exactly the expenses that were charted and
        // totalled.
        binding.btSignup.setOnClickListener {
            showCustomDialog(excelList)
        }
    }

    /**
     * On Ok, the workbook is written first. A share URI is requested only if the write succeeded,
     * and the share intent is launched only when that URI is not null; Cancel just dismisses.
     */
    private fun showCustomDialog(excelList: List<ModelExpenses>)
    {
        val exportAlertDialog = AlertDialog.Builder(this)
            .setTitle("Export File")
            .setMessage("Do you want to export this data as Excel File?")
            .setPositiveButton("Ok") { dialogInterface, i ->
                val success: Boolean =
                    ExpenseUtils.exportDataIntoWorkbook(this, ExpenseUtils.EXCEL_FILE_NAME, excelList)
                if (success) {
                    val dataUri: Uri? = ExpenseUtils.initiateSharing(this)
                    if (dataUri != null) ExpenseUtils.launchShareFileIntent(dataUri, this)
                }
            }
            .setNegativeButton("Cancel") { dialogInterface, i -> dialogInterface.dismiss() }
            .setIcon(R.mipmap.ic_launcher)
            .setCancelable(true)
        exportAlertDialog.show()
    }

    /**
     * Called before the request starts; hideLoader runs in both callbacks, so the loader clears on
     * failure as well as on success.
     */
    fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    /**
     * Resolves the string resource and shows it through the shared alert helper.
     */
    fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    /**
     * Maps each element of the data array to a ModelExpenses, keeping array order. optString turns
     * a missing key into an empty string instead of throwing, so bad values fail later when dates
     * or amounts are parsed.
     */
    private fun parseResponse(array: JSONArray): List<ModelExpenses> {
        val itemList: MutableList<ModelExpenses> = ArrayList()
        for (i in 0 until array.length()) {
            val rObj = array.optJSONObject(i)
            val lItem = ModelExpenses(
                rObj.optString("expense_id"),
                rObj.optString("category"),
                rObj.optString("exp_date"),
                rObj.optString("amount"),
                rObj.optString("note"),
                rObj.optString("emp_id"),
                rObj.optString("emp_name"),
                rObj.optString("admin_id"),
                rObj.optString("admin_name"),
                rObj.optString("status"),
                rObj.optString("created_on"),
                rObj.optString("company_code"),
                rObj.optString("user_type")
            )
            itemList.add(lItem)
        }
        return itemList
    }

    /**
     * Returns every day from the first date to the second, both included. For example, a start and
     * end three days apart yield four dates. A start after the end, or either string failing to
     * parse, yields an empty list.
     */
    private fun getDates(dateString1: String, dateString2: String): List<LocalDate> {
        val dates: MutableList<LocalDate> = ArrayList()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val formatter2 = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        var date1: LocalDate? = null
        var date2: LocalDate? = null
        try {
            date1 = LocalDate.parse(dateString1, formatter)
            date2 = LocalDate.parse(dateString2, formatter)
            // Formatting to dd-MM-yyyy and parsing back gives the same LocalDate values, so the
            // dates are unchanged by these steps.
            val s1 = date1.format(formatter2)
            val s2 = date2.format(formatter2)
            date1 = LocalDate.parse(s1, formatter2)
            date2 = LocalDate.parse(s2, formatter2)
        } catch (e: DateTimeParseException) {
            e.printStackTrace()
            // Clearing date1 skips the loop. This also covers the case where only date2 failed to
            // parse, so date2 is never null inside the loop.
            date1 = null
        }
        var startDate = date1
        while (startDate != null) {
            if (startDate.isAfter(date2)) {
                break
            }
            dates.add(startDate)
            startDate = startDate.plusDays(1)
        }
        return dates
    }

}
