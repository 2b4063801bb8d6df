/*
 * Sends an employee update to the server and reports the result to an EditEmpContract.View.
 * editApi shows the loader, builds a Retrofit client and enqueues the update request
 * asynchronously. The callback always hides the loader first. It shows success only when the
 * body's "response" field reads "true". Network failures, non-2xx codes, unparsable bodies and any
 * other status value each map to an error string resource.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.EditEmp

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

class EditEmpPresenter(val view: EditEmpContract.View) {
    fun editApi(name: String, address: String, country_code: String, mobile: String,
                usercode: String, password: String,designation:String,
                locs_json:String,
                profilePicUrl: String,email:String, emp_id: String, username:String, status:String
    ,party_list_json:String) {
        val endPoint = Constants.UPDATE_EMP
        view.showLoader()

        // A new OkHttp client and Retrofit instance are built on every call, so nothing is shared
        // between requests.
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        val call = service.editEmpApi(
            endPoint,emp_id, username, password, status, name, profilePicUrl,
            usercode, email, mobile, country_code, address,designation,locs_json,"" ,party_list_json)

        // Retrofit invokes exactly one of these callbacks per call, after editApi has already
        // returned.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                view.hideLoader()

                if (response.isSuccessful) {
                    val strResponse = response.body()!!.string()
                    try {

                        // A body that is not valid JSON throws here and is reported as a server
                        // error.
                        val Object = JSONObject(strResponse)
                        // optString does not throw when the key is absent, so a missing field
                        // simply fails the check below.
                        val responseStatus = Object.optString("response")
                        // Only the text "true" counts; a JSON boolean true also passes, because
                        // optString converts it to that text.
                        if (responseStatus == "true") {
                            view.showSuccessMsg("Updated Successfully. ")
                        } else {
                            view.showError(R.string.server_error)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)
                }
            }
        })
    }
}
