/*
 * Fetches pages of orders and deletes orders over HTTP, then reports the results to an
 * OrderListContract.View. getOrders and deleteOrder each show the loader, build their own OkHttp
 * client and Retrofit service, and enqueue the call. Each callback hides the loader first. It then
 * either passes data or a success message to the view, or shows an error from a string resource.
 * Bodies are read raw and parsed with org.json. A body is accepted only when its "response" field
 * is the string "true".
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders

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

class OrderListPresenter(val view: OrderListContract.View) {
    /**
     * pageIndex is sent to the server as text, and searchOrLoader chooses which view callback
     * receives the parsed list.
     */
    fun getOrders(companyCode: String, pageIndex:Int, searchOrLoader:Int){
        val url = Constants.VIEW_ORDERS
        view.showLoader()
        val httpClient = OkHttpClient.Builder().build()
        val builder = Retrofit.Builder().client(httpClient).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build()
        val service = builder.create<ServicesContract.Service>(ServicesContract.Service::class.java)
        // Retrofit runs the request in the background and, on Android, delivers onFailure or
        // onResponse on the main thread, so the view calls below run on the UI thread.
        service.getOrdersList(url,companyCode,pageIndex.toString()).enqueue(object : Callback<ResponseBody> {
            // Any transport failure, such as no network or a timeout, is shown as
            // no_internet_connection.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                // Only a 2xx status is parsed; every other status shows server_error.
                if (response.isSuccessful) {
                    // A response body can be read only once, so it is consumed into a string here.
                    val responseString = response.body()!!.string()
                    var obj: JSONObject? = null
                    try {
                        obj = JSONObject(responseString)
                        val responseFlag = obj.optString("response")
                        val msg = obj.optString("message")
                        // With any other flag value, the view sees only the loader being hidden,
                        // with no data and no error.
                        if (responseFlag == "true") {
                            // If "data" is missing, or an element is not an object, parsing
                            // throws, and the catch below shows server_error.
                            val data = obj.optJSONArray("data")

                            // 1 replaces the list, anything else appends a page
                            if (searchOrLoader==1)
                            {
                                view.setRecyclerData(parseResponse(data))
                            }else
                            {
                                view.setPagingData(parseResponse(data))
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
     * Builds one ModelOrder per array element, and an empty array gives an empty list. optString
     * turns a missing key into an empty string, so every field is a non-null String. The fields
     * are passed by position, so their order must match the parameter order of ModelOrder's
     * constructor.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelOrder> {
        val items: MutableList<ModelOrder> = ArrayList()
        for (i in 0 until data.length()) {
            val temp = data.optJSONObject(i)
            val item = ModelOrder.CREATOR
            items.add(
                ModelOrder(
                    temp.optString("order_id"),
                    temp.optString("party_id"),
                    temp.optString("party_name"),
                    temp.optString("order_date"),
                    temp.optString("products"),
                    temp.optString("subtotal"),
                    temp.optString("status"),
                    temp.optString("emp_id"),
                    temp.optString("emp_name"),
                    temp.optString("admin_id"),
                    temp.optString("created_on"),
                    temp.optString("user_type"),
                    temp.optString("company_code"),
                    temp.optString("discount"),
                    temp.optString("party_mobile")
                )
            )
        }
        return items
    }

    /**
     * Asks the server to delete the order with this id. A "true" flag reports a fixed success
     * message. Any other flag, a non-2xx status or a parse error shows server_error.
     */
    fun deleteOrder(id:String){
        val url = Constants.DEL_ORDER
        view.showLoader()
        val httpClient = OkHttpClient.Builder().build()
        val builder = Retrofit.Builder().client(httpClient).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build()
        val service = builder.create<ServicesContract.Service>(ServicesContract.Service::class.java)
        service.deleteOrder(url,id).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val responseString = response.body()!!.string()
                    var obj: JSONObject? = null
                    try {
                        obj = JSONObject(responseString)
                        val responseFlag = obj.optString("response")
                        val msg = obj.optString("message")
                        if (responseFlag == "true") {
                            // The view receives this fixed text every time, whatever message the
                            // server returned.
                            view.setDeleteSuccessMsg("Deleted Successfully.")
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
