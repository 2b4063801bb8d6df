/*
 * Loads and deletes return records over HTTP through Retrofit and reports each outcome to a
 * ReturnListContract.View. Each request shows the loader, builds its own OkHttp client and
 * Retrofit service, and enqueues the call. Its callback hides the loader before reporting anything
 * else. getReturns turns the "data" array into ModelReturn objects, then either replaces or
 * appends them depending on loader. deleteReturn reports a fixed success message. An unsuccessful
 * HTTP status or a parse exception becomes server_error, and a transport failure becomes
 * no_internet_connection.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns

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

class ReturnListPresenter(val view: ReturnListContract.View) {

    /**
     * pageNo is sent as text, e.g. page 2 is sent as "2". loader chooses between setRecyclerData
     * and setPagingData once the reply arrives.
     */
    fun getReturns(companyCode: String, pageNo: Int, loader: Int) {
        val viewReturns = Constants.VIEW_RETURNS
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        val responseCall = service.getReturnsList(viewReturns, companyCode, pageNo.toString())
        // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread, so the view can be updated directly.
        responseCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val body = response.body()!!.string()
                    try {
                        val json = JSONObject(body)
                        // optString returns "" for a missing key and stringifies other values. So
                        // both a JSON boolean true and the string "true" pass the check below.
                        val res = json.optString("response")
                        val message = json.optString("message")
                        if (res == "true") {
                            // optJSONArray gives null when "data" is missing or is not an array.
                            // The !! then throws, the catch block handles it, and the view sees
                            // server_error.
                            val data = json.optJSONArray("data")!!

                            // loader 1 replaces the list, anything else appends a page
                            if (loader == 1) {
                                view.setRecyclerData(parseResponse(data))
                            }else {
                                view.setPagingData(parseResponse(data))
                            }
                        }

                    } catch (e: Exception) {
                        // Parse errors are logged, and the view receives the generic server error.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)
                }
            }

            // Any transport-level failure, such as a timeout or unreachable host, is reported as
            // no internet connection.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }

    /**
     * Maps the array to models in index order. Missing fields become "". A non-object element
     * makes optJSONObject return null, and the resulting exception reaches the catch in
     * getReturns.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelReturn> {

        val items = arrayListOf<ModelReturn>()

        for (i in 0 until data.length()) {
            val json = data.optJSONObject(i)
            val jsonObject = json
            val actionEditItem = jsonObject.optString("return_id")
            val delivery_price = jsonObject.optString("party_id")
            val username = jsonObject.optString("party_name")
            val date = jsonObject.optString("return_date")
            val desc = jsonObject.optString("products")
            val product_price = jsonObject.optString("subtotal")
            val status = jsonObject.optString("status")
            val emp_id = jsonObject.optString("emp_id")
            val emp_name = jsonObject.optString("emp_name")
            val admin_id = jsonObject.optString("admin_id")
            val timestamp = jsonObject.optString("created_on")
            val user_type = jsonObject.optString("user_type")
            val company_code = jsonObject.optString("company_code")
            // Arguments are positional, so their order must match ModelReturn's constructor:
            // return_id, party_id, party_name, return_date, products, subtotal, status, emp_id,
            // emp_name, admin_id, created_on, user_type, company_code.
            items.add(
                ModelReturn(
                    actionEditItem,
                    delivery_price,
                    username,
                    date,
                    desc,
                    product_price,
                    status,
                    emp_id,
                    emp_name,
                    admin_id, timestamp, user_type, company_code
                )
            )
        }
        return items
    }

    /**
     * Sends the DEL_RETURN action with the given return id, using the same client, loader and
     * error handling as getReturns.
     */
    fun deleteReturn(id: String) {
        val delReturn = Constants.DEL_RETURN
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        val responseCall = service.deleteReturn(delReturn, id)
        responseCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val body = response.body()!!.string()
                    try {
                        val json = JSONObject(body)
                        val res = json.optString("response")
                        val message = json.optString("message")
                        // Uses the same "true" check as getReturns. On success the view gets a
                        // fixed English message, not the server's text.
                        if (res == "true") {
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

            // Matches getReturns: the loader is hidden first, then any network failure is shown as
            // no internet connection.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }

}
