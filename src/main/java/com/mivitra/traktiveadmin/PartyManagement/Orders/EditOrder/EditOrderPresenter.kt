/*
 * Sends order edits and approve or reject decisions to the server through Retrofit and reports the
 * outcome to the view passed to the constructor. Each method shows the loader, builds its own
 * service against Constants.BASE_URL and enqueues one call. Both callbacks hide the loader first,
 * then read the body as a JSON object. Its "response" field must equal "true" for a success
 * message. Transport failures map to the no-internet string, and HTTP errors or unparsable bodies
 * map to the server-error string.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.EditOrder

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

class EditOrderPresenter(val view: EditOrderContract.View) {
    /**
     * The parameters are passed to updateOrderApi in a different order than they are declared
     * here: orderId goes first, status comes after subtotal, and adminId comes before user_type.
     * Check this order against the service signature whenever a field is added or moved.
     */
    fun editApi(party_id: String, party_name: String, order_date: String, product_json: String, subtotal: String, orderId: String, adminId: String, empName: String, user_type: String, discount: String, party_mobile: String, status: String) {
        val url = Constants.UPDATE_ORDER
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        // A fresh OkHttp client and Retrofit service are built on every call, and nothing is
        // reused between requests.
        val service = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(ServicesContract.Service::class.java)
        val call: Call<ResponseBody> = service.updateOrderApi(url,orderId,party_id,party_name,order_date,product_json,subtotal,status,adminId, user_type,empName, discount, party_mobile)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                // Every transport failure is reported as no internet connection, whatever
                // Throwable caused it.
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if(response.isSuccessful){
                    // string() reads the body once. An empty or non-JSON body makes JSONObject
                    // throw, and the catch below turns that into a server error.
                    val body = response.body()!!.string()
                    try {
                        val json = JSONObject(body)
                        // This local response shadows the Retrofit response parameter, so from
                        // here on it is the field text. optString does not throw on a missing key,
                        // so an absent field reaches the check below instead of the catch.
                        val response = json.optString("response")
                            val message = json.optString("message")
                        // The body carries "true" as a string. Any other value shows a server
                        // error.
                        if (response == "true") {
                           view.showSuccessMsg("Updated Successfully. ")
                        } else {
                            view.showError(R.string.server_error)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                }
                else view.showError(R.string.server_error)

            }

        })
    }
    /**
     * Posts one order's new status with the employee id. The details screen passes "Approved" or
     * "Rejected".
     */
    fun approveOrRejectApi(orderId: String, status: String,empId: String) {
        val url = Constants.APPROVE_REJECT_ORDER
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val service = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(ServicesContract.Service::class.java)
        val call: Call<ResponseBody> = service.approveOrRejectOrder(url,orderId, status,empId)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val body = response.body()!!.string()
                    try {
                        val json = JSONObject(body)
                        val response = json.optString("response")
                        val message = json.optString("message")
                        // A "true" field is the only value that leads to a message in this method.
                        if (response == "true") {
                            view.showSuccessMsg("Updated Successfully")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                }
                else view.showError(R.string.server_error)

            }

        })
    }

}
