/*
 * Fetches the company's employee list over HTTP and passes the outcome to a
 * SelectEmpContract.View. getEmployees shows the loader, builds a Retrofit client and enqueues the
 * request. The callback hides the loader and then fills the list, reports no data, or shows an
 * error. Parsing turns each JSON object in the data array into a ModelEmp, setting one field per
 * key.
 */
package com.mivitra.traktiveadmin.SelectEmpList

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SelectEmpPresenter(val view: SelectEmpContract.View) {
    /**
     * Starts one asynchronous request per call, and each call builds a new OkHttp client and
     * Retrofit instance.
     */
    fun getEmployees(companyCode: String) {
        val url = Constants.VIEW_ALL_EMP
        view.showLoader()

        val httpClient = OkHttpClient.Builder().build()

        val retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ServicesContract.Service::class.java)

        // Passes the endpoint path, the company code and a fixed "1" argument to getEmpList.
        val call = service.getEmpList(
            url, companyCode,
            "1"
        )

        // On Android, Retrofit runs these callbacks on the main thread, so the view methods can
        // update the UI directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The loader is hidden first, so it is cleared whatever the outcome.
                view.hideLoader()
                // A non-2xx HTTP code skips parsing and shows the server error string.
                if (response.isSuccessful) {
                    val responseBody = response.body()!!
                    // string() reads the whole body in one go, and the body cannot be read a
                    // second time.
                    val s = responseBody.string()
                    // A parse failure is printed and shows the server error message.
                    try {
                        val jsonObject = JSONObject(s)
                        val status = jsonObject.optString("response")
                        jsonObject.optString("message")
                        // Only the text "true" in the response field updates the list; any other
                        // value changes the view no further than hiding the loader.
                        if (status == "true") {
                            val data = jsonObject.optJSONArray("data")
                            // A missing data key and an empty array both end in setNoData.
                            if (data != null && data.length() > 0) {
                                view.setRecyclerData(parseResponse(data))
                            } else {
                                view.setNoData()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                } else {
                    view.showError(R.string.server_error)
                }
            }

            // Runs when the request could not finish, for example with no network, and shows the
            // no-internet message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }

    /**
     * Builds ModelEmp objects in array order; optString gives an empty string for a missing key,
     * so absent fields end up empty rather than null.
     */
    private fun parseResponse(data: JSONArray): List<ModelEmp> {
        val list = ArrayList<ModelEmp>()
        for (i in 0 until data.length()) {
            // optJSONObject gives null for an entry that is not an object; the reads below would
            // then throw, and the try block in onResponse catches it.
            val each = data.optJSONObject(i)

            val modelEmp = ModelEmp()

            modelEmp.emp_id = each.optString("emp_id")
            modelEmp.emp_status = each.optString("emp_status")
            modelEmp.emp_name = each.optString("emp_name")
            modelEmp.emp_rights = each.optString("emp_rights")
            modelEmp.designation = each.optString("designation")
            modelEmp.locations = each.optString("locations")
            modelEmp.profile_pic_url = each.optString("profile_pic_url")
            modelEmp.randomProfilePicCode = each.optString("randomProfilePicCode")
            modelEmp.code = each.optString("code")
            // firebase_id is the value the adapter collects when a row is ticked.
            modelEmp.firebase_id = each.optString("firebase_id")
            modelEmp.email = each.optString("email")
            modelEmp.mobile = each.optString("mobile")
            modelEmp.country_code = each.optString("country_code")
            modelEmp.address = each.optString("address")
            modelEmp.device_info = each.optString("device_info")
            modelEmp.device_id = each.optString("device_id")
            modelEmp.user_plan_name = each.optString("user_plan_name")
            modelEmp.user_plan_start_date = each.optString("user_plan_start_date")
            modelEmp.user_plan_end_date = each.optString("user_plan_end_date")
            modelEmp.entry_date = each.optString("entry_date")
            modelEmp.entry_time = each.optString("entry_time")
            modelEmp.username = each.optString("username")
            modelEmp.password = each.optString("password")
            modelEmp.company_code = each.optString("company_code")
            modelEmp.company_name = each.optString("company_name")

            list.add(modelEmp)
        }
        return list
    }

}
