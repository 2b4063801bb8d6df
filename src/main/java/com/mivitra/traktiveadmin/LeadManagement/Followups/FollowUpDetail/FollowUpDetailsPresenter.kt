/*
 * Runs the follow-up detail screen's network calls: fetching one follow-up, approving or rejecting
 * it, and deleting it, and reports each result to the view it was built with. Each public method
 * shows the loader, builds a fresh OkHttpClient and Retrofit service, and enqueues an asynchronous
 * call. Its callback hides the loader first, then parses the JSON body and routes it to one view
 * method. HTTP errors and JSON failures become server_error, and transport failures become
 * no_internet_connection. No state is kept between calls, so they can be issued in any order, and
 * overlapping calls all drive the same loader.
 */
package com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpDetail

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

/**
 * Holds only the view, and every completed request ends in a call on it, so the view must still
 * accept calls when a response arrives.
 */
class FollowUpDetailsPresenter(val view: FollowUpDetailsContract.View) {
    /**
     * Fetches one follow-up by id. Only a "true" response with a non-empty data array reaches
     * setDetails, which receives the first element.
     */
    fun getPartyDetails(follow_up_id: String) {
        val url = Constants.GET_FOLLOWUP_DETAILS
        view.showLoader()
        // A new client and Retrofit instance are built for each request, so no connection pool or
        // configuration is shared between calls.
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
                .client(okHttpClient) // <-- using the okhttp client
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        // The endpoint path comes from Constants and is passed with the id on each call, so one
        // service interface serves all three requests.
        val call = service.getFollowUpDetails(url, follow_up_id)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Hidden before any branching, so every outcome below, including the silent
                // non-"true" case, balances the showLoader above.
                view.hideLoader()
                if (response.isSuccessful) {
                    val jsonData = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(jsonData)
                        val responseMsg = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        // Success is the literal string "true" in "response". Any other value
                        // only hides the loader and sends nothing else to the view; a JSON parse
                        // error caught below is reported as server_error.
                        if (responseMsg == "true") {
                            val datas = jsonObject.optJSONArray("data")
                            // An absent or empty array leaves the view with no details and no
                            // error.
                            if (datas != null && datas.length() > 0) {
                                val model = parseResponse(datas)
                                view.setDetails(model)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Covers malformed JSON and any exception thrown while building the model.
                        view.showError(R.string.server_error)
                    }
                } else {
                    // Any non-2xx HTTP status ends here, whatever the body says.
                    view.showError(R.string.server_error)
                }
            }

            // Any transport-level failure, not only missing connectivity, is shown as
            // no_internet_connection.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError((R.string.no_internet_connection))
            }
        })
    }

    /**
     * Reads only the first element, and the caller guarantees the array is non-empty. Missing keys
     * become empty strings through optString. The arguments are positional, so their order must
     * match ModelFollowUp's constructor. If element 0 is not an object, optJSONObject returns null
     * and the next call throws, which the caller's catch reports as server_error.
     */
    private fun parseResponse(product_list: JSONArray): ModelFollowUp {
        val jsonObject = product_list.optJSONObject(0)
        return ModelFollowUp(
                jsonObject.optString("follow_up_id"),
                jsonObject.optString("lead_id"),
                jsonObject.optString("lead_name"),
                jsonObject.optString("follow_up_mode"),
                jsonObject.optString("follow_up_status"),
                jsonObject.optString("follow_up_date"),
                jsonObject.optString("time"),
                jsonObject.optString("comments"),
                jsonObject.optString("remarks"),
                jsonObject.optString("emp_id"),
                jsonObject.optString("admin_id"),
                jsonObject.optString("company_code"),
                jsonObject.optString("created_on")
        )
    }

    /**
     * Sends a new status for a follow-up. empId must be non-null, because the !! below throws
     * before the request is enqueued. Only a "true" response calls setSuccessMsg; any other value
     * just hides the loader.
     */
    fun approveOrRejectApi(status: String, followUpId: String, empId: String?) {
        val url = Constants.APPROVE_REJECT_FOLLOWUP
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
                .client(okHttpClient) // <-- using the okhttp client
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        // The service takes id, status and employee id in that order, which differs from this
        // method's own parameter order, e.g. approveOrRejectApi(s, f, e) sends (f, s, e).
        val call = service.approveOrRejectFollowUp(url, followUpId, status, empId!!)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val jsonData = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(jsonData)
                        val responseMsg = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        if (responseMsg == "true") {
                            view.setSuccessMsg()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError((R.string.no_internet_connection))
            }
        })
    }

    /**
     * Deletes a follow-up by id. A "true" response passes a fixed English message to
     * setDeleteSuccessMsg instead of a string resource, and other values just hide the loader.
     */
    fun deleteApi(followUpId: String) {
        val url = Constants.DELETE_FOLLOWUP
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
                .client(okHttpClient) // <-- using the okhttp client
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        val call = service.deleteFollowUp(url, followUpId)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val jsonData = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(jsonData)
                        val responseMsg = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        if (responseMsg == "true") {
                            view.setDeleteSuccessMsg("Deleted Successfully.")
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    // Non-2xx status; the delete is reported as a server error with no message
                    // from the body.
                    view.showError(R.string.server_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError((R.string.no_internet_connection))
            }
        })
    }

}
