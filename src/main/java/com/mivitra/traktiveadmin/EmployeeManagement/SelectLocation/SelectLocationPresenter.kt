/*
 * Fetches an admin's locations over HTTP and drives the view through each outcome. getLocations
 * shows the loader, builds a Retrofit service and enqueues the request. The callback hides the
 * loader first, then either hands parsed locations to the view, reports no data, or shows an error
 * message. parseResponse turns the JSON "data" array into location models.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation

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

class SelectLocationPresenter constructor(val view: SelectLocationContract.View) {

    fun getLocations(adminId: String) {
        val endpoint = Constants.VIEW_LOCATIONS
        view.showLoader()
        // A new OkHttp client and Retrofit instance are built on every call, so no client is
        // shared between calls.
        val httpClient = OkHttpClient.Builder().build()

        val retrofitClient = Retrofit.Builder()
                .client(httpClient)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val service = retrofitClient.create(ServicesContract.Service::class.java)

        service.getLocationList(endpoint, adminId)
                .enqueue(object : Callback<ResponseBody> {
                    // Any transport failure, whatever the Throwable, is shown as the no-connection
                    // message.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        view.hideLoader()
                        view.showError(R.string.no_internet_connection)
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Hiding the loader before branching means it is cleared on every response
                        // path, including the error ones.
                        view.hideLoader()
                        if (response.isSuccessful) {
                            // The body is read as a single string and can be consumed only once,
                            // so it is kept in data for parsing.
                            val data = response.body()!!.string()
                            try {
                                val jsonObject = JSONObject(data)
                                val jsonResponse = jsonObject.optString("response")
                                val message = jsonObject.optString("message")
                                // The server flag is compared as text, so only the exact string
                                // "true" counts as success; any other value or a missing key shows
                                // no data.
                                if (jsonResponse == "true") {
                                    val jsonArray = jsonObject.optJSONArray("data")
                                    // A missing array and an empty array both end in setNoData, so
                                    // the view never receives an empty list.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        val modelOrders = parseResponse(jsonArray)
                                        view.setRecyclerData(modelOrders)
                                    }
                                    else {
                                        view.setNoData()
                                    }
                                } else {
                                    view.setNoData()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                view.showError(R.string.server_error)
                            }
                        } else {
                            // A non-2xx HTTP status is also shown as a server error.
                            view.showError(R.string.server_error)
                        }
                    }
                })
    }

    /**
     * Each array element becomes one model, kept in order; for example
     * {"loc_id":"7","location":"Depot"} yields loc_id "7" and name "Depot".
     */
    private fun parseResponse(data: JSONArray): List<ModelSelectedLocation> {
        val modelEmployees: MutableList<ModelSelectedLocation> = ArrayList()
        for (i in 0 until data.length()) {
            val jObj = data.optJSONObject(i)
            modelEmployees.add(ModelSelectedLocation(
                    loc_id = jObj.optString("loc_id"),
                    name = jObj.optString("location")
            ))
        }
        return modelEmployees
    }

}
