/*
 * Loads route plans page by page and deletes them over Retrofit, then reports each outcome to the
 * view. Each request shows the loader first and hides it before handling any response or failure.
 * A successful body is parsed as JSON, and only a "response" value of "true" leads to data or a
 * success message. The data2 array is mapped into models and goes to setRecyclerData when loader
 * is 1, or to setPagingData otherwise. HTTP errors and parse errors show server_error, while
 * transport failures show no_internet_connection.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans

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

/**
 * On Android, Retrofit runs enqueue callbacks on the main thread, so view methods are called
 * there.
 */
class RoutePlansPresenter(val view:RoutePlansContract.View) {

    /**
     * pageNo is sent as text, so page 3 goes out as "3". loader only chooses which view method
     * gets the parsed list.
     */
    fun getRoutePlans(
        empId: String,
        companyCode: String,
        pageNo: Int,
        loader: Int
    ) {
        val url = Constants.VIEW_ROUTE_PLANS
        view.showLoader()
        // Each call builds its own client, Retrofit instance and service, so no connection state
        // is shared between requests.
        var client: OkHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        service.getRoutePlansList(url, empId, companyCode, pageNo.toString())
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Hiding the loader before any branch clears it on success, on an HTTP error
                    // and on a parse error alike.
                    view.hideLoader()
                    if (response.isSuccessful) {
                        // The body is read into one string, and the JSON parsing below works on
                        // that copy.
                        val result: String = response.body()!!.string()
                        try {
                            val jsonObject = JSONObject(result)
                            // optString turns a JSON boolean true into "true" and gives "" for a
                            // missing key. For any status other than "true", the view gets only
                            // hideLoader.
                            val status: String = jsonObject.optString("response")
                            val message: String? = jsonObject.optString("message")
                            if (status == "true") {
                                // If "data2" is missing, optJSONArray returns null, and assigning
                                // it to this non-null type throws. The catch below absorbs that,
                                // and the view is shown the server error string.
                                val orderType: JSONArray =
                                    jsonObject.optJSONArray("data2")
                                // For example, loader 1 sends the list to setRecyclerData, and 2
                                // sends it to setPagingData.
                                if (loader == 1) {
                                    view.setRecyclerData(parseResponse(orderType))
                                } else {
                                    view.setPagingData(parseResponse(orderType))
                                }
                            }
                        } catch (e: Exception) {
                            // Parse errors are printed, and the user sees the server error string.
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    } else {
                        view.showError(R.string.server_error)
                    }
                }

                // Any failure with no HTTP response, such as a timeout or an unreachable host, is
                // reported as a missing connection.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
            })
    }

    /**
     * Reads elements by index, and an empty array gives an empty list. Missing keys become ""
     * through optString. A non-object element makes optJSONObject return null, and the call on it
     * then throws, which reaches the caller's catch and shows server_error.
     */
    private fun parseResponse(response: JSONArray): MutableList<ModelRoutePlans> {
        val Models: MutableList<ModelRoutePlans> = mutableListOf()
        val len = response.length()
        for (i in 0 until len) {
            val jsonObject2 = response.optJSONObject(i)
            // The arguments are positional, so this order must match the ModelRoutePlans
            // constructor. A swap would silently put values into the wrong fields.
            val model = ModelRoutePlans(
                jsonObject2.optString("route_plan_id"),
                jsonObject2.optString("route_plan_name"),
                jsonObject2.optString("emp_id"),
                jsonObject2.optString("emp_name"),
                jsonObject2.optString("admin_id"),
                jsonObject2.optString("admin_name"),
                jsonObject2.optString("status"),
                jsonObject2.optString("start_date"),
                jsonObject2.optString("total_distance"),
                jsonObject2.optString("note"),
                jsonObject2.optString("created_on"),
                jsonObject2.optString("startFrom"),
                jsonObject2.optString("destination"),
                jsonObject2.optString("stops")
            )
            Models.add(model)
        }
        return Models
    }
    //delete RoutePlan
    fun deleteRoutePlan(route_plan_id: String) {
        // Uses the same per-call client setup and response rules as getRoutePlans, sending the
        // delete endpoint and the plan id.
        val del = Constants.DEL_ROUTE_PLAN
        view.showLoader()
        var client: OkHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        service.deleteRoutePlan(del,route_plan_id)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        val result: String = response.body()!!.string()
                        try {
                            val jsonObject = JSONObject(result)
                            val status: String = jsonObject.optString("response")
                            val message: String? = jsonObject.optString("message")
                            if (status == "true") {

                                // The view always gets this fixed text, whatever the server put in
                                // message.
                                view.setDeleteSuccessMsg("Deleted Successfully.")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    } else {
                        // A non-2xx reply shows server_error without reading the body.
                        view.showError(R.string.server_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    // A failed delete leaves the list as it was, since no data callback runs.
                    view.showError(R.string.no_internet_connection)
                }
            })
    }
}
