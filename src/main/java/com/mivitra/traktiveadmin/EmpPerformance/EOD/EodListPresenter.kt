/*
 * Fetches pages of EOD records and deletes single records through Retrofit, reporting each outcome
 * back to an EodListContract.View. Each call builds its own OkHttp client and Retrofit instance,
 * enqueues the request and hides the loader before it handles the result. Replies are read as raw
 * JSON: a "response" field equal to "true" means success, and the "data" array is mapped into
 * ModelEOD objects. The loader argument decides whether a parsed page goes to setRecyclerData or
 * to setPagingData.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD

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

class EodListPresenter(val view: EodListContract.View) {

    /**
     * pageNo is sent as its string form; a loader of 1 sends the parsed page to setRecyclerData,
     * and any other value, for example 2, sends it to setPagingData.
     */
    fun getEods(companyCode:String, emp_id:String,pageNo:Int, loader:Int) {
        val view_EODS=Constants.VIEW_EODS
        view.showLoader()
        val httpClient = OkHttpClient.Builder().build()
        val retrofit: Retrofit = Retrofit.Builder().client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        val call = service.getEodList(view_EODS,emp_id,companyCode,pageNo.toString())
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    // A response body can be read only once, so it is turned into a string here
                    // and parsed from that copy.
                    val response_data = response.body()!!.string()
                    try {
                        val json = JSONObject(response_data)
                        // optString returns an empty string when the field is missing, so a reply
                        // with no "response" field counts as not successful.
                        val response_code = json.optString("response")
                        val response_msg = json.optString("message")
                        // For any value other than "true", no further view method is called, so
                        // the screen keeps its earlier data and only the loader is hidden.
                        if (response_code == "true") {
                            // optJSONArray returns null when "data" is missing or is not an array;
                            // assigning that to this non-null type throws, and the catch below
                            // reports it as a server error.
                            val empDetails: JSONArray = json.optJSONArray("data")
                            if(loader==1){
                            view.setRecyclerData(parseResponse(empDetails))

                            }else{
                                view.setPagingData(parseResponse(empDetails))
                            }

                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)
                }
            }

            // Transport failures, such as no network or a timeout, are reported as no internet
            // connection.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }

    /**
     * Keeps the array's order; missing fields become empty strings, an empty array gives an empty
     * list, and an element that is not an object makes optJSONObject return null, which throws
     * into the caller's catch.
     */
    private fun parseResponse(data: JSONArray): List<ModelEOD> {
        var list= ArrayList<ModelEOD>()
        for (i in 0 until  data.length()) {
            val item: JSONObject = data.optJSONObject(i)
            // Arguments are positional, so their order must match the ModelEOD constructor.
            val model= ModelEOD(item.optString("eod_id"),item.optString("eod_date"),item.optString("remarks"),item.optString("status"),item.optString("emp_id"),item.optString("emp_name"),item.optString("admin_id"),item.optString("created_on"),item.optString("company_code"))

            list.add(model)
        }
        return list
    }

    /**
     * Follows the same request and response path as getEods; on success the view receives only a
     * message, and the row must be removed on the screen's side.
     */
    fun deleteEod(eod_id: String) {
        val del_EOD=Constants.DEL_EOD
        view.showLoader()
        val httpClient = OkHttpClient.Builder().build()
        val retrofit: Retrofit = Retrofit.Builder().client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        val call = service.deleteEod(del_EOD,eod_id)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val response_data = response.body()!!.string()
                    try {
                        val json = JSONObject(response_data)
                        val response_code = json.optString("response")
                        val response_msg = json.optString("message")
                        if (response_code == "true") {
                            // The text shown is this fixed string rather than the server's
                            // "message" field.
                            view.setDeleteSuccessMsg("Deleted Successfully.")
                        }
                    } catch (e: java.lang.Exception) {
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
