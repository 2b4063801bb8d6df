/*
 * Lets the user pick an employee from a dropdown that a network call fills, pick a from date and a
 * to date, and then open one of four report screens for that employee. onCreate reads the
 * logged-in user's JSON from preferences to get the company code, then starts getEmployees. On a
 * successful reply, parseResponse turns the data array into ModelEmp objects, and
 * setEmpNameDropdown binds their names. Clicking a name copies that employee's fields into this
 * activity's fields, which the button handlers then read. The attendance, orders and expense
 * buttons also need both date fields filled, while the distance button needs only an employee.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmpPerformance.Reports.AttendanceReports.AttendanceReportsActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.DistanceReport.DistanceReportActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.ExpenseReports.ExpenseReportsActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.OrdersReports.OrdersReportsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityEmpSelectionBinding

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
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

class EmpSelectionActivity : AppCompatActivity() {

    lateinit var binding: ActivityEmpSelectionBinding
    private lateinit var obj: ModelSignup
    /**
     * These four fields stay empty until an item is clicked in the employee dropdown; a blank
     * emp_name is what every button treats as "no employee chosen".
     */
    var emp_id:String = ""
    var emp_name:String = ""
    var company_code:String = ""
    var emp_profile_pic:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmpSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        val sharedPref = Constants.getPrefs(this)
        // The stored login JSON is required here: the !! throws if the preferences object or the
        // stored string comes back null.
        val userData = sharedPref!!.getString("login_user_data", "")!!
        val gson = Gson()
        obj = gson.fromJson(userData, ModelSignup::class.java)

        // The list loads asynchronously, so a button pressed before the reply arrives still finds
        // emp_name empty and only shows the alert.
        getEmployees(obj.company_code)

        binding.btAttendanceReport.setOnClickListener {
            if(emp_name.trim().isEmpty())
            {
                Constants.showAlert(this,"Please select employee")
                return@setOnClickListener
            }
            // The dates are the yyyy-MM-dd strings written by the pickers; only blankness is
            // checked, so a from date later than the to date still passes.
            val fromDate = binding.fromDatePicker.text.toString()
            val toDate = binding.toDatePicker.text.toString()
            if(fromDate.trim().isEmpty())
            {
                Constants.showAlert(this,"Select From Date.")
                return@setOnClickListener
            }
            if(toDate.trim().isEmpty())
            {
                Constants.showAlert(this,"Select To Date.")
                return@setOnClickListener
            }

            // The attendance, orders and expense handlers send the same six extras and differ only
            // in the target activity.
            val intent = Intent(this, AttendanceReportsActivity::class.java)
            intent.putExtra("emp_id",emp_id)
            intent.putExtra("emp_name",emp_name)
            intent.putExtra("emp_profile_pic",emp_profile_pic)
            intent.putExtra("company_code",company_code)
            intent.putExtra("fromDate",fromDate)
            intent.putExtra("toDate",toDate)
            startActivity(intent)
        }
        binding.btOrdersReport.setOnClickListener {
            if(emp_name.trim().isEmpty())
            {
                Constants.showAlert(this,"Please select employee")
                return@setOnClickListener
            }
            val fromDate = binding.fromDatePicker.text.toString()
            val toDate = binding.toDatePicker.text.toString()
            if(fromDate.trim().isEmpty())
            {
                Constants.showAlert(this,"Select From Date.")
                return@setOnClickListener
            }
            if(toDate.trim().isEmpty())
            {
                Constants.showAlert(this,"Select To Date.")
                return@setOnClickListener
            }

            val intent = Intent(this, OrdersReportsActivity::class.java)
            intent.putExtra("emp_id",emp_id)
            intent.putExtra("emp_name",emp_name)
            intent.putExtra("emp_profile_pic",emp_profile_pic)
            intent.putExtra("company_code",company_code)
            intent.putExtra("fromDate",fromDate)
            intent.putExtra("toDate",toDate)
            startActivity(intent)
        }
        binding.btExpenseReport.setOnClickListener {
            if(emp_name.trim().isEmpty())
            {
                Constants.showAlert(this,"Please select employee")
                return@setOnClickListener
            }
            val fromDate = binding.fromDatePicker.text.toString()
            val toDate = binding.toDatePicker.text.toString()
            if(fromDate.trim().isEmpty())
            {
                Constants.showAlert(this,"Select From Date.")
                return@setOnClickListener
            }
            if(toDate.trim().isEmpty())
            {
                Constants.showAlert(this,"Select To Date.")
                return@setOnClickListener
            }

            val intent = Intent(this, ExpenseReportsActivity::class.java)
            intent.putExtra("emp_id",emp_id)
            intent.putExtra("emp_name",emp_name)
            intent.putExtra("emp_profile_pic",emp_profile_pic)
            intent.putExtra("company_code",company_code)
            intent.putExtra("fromDate",fromDate)
            intent.putExtra("toDate",toDate)
            startActivity(intent)
        }
        // The distance report skips both date checks and sends only the id, name and picture
        // extras.
        binding.btDistanceReport.setOnClickListener {
            if(emp_name.trim().isEmpty())
            {
                Constants.showAlert(this,"Please select employee")
                return@setOnClickListener
            }

            val intent = Intent(this, DistanceReportActivity::class.java)
            intent.putExtra("emp_id",emp_id)
            intent.putExtra("emp_name",emp_name)
            intent.putExtra("emp_profile_pic",emp_profile_pic)
            startActivity(intent)
        }

        // The picker click listeners are attached only after the employee request has been
        // started.
        setFromDatePicker()
        setToDatePicker()
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call, then posts the company
     * code with the fixed argument "1". Touch stays disabled from showLoader until one of the two
     * callbacks calls hideLoader.
     */
    private fun getEmployees(company_code: String) {

        val apiToCall = Constants.VIEW_ALL_EMP

        // show loader
        showLoader()

        val client = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val webServices = retrofit.create(ServicesContract.Service::class.java)

        val call = webServices.getEmpList(apiToCall, company_code, "1")
        call.enqueue(object : Callback<ResponseBody?> {
            // Any transport failure, whatever its cause, is reported as a missing internet
            // connection.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // hide loader
                hideLoader()
                // show error
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // hide loader
                hideLoader()

                if (response.isSuccessful) {
                    // A successful HTTP reply is assumed to carry a body; the !! throws otherwise.
                    val strResponse = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(strResponse)
                        val responseCode = jsonObject.optString("response")
                        jsonObject.optString("message")
                        // The dropdown is filled only when "response" equals the string "true" and
                        // "data" is a non-empty array. Every other case, including a JSON parse
                        // exception, leaves the dropdown empty and shows no alert.
                        if (responseCode == "true") {
                            val dataArray = jsonObject.optJSONArray("data")
                            if (dataArray != null) {
                                if (dataArray.length() > 0) {
                                    setEmpNameDropdown(parseResponse(dataArray))
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * Builds one ModelEmp per array element in array order, so list index i matches element i.
     * Keys missing from an element become empty strings through optString.
     */
    private fun parseResponse(dataArray: JSONArray): List<ModelEmp> {

        val list: MutableList<ModelEmp> = ArrayList()
        for (i in 0 until dataArray.length()) {
            val jsonObject = dataArray.optJSONObject(i)
            val obj = ModelEmp()
            obj.emp_id = jsonObject.optString("emp_id")
            obj.emp_status = jsonObject.optString("emp_status")
            obj.emp_name = jsonObject.optString("emp_name")
            obj.profile_pic_url = jsonObject.optString("profile_pic_url")
            obj.company_code = jsonObject.optString("company_code")
            list.add(obj)
        }
        return list
    }

    /**
     * Paired with hideLoader: touch input stays blocked while the spinner is visible, so the
     * screen cannot be used mid-request.
     */
    fun showLoader() {
        Constants.disableTouch(this)
        binding.centerLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        Constants.enableTouch(this)
        binding.centerLoader.visibility = View.GONE
    }

    fun showError(stringId: Int) {
        val strErrMsg = getString(stringId)
        Constants.showAlert(this, strErrMsg)
    }

    /**
     * datesNames holds the names in the same order as employeesList, so an index into one selects
     * the same employee in the other.
     */
    private fun setEmpNameDropdown(employeesList: List<ModelEmp>) {

        val datesNames: MutableList<String> = ArrayList()
        for (i in employeesList.indices) {
            datesNames.add(employeesList[i].emp_name)
        }

        val adapter = ArrayAdapter(
            this,
            R.layout.dropdown_items, R.id.textview, datesNames
        )
        binding.etEmp.setAdapter(adapter)
        binding.etEmp.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            emp_name = binding.etEmp.text.toString()
            // The adapter position can differ from the list index once typing filters the
            // dropdown. For example, with names [Asha, Ravi, Rani], typing "Ra" leaves two items,
            // and position 1 must map back to index 2. The lookup compares by reference, so it
            // finds the exact String object that the adapter returned.
            val index = datesNames.indexOfFirst { it === parent.getItemAtPosition(position) }
            emp_id = employeesList[index].emp_id
            emp_profile_pic = employeesList[index].profile_pic_url
            company_code = employeesList[index].company_code
        })
    }

    /**
     * Each click builds and shows a new picker, whose confirm button writes the chosen day into
     * the to field.
     */
    private fun setToDatePicker() {

        binding.toDatePicker.setOnClickListener {

            val materialDateBuilder = MaterialDatePicker.Builder.datePicker()

            val materialDatePicker = materialDateBuilder.build()

            materialDatePicker.show(supportFragmentManager, "DatePicker")

            materialDatePicker.addOnPositiveButtonClickListener { selection ->
                val myFormat = "yyyy-MM-dd"
                val sdf = SimpleDateFormat(myFormat)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val currentDate = sdf.format(Date(selection))
                binding.toDatePicker.setText(currentDate)
            }

            materialDatePicker.addOnNegativeButtonClickListener {

            }

            materialDatePicker.addOnCancelListener {

            }
        }
    }

    /**
     * This is the same flow as setToDatePicker but fills the from field; both show the dialog
     * under the same fragment tag.
     */
    private fun setFromDatePicker() {

        binding.fromDatePicker.setOnClickListener {

            val materialDateBuilder = MaterialDatePicker.Builder.datePicker()

            val materialDatePicker = materialDateBuilder.build()

            materialDatePicker.show(supportFragmentManager, "DatePicker")

            materialDatePicker.addOnPositiveButtonClickListener { selection ->
                val myFormat = "yyyy-MM-dd"
                val sdf = SimpleDateFormat(myFormat)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val currentDate = sdf.format(Date(selection))
                binding.fromDatePicker.setText(currentDate)
            }

            materialDatePicker.addOnNegativeButtonClickListener {

            }

            materialDatePicker.addOnCancelListener {

            }
        }
    }

    private fun setUpToolbar() {
        // toolbar
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        // components
        val tvTitle: TextView =  toolbar.findViewById(R.id.toolbar_title)
        val ivBackBtn: ImageView =  toolbar.findViewById(R.id.toolbar_back_btn)
        // The title comes from a string resource, and the back arrow simply finishes this screen.
        var str: String = getString(R.string.select_employee)
        tvTitle.text = str
        ivBackBtn.setOnClickListener { finish() }
    }
}
