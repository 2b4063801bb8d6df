/*
 * Loads one EOD record by id, approves or rejects one, or deletes one, by calling a remote service
 * through Retrofit and reporting each outcome to an EodDetailsContract.View. Each public method
 * shows the view's loader, builds its own OkHttp client and Retrofit instance, and enqueues an
 * asynchronous call whose two callbacks both hide the loader before doing anything else. A
 * transport failure shows the no-connection string, while a non-2xx reply or an unparseable body
 * shows the server-error string. A body whose "response" field reads as "true" takes the success
 * path; any other value ends the callback with only the loader hidden. The methods share nothing
 * but the view, so they can be called in any order.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD.EodDetails

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmpPerformance.EOD.ModelEOD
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

class EodDetailsPresenter(view: EodDetailsContract.View) {

    val view: EodDetailsContract.View = view

    /**
     * Builds the model from the first array element only, passing nine string fields in the
     * constructor's order; optString yields an empty string for an absent key instead of throwing.
     * If element 0 is not an object, optJSONObject returns null, and the NullPointerException that
     * follows is caught by the caller's try block, which turns it into the server-error path.
     */
    private fun parseResponse(product_list: JSONArray): ModelEOD {
        val jsonObject = product_list.optJSONObject(0)
        return ModelEOD(
            jsonObject.optString("eod_id"),
            jsonObject.optString("eod_date"),
            jsonObject.optString("remarks"),
            jsonObject.optString("status"),
            jsonObject.optString("emp_id"),
            jsonObject.optString("emp_name"),
            jsonObject.optString("admin_id"),
            jsonObject.optString("created_on"),
            jsonObject.optString("company_code")
        )
    }

    /**
     * The endpoint path comes from Constants and the id is passed through unchanged; the loaded
     * record reaches the view only through setDetails.
     */
    fun getEodDetails(eod_id: String) {
        val api_url: String = Constants.GET_EOD_DETAILS
        view.showLoader()
        // A new client and Retrofit instance are built on every call, so no connection or
        // configuration state carries over between requests.
        val httpClient: OkHttpClient = OkHttpClient.Builder().build()
        var retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        service.getEodDetails(api_url, eod_id)
            .enqueue(object : Callback<ResponseBody> {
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
                        // string() consumes the whole response stream, so the body is read exactly
                        // once, here, and only the resulting text is parsed.
                        val responseData = response.body()!!.string()

                        // JSON parse errors are logged and reported as a server error.
                        try {
                            val jsonObject = JSONObject(responseData)
                            val responseFlag = jsonObject.optString("response")
                            val message = jsonObject.optString("message")
                            // The flag is compared as text: a JSON boolean true and the string
                            // "true" both come back from optString as "true", while false, "1" or
                            // a missing key all fail the check and no message is shown.
                            if (responseFlag == "true") {
                                val jsonArray = jsonObject.optJSONArray("data")
                                // A missing or empty "data" array leaves the view untouched apart
                                // from the hidden loader.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    val model: ModelEOD = parseResponse(jsonArray)
                                    view.setDetails(model)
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
            })
    }

    /**
     * Sends the status value exactly as given, together with both ids; success is reported through
     * setMessage with fixed text rather than any text from the server.
     */
    fun approveOrRejectApi(status: String, eodId: String, empId: String) {
        val api_url: String = Constants.APPROVE_OR_REJECT_EOD
        view.showLoader()
        val httpClient: OkHttpClient = OkHttpClient.Builder().build()
        var retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        service.approveOrRejectEod(api_url, status, eodId, empId)
            .enqueue(object : Callback<ResponseBody> {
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
                        val responseData = response.body()!!.string()

                        try {
                            val jsonObject = JSONObject(responseData)
                            val responseFlag = jsonObject.optString("response")
                            val message = jsonObject.optString("message")
                            // Only a "true" flag produces feedback; a reply with any other flag
                            // shows neither a success message nor an error.
                            if (responseFlag == "true") {
                                view.setMessage("Updated Successfully.")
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

    /**
     * Follows the same request and callback flow as the other two calls, but reports success
     * through setDeleteSuccessMsg instead of setMessage.
     */
    fun deleteEod(eod_id: String) {
        val api_url: String = Constants.DEL_EOD
        view.showLoader()
        val httpClient: OkHttpClient = OkHttpClient.Builder().build()
        var retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        service.deleteEod(api_url, eod_id)
            .enqueue(object : Callback<ResponseBody> {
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
                        val responseData = response.body()!!.string()

                        try {
                            val jsonObject = JSONObject(responseData)
                            val responseFlag = jsonObject.optString("response")
                            val message = jsonObject.optString("message")
                            // As with the other calls, a successful HTTP reply whose flag is not
                            // "true" ends with only the loader hidden.
                            if (responseFlag == "true") {
                                view.setDeleteSuccessMsg("Deleted Successfully.")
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
