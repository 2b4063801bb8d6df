/*
 * Fetches one page of leave records for an employee and passes them to a LeavesContract.View.
 * getApiData shows the loader and sends the request through a Retrofit service built for that
 * call. On reply it hides the loader and reads the raw body as JSON. When the "response" field is
 * the string "true", parseResponse turns the "data2" array into ModelLeave objects. Network
 * failures and bad replies go to showError.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves

import com.mivitra.traktiveadmin.Constants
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

class LeavesPresenter(val view:LeavesContract.View) {

    /**
     * pageNo is sent as a string. loader only picks which view method gets the parsed list; it
     * does not decide whether the loader is shown.
     */
    fun getApiData(companyCode:String,emp_id: String,pageNo: Int,loader: Int) {
        val url = Constants.VIEW_LEAVES
        view.showLoader()
        val client = OkHttpClient.Builder()
            .build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            // Setting the application/json serialization format
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Creating the ApiService
        val service: ServicesContract.Service = retrofit.create(ServicesContract.Service::class.java)
        service.getLeavesList(url,companyCode,emp_id,pageNo.toString()).enqueue(object : Callback<ResponseBody> {
            // Reached when no HTTP response arrives at all, so every such case is reported as no
            // connection.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Hidden before any branch, so the loader is dismissed after success, HTTP error
                // and parse error alike.
                view.hideLoader()
                if (response.isSuccessful) {
                    var resource = response.body()!!.string();
                    try {
                        val jObject = JSONObject(resource)
                        val str_response = jObject.optString("response")
                        val str_message = jObject.optString("message")
                        // optString gives an empty string when "response" is missing. That case,
                        // like any value other than "true", leaves the view unchanged and shows no
                        // error.
                        if (str_response == "true") {
                            // optJSONArray returns null when "data2" is absent. The non-null
                            // declaration then throws, and the catch below reports a server error.
                            val jArray: JSONArray = jObject.optJSONArray("data2")
                            // loader 1 sends the parsed page to setData; 0 or any other value
                            // sends it to setPagingData.
                            if(loader==1){
                                view.setData(parseResponse(jArray));
                            }
                            else
                                view.setPagingData(parseResponse(jArray));
                        }
                    } catch (e: Exception) {
                        // Malformed JSON is logged and reported as a server error.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                } else {
                    view.showError(R.string.server_error)
                }
            }
        })

    }

    private fun parseResponse(jArray: JSONArray): List<ModelLeave> {
        val mlist:MutableList<ModelLeave> = arrayListOf();
        for (i in 0 until jArray.length()) {
            // A non-object entry makes optJSONObject return null. The non-null type then throws,
            // dropping the whole page into the catch in onResponse.
            val jObject: JSONObject = jArray.optJSONObject(i)

            // Missing fields become empty strings, never nulls, so every ModelLeave argument is
            // non-null text.
            val leave_id = jObject.optString("leave_id")
            val leave_start_date = jObject.optString("leave_start_date")
            val leave_end_date = jObject.optString("leave_end_date")
            val leave_remarks = jObject.optString("leave_remarks")
            val leave_status = jObject.optString("leave_status")
            val emp_id = jObject.optString("emp_id")
            val emp_name = jObject.optString("emp_name")
            val profile_pic = jObject.optString("emp_profile_pic")
            val emp_supervisor = jObject.optString("emp_supervisor")

            // Arguments are positional, so their order must match ModelLeave's constructor.
            mlist.add(ModelLeave(leave_id, leave_start_date, leave_end_date,leave_remarks,
                leave_status,emp_id,emp_name,profile_pic,emp_supervisor));
        }
        return mlist;
    }
}
