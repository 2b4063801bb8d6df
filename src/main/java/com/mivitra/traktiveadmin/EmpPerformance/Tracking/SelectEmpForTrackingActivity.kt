/*
 * Lets an admin pick one employee of their company from a dropdown and then opens a map screen for
 * that employee's location. On create it decodes the logged-in user from shared preferences, keeps
 * it in obj, and asks the server for the company's employee list. The parsed list fills the
 * dropdown and reveals the bottom layout, and picking a name sets emp_name and emp_id. The locate
 * button sends emp_id and the company code to a second endpoint. The first location record
 * returned becomes a single MarkerData handed to TrackingActivity.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Tracking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivitySelectEmpForTrackingBinding
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.ArrayList

class SelectEmpForTrackingActivity : AppCompatActivity() {
    lateinit var binding: ActivitySelectEmpForTrackingBinding
    /**
     * Holds the user decoded in getEmpListApi, and getEmpLatLongApi reads its company_code. The
     * lateinit access works because onCreate sets it synchronously before the locate button
     * listener is even attached.
     */
    private lateinit var obj: ModelSignup

    /**
     * Both start empty and are set together by the dropdown item listener; emp_id is the value the
     * location endpoint receives.
     */
    var emp_name = ""
    var emp_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectEmpForTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        getEmpListApi()
        binding.btLocate.setOnClickListener({
            // The name is trimmed, so a value of only spaces counts as no selection and shows an
            // alert instead of calling the server.
            if (emp_name.trim().isEmpty()){
                Constants.showAlert(this, "Please select employee.")
                return@setOnClickListener
            }
            getEmpLatLongApi()

        })
    }

    private fun getEmpListApi() {
        // The stored "login_user_data" string is the JSON of a ModelSignup. Decoding it gives the
        // company code that scopes both server calls.
        val sharedPref = Constants.getPrefs(this)
        val userData = sharedPref!!.getString("login_user_data", "")!!
        val gson = Gson()
        val user = gson.fromJson(userData, ModelSignup::class.java)
        obj = user
        getEmployees(user.company_code)

    }

    /**
     * Builds a fresh OkHttp client and Retrofit service for this one call, sends the request
     * asynchronously with the company code, and fills the dropdown from the reply. The loader is
     * shown before enqueue and hidden first in both callbacks, so it clears on every outcome.
     */
    private fun getEmployees(company_code: String) {
        val url = Constants.VIEW_ALL_EMP
        showLoader()
        val okHttpClient = OkHttpClient.Builder()
            .build()
        val retrofitServices = Retrofit.Builder().client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ServicesContract.Service::class.java)
        retrofitServices.getEmpList(url, company_code, "1")
            .enqueue(object : retrofit2.Callback<ResponseBody> {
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
                        var responseString = response.body()!!.string()
                        // Parsing runs inside try. A malformed body, or an array element that is
                        // not a JSON object and so makes parseResponse throw, ends in the server
                        // error alert rather than a crash.
                        try {
                            val respobj = JSONObject(responseString)
                            val resp = respobj.optString("response")
                            val message = respobj.optString("message")
                            // Only a "response" field equal to the string "true" together with a
                            // non-empty data array fills the dropdown. Any other successful reply
                            // leaves the bottom layout hidden and shows no message.
                            if (resp == "true") {
                                val array = respobj.optJSONArray("data")
                                if (array != null && array.length() > 0) {
                                    setEmpNameDropdown(parseResponse(array))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showError(R.string.server_error)
                        }
                    } else {
                        // A reply with a non-success HTTP status lands here, while onFailure above
                        // covers calls that got no response at all.
                        showError(R.string.server_error)
                    }
                }
            })

    }

    fun showLoader() {
        // GONE rather than INVISIBLE, so the hidden loader also takes no layout space.
        binding.centerLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    /**
     * Takes a string resource id, resolves it, and shows the text through Constants.showAlert on
     * this activity.
     */
    fun showError(msg: Int) {
        val err = getString(msg)
        Constants.showAlert(this, err)
    }

    private fun openGoogleMaps() {
        val gmmIntentUri = Uri.parse("geo:0,0?z=10&q=30.3752,76.7821(Employee)")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    /**
     * Each row uses the dropdown_items layout with the name written into its textview. The bottom
     * layout becomes visible only here, so it appears only after a non-empty list has arrived.
     */
    private fun setEmpNameDropdown(parseResponse: List<ModelEmp>) {
        val adapter1: ArrayAdapter<String?>
        val empNames: MutableList<String?> = ArrayList()
        for (i in parseResponse.indices) {
            empNames.add(parseResponse.get(i).emp_name)
        }
        adapter1 = ArrayAdapter<String?>(this, R.layout.dropdown_items, R.id.textview, empNames)
        binding.etEmp.setAdapter(adapter1)
        binding.etEmp.setOnItemClickListener { parent, v, position, id ->
            emp_name = binding.etEmp.text.toString()
            // position is relative to the filtered list, so the picked name is found by identity
            // in empNames, whose order copies parseResponse one name per employee.
            val picked = parent.getItemAtPosition(position)
            emp_id = parseResponse.get(empNames.indexOfFirst { it === picked }).emp_id
        }
        binding.bottomLayoutLayout.visibility = View.VISIBLE

    }

    private fun setUpToolbar() {
        // Looks up the title and back button inside the included toolbar view rather than the
        // activity root. The back button finishes this activity.
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.select_employee)
        backBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * Copies the fields of every array element into a new ModelEmp with optString, so a missing
     * key becomes an empty string rather than an error.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelEmp> {
        val empList: MutableList<ModelEmp> = ArrayList()
        // For an array of length 3 the range is 0..2, giving one ModelEmp per element in array
        // order.
        for (i in 0..data.length() - 1) {
            val d = data.optJSONObject(i);
            val emp = ModelEmp()
            emp.emp_id = d.optString("emp_id")
            emp.emp_status = d.optString("emp_status")
            emp.emp_name = d.optString("emp_name")
            emp.emp_rights = d.optString("emp_rights")
            emp.designation = d.optString("designation")
            emp.locations = d.optString("locations")
            emp.profile_pic_url = d.optString("profile_pic_url")
            emp.randomProfilePicCode = d.optString("randomProfilePicCode")
            emp.code = d.optString("code")
            emp.firebase_id = d.optString("firebase_id")
            emp.email = d.optString("email")
            emp.mobile = d.optString("mobile")
            emp.country_code = d.optString("country_code")
            emp.address = d.optString("address")
            emp.device_info = d.optString("device_info")
            emp.device_id = d.optString("device_id")
            emp.user_plan_name = d.optString("user_plan_name")
            emp.user_plan_start_date = d.optString("user_plan_start_date")
            emp.user_plan_end_date = d.optString("user_plan_end_date")
            emp.entry_date = d.optString("entry_date")
            emp.entry_time = d.optString("entry_time")
            emp.username = d.optString("username")
            emp.password = d.optString("password")
            emp.company_code = d.optString("company_code")
            emp.company_name = d.optString("company_name")
            empList.add(emp)
        }
        return empList
    }


    /**
     * Follows the same request pattern as getEmployees, but sends the selected emp_id and obj's
     * company code. On success it moves on to trackEmp instead of the dropdown.
     */
    private fun getEmpLatLongApi() {
        val url = Constants.VIEW_EMP_LOCATIONS
        showLoader()
        val okHttpClient = OkHttpClient.Builder()
            .build()
        val retrofitServices = Retrofit.Builder().client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ServicesContract.Service::class.java)
        retrofitServices.getEmpLocList(url, emp_id, obj.company_code)
            .enqueue(object : retrofit2.Callback<ResponseBody> {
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
                        var responseString = response.body()!!.string()
                        try {
                            val respobj = JSONObject(responseString)
                            val resp = respobj.optString("response")
                            val message = respobj.optString("message")
                            // When "response" is not "true", nothing is shown after the loader
                            // hides. Only an empty or missing data array gives the toast.
                            if (resp == "true") {
                                val array = respobj.optJSONArray("data")
                                if (array != null && array.length() > 0) {
                                    trackEmp(parseLocResponse(array))
                                } else {
                                    Toast.makeText(
                                        this@SelectEmpForTrackingActivity,
                                        "Employee location is not available",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(
                                this@SelectEmpForTrackingActivity,
                                "Employee location is not available",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        showError(R.string.server_error)
                    }
                }
            })


    }

    /**
     * Reads only the first element of the array and ignores any further records; keys missing from
     * it become empty strings.
     */
    private fun parseLocResponse(data: JSONArray): ModelEmpLocation {
        val d = data.optJSONObject(0);
        val emp = ModelEmpLocation()
        emp.emp_location_id = d.optString("emp_location_id")
        emp.emp_id = d.optString("emp_id")
        emp.emp_name = d.optString("emp_name")
        emp.admin_id = d.optString("admin_id")
        emp.company_code = d.optString("company_code")
        emp.latitude = d.optString("latitude")
        emp.longitude = d.optString("longitude")
        emp.created_on = d.optString("created_on")
        emp.created_on_time = d.optString("created_on_time")
        emp.emp_image = d.optString("emp_image")
        return emp

    }

    /**
     * Wraps the one location in a single-item MarkerData list. For example, a latitude of "12.5"
     * becomes the double 12.5 on the marker.
     */
    private fun trackEmp(modelEmpLocation: ModelEmpLocation) {
        val markerList=ArrayList<MarkerData>()
        val m=MarkerData()
        m.latitude = modelEmpLocation.latitude.toDouble()
        m.longitude = modelEmpLocation.longitude.toDouble()
        m.title = modelEmpLocation.emp_name
        // Fall back to a default team icon when the employee has no image
        if (modelEmpLocation.emp_image.isEmpty()){
            m.imgUrl=("https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/teamicon%2FTeam%20(1).png?alt=media&token=YOUR_DOWNLOAD_TOKEN")
        }else{
            m.imgUrl=(modelEmpLocation.emp_image)
        }
        markerList.add(m)

         // TrackingActivity receives the list under "markerlist" and the flag "single" set to
         // true. putParcelableArrayListExtra accepts the list only because MarkerData is
         // Parcelable.
         val intent = Intent(this@SelectEmpForTrackingActivity, TrackingActivity::class.java)
        intent.putExtra("single",true)
        intent.putParcelableArrayListExtra("markerlist",markerList)
         startActivity(intent)

    }
}
