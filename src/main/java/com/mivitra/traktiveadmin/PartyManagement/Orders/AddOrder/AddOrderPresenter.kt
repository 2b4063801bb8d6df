/*
 * Submits a new order to the backend and reports the outcome to an AddOrderContract.View.
 * createOrder shows a loader, then enqueues an asynchronous createOrderApi request. Each callback
 * hides the loader before it shows either a success message or an error string resource.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.AddOrder

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AddOrderPresenter(val view: AddOrderContract.View) {
    fun createOrder(
        party_id : String,
        party_name : String,
        order_date: String,
        product_json: String,
        subtotal: String,
        adminId: String,
        user_type: String,
        companyCode: String,
        discount: String,
        party_mobile: String,
    ) {
        val insert_ORDER = Constants.INSERT_ORDER
        view.showLoader()
        // A new client and Retrofit instance are built on every call, so nothing is kept between
        // orders.
        val client = OkHttpClient.Builder().build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val serviceRunner = retrofit.create(ServicesContract.Service::class.java)
        // Arguments are passed by position. Two of them are sent as empty strings, and the status
        // argument is always the literal "Approved".
        val responseBodyCall: Call<ResponseBody> = serviceRunner.createOrderApi(insert_ORDER,party_id ,party_name,order_date,  product_json, subtotal, "", "", adminId, user_type, "Approved",companyCode,discount,party_mobile)
        responseBodyCall.enqueue(object : Callback<ResponseBody> {
            // Runs when the request cannot complete, for example on a network failure, and reports
            // that as no internet connection.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful()) {
                    // string() consumes the response body, so the body can be read only once.
                    val json = response.body()!!.string()
                    try {
                        val jsoObj = JSONObject(json)
                        val result = jsoObj.optString("response")
                        jsoObj.optString("message")
                        // Only the exact string "true" counts as success. Any other value, or a
                        // body that fails to parse, shows a server error.
                        if (result == "true") {
                            view.showSuccessMsg("Created Successfully")
                        } else {
                            view.showError(R.string.server_error)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                }
                else {
                    // Any non-2xx HTTP status ends here without the body being read.
                    view.showError(R.string.server_error)
                }
            }
        })
    }
}
