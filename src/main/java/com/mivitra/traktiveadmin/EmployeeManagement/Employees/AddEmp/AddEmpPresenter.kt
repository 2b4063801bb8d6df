/*
 * Sends create and update requests for an employee record to the backend and reports the outcome
 * to an AddEmpContract.View. Both methods follow the same path: show the loader, build a Retrofit
 * service against Constants.BASE_URL, enqueue the call, then hide the loader in either callback
 * before reporting success or a string-resource error. The endpoint path goes to the service
 * method as its first argument, either Constants.INSERT_EMP or Constants.UPDATE_EMP. The presenter
 * keeps no state apart from the view it was given.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.AddEmp

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AddEmpPresenter(val view: AddEmpContract.View) {

    fun createEmp(
        name: String,
        address: String,
        country_code: String,
        mobile: String,
        usercode: String,
        username: String,
        password: String,
        designation: String,
        locs_json: String,
        profilePicUrl: String,
        email: String,
        adminId: String,
        companyCode: String,
        companyName: String,
        party_list_json: String
    ) {
        val insert_EMP = Constants.INSERT_EMP
        // The loader is shown before the request is built, so each exit path has to hide it; both
        // callbacks call hideLoader before doing anything else.
        view.showLoader()
        // A new OkHttp client and Retrofit instance are built on every call; nothing is cached
        // between requests.
        val httpClient = OkHttpClient.Builder()
            .build()

        val service = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)

        // Some service parameters get fixed values here: status is always "Active" and five other
        // slots are sent as empty strings. locs_json and party_list_json are passed through as
        // JSON text the caller has already built.
        val call = service.createEmpApi(
            insert_EMP,
            username,
            password,
            "Active",
            name,
            profilePicUrl,
            "",
            usercode,
            "",
            email,
            mobile,
            country_code,
            address,
            designation,
            locs_json,
            "",
            "",
            "",
            adminId,
            companyCode,
            companyName,
            party_list_json
        )

        // enqueue runs the request asynchronously, and Retrofit on Android delivers these
        // callbacks on the main thread, so the view can be updated directly.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                view.hideLoader()

                // isSuccessful is true only for HTTP 2xx. Any other status, such as 500, reports
                // server_error without reading the body.
                if (response.isSuccessful) {
                    // string() reads the whole body and closes it, so the body can be read only
                    // this once.
                    val resString = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(resString)
                        // This local shadows the Retrofit response parameter. optString gives an
                        // empty string when the key is missing, so a body of {} fails the "true"
                        // check below.
                        val response = jsonObject.optString("response")
                        val message = jsonObject.optString("message")

                        // Success needs the literal string "true" in "response". Any other value
                        // shows nothing more, because the loader is already hidden; unparsable
                        // JSON shows the generic server error.
                        if (response == "true") {
                            view.showSuccessMsg("Created Successfully")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {

                    view.showError(R.string.server_error)
                }

            }

            // Retrofit calls this when no HTTP response is obtained, for example with no network
            // or after a timeout. Every such case is reported as no_internet_connection.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }


    /**
     * Works like createEmp but targets Constants.UPDATE_EMP, identifies the record by emp_id and
     * sends the caller's status instead of a fixed one. One slot after locs_json is sent as an
     * empty string.
     */
    fun editApi(
        name: String, address: String, country_code: String, mobile: String, usercode: String,
        password: String, designation: String, locs_json: String, profilePicUrl: String, email: String,
        emp_id: String, username: String, status: String, party_list_json: String
    ) {
        val url = Constants.UPDATE_EMP
        view.showLoader()
        val httpClient = OkHttpClient.Builder()
            .build()

        val service = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)
        val call = service.editEmpApi(
            url,
            emp_id,
            username,
            password,
            status,
            name,
            profilePicUrl,
            usercode,
            email,
            mobile,
            country_code,
            address,
            designation,
            locs_json,
            "",
            party_list_json
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val resString = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(resString)
                        val response = jsonObject.optString("response")
                        val message = jsonObject.optString("message")

                        // The rule from createEmp applies here too: only the exact string "true"
                        // reports success, and a parse failure maps to server_error.
                        if (response == "true") {
                            view.showSuccessMsg("Updated Successfully. ")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }


}
