/*
 * Fetches one employee's details and deletes an employee through a Retrofit service, reporting
 * progress and results back to the view. Each public method builds its own OkHttp client and
 * Retrofit service, shows the loader, enqueues the call, and hides the loader when either callback
 * fires. Bodies are read as raw text, parsed with org.json, and count as successful only when the
 * "response" field is the string "true".
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmpDetail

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

class EmpDetailsPresenter(val view: EmpDetailsContract.View) {

    /**
     * Maps only the first element of the array, so the caller must make sure the array is
     * non-empty. optString yields an empty string for any absent key, so missing fields become ""
     * instead of raising an error.
     */
    private fun parseResponse(product_list: JSONArray): ModelEmp {
        val emp = ModelEmp()
        val jsonObject = product_list.optJSONObject(0)
        emp.emp_id=jsonObject.optString("emp_id")
        emp.emp_status=jsonObject.optString("emp_status")
        emp.emp_name=jsonObject.optString("emp_name")
        emp.emp_rights=jsonObject.optString("emp_rights")
        emp.designation=jsonObject.optString("designation")
        emp.locations=jsonObject.optString("locations")
        emp.profile_pic_url=jsonObject.optString("profile_pic_url")
        emp.randomProfilePicCode=jsonObject.optString("randomProfilePicCode")
        emp.code=jsonObject.optString("code")
        emp.firebase_id=jsonObject.optString("firebase_id")
        emp.email=jsonObject.optString("email")
        emp.mobile=jsonObject.optString("mobile")
        emp.country_code=jsonObject.optString("country_code")
        emp.address=jsonObject.optString("address")
        emp.device_info=jsonObject.optString("device_info")
        emp.device_id=jsonObject.optString("device_id")
        emp.user_plan_name=jsonObject.optString("user_plan_name")
        emp.user_plan_start_date=jsonObject.optString("user_plan_start_date")
        emp.user_plan_end_date=jsonObject.optString("user_plan_end_date")
        emp.entry_date=jsonObject.optString("entry_date")
        emp.entry_time=jsonObject.optString("entry_time")
        emp.username=jsonObject.optString("username")
        emp.password=jsonObject.optString("password")
        emp.company_code=jsonObject.optString("company_code")
        emp.company_name=jsonObject.optString("company_name")
        emp.parties=jsonObject.optString("parties")
        return emp
    }

    /**
     * When the HTTP status is successful, the view gets details only if the body parses,
     * "response" equals "true" and "data" holds at least one element. In every other case with a
     * successful status, nothing is sent to the view after hideLoader.
     */
    fun getEmpDetails(emp_id: String) {
        val get_EMP_DETAILS = Constants.GET_EMP_DETAILS
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val service = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ServicesContract.Service::class.java)
        // The endpoint constant is passed along with the employee id. The call runs
        // asynchronously, so this method returns before either callback runs.
        service.getEmpDetails(get_EMP_DETAILS, emp_id).enqueue(object :
            Callback<ResponseBody> {
            // Every transport failure, whatever its cause, is shown as the no-internet message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Hiding the loader before any branching dismisses it on every path below,
                // including the exception path.
                view.hideLoader()
                if (response.isSuccessful) {
                    val resObj = response.body()
                    // string() consumes the body stream, so the text is kept in a local and the
                    // body is not read again.
                    val responseStr = resObj!!.string()
                    try {
                        val jsonObject = JSONObject(responseStr)
                        val success = jsonObject.optString("response")
                        // The message value is read and then discarded.
                        jsonObject.optString("message")
                        if (success == "true") {
                            val dataArray = jsonObject.optJSONArray("data")
                            // Guards parseResponse, which reads element 0 without checking the
                            // array length.
                            if (dataArray != null && dataArray.length() > 0) {
                                view.setDetails(parseResponse(dataArray))
                            }
                        }
                    } catch (ex: Exception) {
                        // Parse errors are only logged here, so the view gets no error, unlike in
                        // deleteEmp.
                        ex.printStackTrace()
                    }
                } else {
                    view.showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * Follows the same request flow as getEmpDetails, but every failure path reaches the view.
     * "true" gives a success message, while any other value, a parse exception or a non-2xx status
     * shows the server error.
     */
    fun deleteEmp(emp_id: String) {
        val delete_EMP = Constants.DELETE_EMP
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val service = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ServicesContract.Service::class.java)
        service.deleteEmp(delete_EMP, emp_id).enqueue(object :
            Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val resObj = response.body()
                    val responseStr = resObj!!.string()
                    try {
                        val jsonObject = JSONObject(responseStr)
                        val success = jsonObject.optString("response")
                        jsonObject.optString("message")
                        if (success == "true") {
                            // The success text is a literal string, not a string resource like the
                            // error messages.
                            view.setDeleteSuccessMsg("Deleted Successfully.")
                        } else {
                            view.showError(R.string.server_error)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)
                }
            }
        })
    }

}
