/*
 * Fetches one employee's orders, charts the approved ones that fall within a date range, and
 * offers to export them as a spreadsheet and share it. onCreate reads the logged-in user from
 * preferences and the employee and date range from the intent, then getOrders requests the orders
 * asynchronously. On a usable response, parseResponse builds ModelOrder objects and
 * setordersChartProperties filters them against the days from getDates, draws the line chart,
 * fills the summary fields and wires the export dialog. Any exception thrown while parsing or
 * drawing surfaces as the server-error alert.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports.OrdersReports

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
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmpPerformance.Reports.LineChartXAxisValueFormatter
import com.mivitra.traktiveadmin.PartyManagement.Orders.ModelOrder
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityReportsBinding

import java.time.format.DateTimeParseException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OrdersReportsActivity : AppCompatActivity() {

    lateinit var binding: ActivityReportsBinding
    lateinit var obj: ModelSignup
    /**
     * Chart points, kept as a field so the scroll button's listener can read its size; points are
     * appended, never cleared.
     */
    val entries: MutableList<Entry> = mutableListOf()
    var emp_id: String = ""
    var emp_name: String = ""
    var company_code: String = ""
    var emp_profile_pic: String = ""
    var fromDate: String = ""
    var toDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val sharedPreferences = Constants.getPrefs(this)!!
        val user = sharedPreferences.getString("login_user_data", "")!!
        val gson = Gson()
        obj = gson.fromJson(user, ModelSignup::class.java)

        // getStringExtra gives null for a missing extra and toString turns that into the text
        // "null", which getDates cannot parse, so no dates match and nothing is charted.
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()
        company_code = intent.getStringExtra("company_code").toString()
        emp_profile_pic = intent.getStringExtra("emp_profile_pic").toString()
        fromDate = intent.getStringExtra("fromDate").toString()
        toDate = intent.getStringExtra("toDate").toString()
        // The request uses the company code from the stored login rather than the company_code
        // extra. It runs asynchronously, so the toolbar is set up before any response arrives.
        getOrders(obj.company_code)
        setUpToolbar()
    }

    private fun getOrders(companyCode: String) {
        val url = Constants.VIEW_EMP_ORDERS
        showLoader()

        val client: OkHttpClient.Builder = OkHttpClient.Builder()

        val retrofit = Retrofit.Builder().client(client.build())
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service: ServicesContract.Service = retrofit.create(ServicesContract.Service::class.java)

        val call: Call<ResponseBody> = service.getEmpOrdersList(url, companyCode, emp_id, "1")

        call.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Called first so the loader disappears on every outcome.
                hideLoader()
                if (response.isSuccessful) {
                    val responseString = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(responseString)
                        val status = jsonObject.optString("response")
                        jsonObject.optString("message")
                        // optString turns a JSON boolean true into "true", so both a boolean and a
                        // string flag pass. Any other status, or an empty data array, leaves the
                        // screen without a chart and without an error.
                        if (status == "true") {
                            val jsonArray = jsonObject.optJSONArray("data")
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // Parsing and chart setup both run inside this try, so a bad
                                // element or date also ends in the server-error alert.
                                setData(parseResponse(jsonArray))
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

            // Any transport failure, not only a lost connection, shows the no-internet message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                showError(R.string.no_internet_connection)
            }
        })
    }

    private fun setData(response: List<ModelOrder>) {
        setordersChartProperties(response)
    }


    /**
     * Every field is read with optString, so a missing key becomes an empty string. An element
     * that is not an object makes optJSONObject return null and the next call throw.
     */
    private fun parseResponse(data: JSONArray): List<ModelOrder> {
        val orders: MutableList<ModelOrder> = mutableListOf()
        for (i in 0 until data.length()) {
            val jsonObject = data.optJSONObject(i)
            val order = ModelOrder(
                jsonObject.optString("order_id"),
                jsonObject.optString("party_id"),
                jsonObject.optString("party_name"),
                jsonObject.optString("order_date"),
                jsonObject.optString("products"),
                jsonObject.optString("subtotal"),
                jsonObject.optString("status"),
                jsonObject.optString("emp_id"),
                jsonObject.optString("emp_name"),
                jsonObject.optString("admin_id"),
                jsonObject.optString("created_on"),
                jsonObject.optString("user_type"),
                jsonObject.optString("company_code")
            )
            orders.add(order)
        }
        return orders
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        toolbar.findViewById<TextView>(R.id.toolbar_title).text =
            getString(R.string.orders_report)
        toolbar.findViewById<ImageView>(R.id.toolbar_back_btn).setOnClickListener {
            finish()
        }
    }

    fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    private fun setordersChartProperties(response: List<ModelOrder>) {
        val labels: MutableList<String> = mutableListOf()
        val orders: MutableList<ModelOrder> = mutableListOf()
        val listOfDates = getDates(fromDate, toDate)
        // Worked example: with a three-day range and approved orders on days one and three with
        // subtotals 100 and 250, entries gets (0, 100) and (1, 250) and labels gets both dates.
        // Points are spaced by order, not by calendar gap, and two orders on one day repeat that
        // label.
        response.forEachIndexed { index, modelOrder ->
            val loginTime = modelOrder.order_date

            val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
            // order_date must be in dd-MM-yyyy, or parse throws and the whole chart setup is
            // abandoned.
            val orderDate = LocalDate.parse(loginTime, formatter)
            if (listOfDates.contains(orderDate)) {
                // Only the exact text "Approved" counts; other statuses are left out of the chart,
                // the count and the export.
                if (modelOrder.status == "Approved") {
                    // subtotal must be numeric, or toFloat throws and ends the chart setup in the
                    // same way. The point's x is the index of its date label in labels.
                    entries.add(Entry(labels.size.toFloat(), modelOrder.subtotal.toFloat()))
                    labels.add(modelOrder.order_date)
                    orders.add(modelOrder)
                }
            }
        }

        val dataSet = LineDataSet(entries, "")
        dataSet.valueTextSize = 11f
        val data = LineData(dataSet)
        //  Xaxis
        val xAxis = binding.ordersChart.getXAxis()
        xAxis.setDrawGridLines(false)
        // Matches the first point's x of 0.
        xAxis.axisMinimum = 0f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setTextSize(10f)
        // Keeps axis labels on whole x values, which are the indexes into labels used by the
        // formatter.
        xAxis.setGranularityEnabled(true)
        binding.ordersChart.getXAxis()
            .setValueFormatter(LineChartXAxisValueFormatter(labels))

        binding.ordersChart.setData(data)

        binding.tvScroll.setOnClickListener {
            // Moves to x equal to the number of points, one past the last index, so the newest
            // points come into view.
            binding.ordersChart.moveViewToX(
                entries.size.toFloat()
            )
        }

        binding.ordersChart.getLegend().setEnabled(false)
        binding.ordersChart.getDescription().setEnabled(false)
        binding.ordersChart.getAxisLeft().setDrawGridLines(false)
        binding.ordersChart.getAxisRight().setEnabled(false)
        // This limit applies to the data already set above, so it must stay after setData.
        binding.ordersChart.setVisibleXRangeMaximum(3f)

        binding.ordersChart.setHorizontalScrollBarEnabled(true)

        binding.ordersChart.setTouchEnabled(true)
        binding.ordersChart.setExtraRightOffset(25f)
        binding.ordersChart.invalidate()


        binding.scroll1.visibility = View.VISIBLE

        binding.etName.setText(emp_name)
        // labels gets one entry per kept order, so this count equals the number of exported
        // orders.
        binding.etOrders.setText(labels.size.toString())
        binding.btSignup.setOnClickListener {
            showCustomDialog(orders, labels.size.toString())
        }
    }

    /**
     * Returns every day from the first date to the second, both included, or an empty list when
     * either string is not yyyy-MM-dd.
     */
    private fun getDates(dateString1: String, dateString2: String): List<LocalDate> {
        val listOfDates: MutableList<LocalDate> = mutableListOf()

        // Input format for the strings
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        // Output format
        val outputFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

        var date1: LocalDate? = null
        var date2: LocalDate? = null
        try {
            date1 = LocalDate.parse(dateString1, inputFormatter)
            date2 = LocalDate.parse(dateString2, inputFormatter)
            // Formatting to dd-MM-yyyy and parsing back gives the same LocalDate values as before.
            val formattedDate1 = date1.format(outputFormatter)
            val formattedDate2 = date2.format(outputFormatter)
            // Convert formatted dates back to LocalDate objects
            date1 = LocalDate.parse(formattedDate1, outputFormatter)
            date2 = LocalDate.parse(formattedDate2, outputFormatter)
        } catch (e: DateTimeParseException) {
            e.printStackTrace()
            // Clearing the start date makes a failure in either string yield an empty list, even
            // when the first one parsed.
            date1 = null
        }

        // If the start date is set, add every date up to the end date to the list
        date1?.let { startDate ->
            var currentDate = startDate
            // date2 is non-null here, because date1 survives only when both parses succeeded. If
            // the end precedes the start, the loop never runs and the list is empty.
            while (!currentDate.isAfter(date2)) {
                listOfDates.add(currentDate)
                currentDate = currentDate.plusDays(1)
            }
        }
        return listOfDates
    }

    /**
     * Sharing happens only after exportDataIntoWorkbook reports success, and is skipped when
     * initiateSharing returns no URI.
     */
    private fun showCustomDialog(excelList: List<ModelOrder>, ordersNum: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Export File")
            .setMessage("Do you want to export this data as Excel File?")
            .setPositiveButton("Ok") { dialog, id ->
                if (OrdersUtils.exportDataIntoWorkbook(
                        this,
                        OrdersUtils.EXCEL_FILE_NAME,
                        excelList,
                        ordersNum
                    )
                ) {
                    val uri = OrdersUtils.initiateSharing(this)
                    uri?.let { uri -> OrdersUtils.launchShareFileIntent(uri, this) }
                }
            }
            .setNegativeButton("Cancel") { dialog, id ->
                // Dismiss the dialog
                dialog.dismiss()
            }
            .setIcon(R.mipmap.ic_launcher)
            .setCancelable(true)
        builder.show()
    }
}
