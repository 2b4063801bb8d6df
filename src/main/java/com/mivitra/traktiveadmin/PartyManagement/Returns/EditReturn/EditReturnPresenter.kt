/*
 * Sends an edited return to the server and reports the outcome through EditReturnContract.View.
 * editApi shows the loader, builds a Retrofit client for BASE_URL on each call and enqueues
 * updateReturnApi asynchronously. Every outcome hides the loader first, then shows either the
 * success message or an error string resource.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns.EditReturn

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

class EditReturnPresenter(
    val view: EditReturnContract.View
) {

    fun editApi(
        party_id: String,
        party_name: String,
        return_date: String,
        product_json: String,
        subtotal: String,
        returnId: String,
        user_type: String,
        adminId: String,
        empName: String,
        status: String,
    ) {
        // The endpoint path is passed to the service as an argument, not fixed in its annotation.
        val API: String = Constants.UPDATE_RETURN
        view.showLoader()
        val httpClient = OkHttpClient.Builder()
            .build()
        val retrofit = Retrofit.Builder().client(httpClient).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        // Arguments follow the service's order, with returnId moved ahead of the party fields.
        service.updateReturnApi(
            API,
            returnId,
            party_id,
            party_name,
            return_date,
            product_json,
            subtotal,
            user_type,
            adminId,
            empName,
            status
        ).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: kotlin.Throwable) {
                view.hideLoader()
                // Any transport or conversion failure is reported with the no-connection message.
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                // Success is shown only for a 2xx reply whose "response" field is the text "true".
                // Any other body, or one that is not JSON, is reported as a server error.
                if (response.isSuccessful) {
                    // string() reads and closes the body, so it can be read only once.
                    val string = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(string)
                        val responseStr = jsonObject.optString("response")
                        jsonObject.optString("message")
                        if (responseStr == "true") {
                            view.showSuccessMsg("Updated Successfully. ")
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
