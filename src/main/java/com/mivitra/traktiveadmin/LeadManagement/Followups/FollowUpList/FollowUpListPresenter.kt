/*
 * Fetches one page of an employee's follow-ups from the server and reports the outcome to the
 * screen through FollowUpListContract.View. getParties shows the loader and sends the request
 * asynchronously with Retrofit. When the reply arrives, it hides the loader, reads the JSON
 * envelope, converts the data array with parseResponse and passes the list on. The loader argument
 * decides whether the list replaces the screen's data or is appended as a further page.
 */
package com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpList

import com.mivitra.traktive.LeadManagement.Followups.ModelFollowUp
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

class FollowUpListPresenter(val view:FollowUpListContract.View) {
    
    fun getParties(emp_id: String,companyCode: String, pageNo: Int, loader: Int){
        
        val url = Constants.VIEW_FOLLOWUPS
        view.showLoader()
        
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)
        // The page number is sent as text. enqueue runs the request in the background and, on
        // Android, delivers these callbacks on the main thread, so they can update the view.
        retrofit.getfollowupList(url,emp_id,companyCode,pageNo.toString())
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>,
                ) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        val text = response.body()!!.string()
                        try {
                            val jsonObject = JSONObject(text)
                            val status: String = jsonObject.optString("response")
                            val message: String = jsonObject.optString("message")
                            // Only the exact string "true" counts as success; any other status
                            // ends here with the loader hidden and no further callback.
                            if (status == "true") {
                                // If "data" is absent, optJSONArray returns null and parsing
                                // throws, which the catch below reports as a server error.
                                val data = jsonObject.optJSONArray("data")
                                // loader 1 loads the first page, any other value appends a further page
                                when(loader){
                                    1-> {view.setRecyclerData(parseResponse(data))}
                                    else-> {view.setPagingData(parseResponse(data))}
                                }
                            }
                        } catch (e: Exception) {
                            // Parse errors are printed and shown as a server error.
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    } else {
                        view.showError(R.string.server_error)
                    }
                }
    
                // Every transport failure, such as no connection or a timeout, is shown as a
                // missing connection.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
            })
    }
    
    /**
     * Converts each array element into a ModelFollowUp, keeping the array's order; optString turns
     * any missing key into an empty string.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelFollowUp> {
        val list = mutableListOf<ModelFollowUp>()
        var i = 0
        while (i < data.length()) {
            val obj = data.optJSONObject(i)
            val model = ModelFollowUp(
                obj.optString("follow_up_id"),
                obj.optString("lead_id"),
                obj.optString("lead_name"),
                obj.optString("follow_up_mode"),
                obj.optString("follow_up_status"),
                obj.optString("follow_up_date"),
                obj.optString("time"),
                obj.optString("comments"),
                obj.optString("remarks"),
                obj.optString("emp_id"),
                obj.optString("admin_id"),
                obj.optString("company_code"),
                obj.optString("created_on")
            )
            
            list.add(model)
            i++
        }
        return list
    }
}
