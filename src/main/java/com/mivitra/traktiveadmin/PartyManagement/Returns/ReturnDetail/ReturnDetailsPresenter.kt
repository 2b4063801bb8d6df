/*
 * Loads, approves or rejects, and deletes a single return over HTTP, and reports back only through
 * the view interface. Each of the three calls shows the loader, builds its own Retrofit client,
 * enqueues the request, and on reply hides the loader first. It then parses the JSON reply and
 * acts only when its "response" field reads "true". A non-2xx reply or an exception while parsing
 * shows the server error string, and a transport failure shows the no-internet string. Any other
 * "response" value shows nothing once the loader hides.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnDetail

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Returns.ModelReturn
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

class ReturnDetailsPresenter(val view: ReturnDetailsContract.View) {

    // Only the first entry of the returned data is used
    private fun parseResponse(product_list: JSONArray): ModelReturn {
        // optJSONObject returns null when the first element is not an object, and the optString
        // calls below then throw into the caller's catch. A missing key gives "", so a reply
        // without "emp_name" still builds a model.
        val obj = product_list.optJSONObject(0)

        // Positional arguments, so their order must match the ModelReturn constructor.
        return ModelReturn(
            obj.optString("return_id"),
            obj.optString("party_id"),
            obj.optString("party_name"),
            obj.optString("return_date"),
            obj.optString("products"),
            obj.optString("subtotal"),
            obj.optString("status"),
            obj.optString("emp_id"),
            obj.optString("emp_name"),
            obj.optString("admin_id"),
            obj.optString("created_on"),
            obj.optString("user_type"),
            obj.optString("company_code")
        )
    }

    fun getReturnDetails(return_id: String) {
        val url: String = Constants.GET_RETURN_DETAILS

        view.showLoader()
        // Each call builds a fresh client and Retrofit instance, and nothing is shared between
        // requests.
        val client = OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
        val service = retrofit.create(
            ServicesContract.Service::class.java
        )
        // The endpoint path is passed to the service as an argument and resolved against BASE_URL.
        val call = service.getReturnDetails(url, return_id)
        // Retrofit on Android delivers these callbacks on the main thread, which lets them update
        // views directly.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val msg =
                        response.body()!!.string()
                    try {
                        // Any parse error, or one thrown by the view while filling details, is
                        // printed and shown to the user as a server error.
                        val jsonObject = JSONObject(msg)
                        val res =
                            jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        // Compared as text, so both {"response":"true"} and {"response":true}
                        // pass, because optString turns the boolean into "true".
                        if (res == "true") {
                            val array = jsonObject.optJSONArray("data")
                            // A missing or empty data array skips setDetails, so the form stays
                            // unfilled with no error shown.
                            if (array != null && array.length() > 0) {
                                view.setDetails(parseResponse(array))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    // An HTTP status outside 2xx.
                    view.showError(R.string.server_error)
                }
            }

            // Called for I/O failures where no HTTP response arrived.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }

    /**
     * status is sent as given, and the activity passes only "Approved" or "Rejected".
     */
    fun approveOrRejectApi(
        returnId: String,
        status: String,
        empId: String
    ) {
        val url: String = Constants.APPROVE_REJECT_RETURN
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
        val service = retrofit.create(
            ServicesContract.Service::class.java
        )
        val call = service.approveOrRejectReturn(url, returnId, status, empId)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val msg =
                        response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(msg)
                        val res =
                            jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        if (res == "true") {
                            // The success text is fixed here rather than taken from the server.
                            view.setSuccessMsg("Updated Successfully")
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


    /**
     * Same request flow as the other two calls. On success the view sets result 123 and closes.
     */
    fun deleteReturn(id: String) {
        val url: String = Constants.DEL_RETURN
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
        val service = retrofit.create(
            ServicesContract.Service::class.java
        )
        val call = service.deleteReturn(url, id)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val msg =
                        response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(msg)
                        val res =
                            jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        if (res == "true") {
                            // Reached only when the server confirms with "response" reading
                            // "true".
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

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }
}
