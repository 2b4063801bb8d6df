/*
 * Sends a return record to the server, either as a new entry or as an update, and reports the
 * outcome through the view. Each call shows the loader, builds its own HTTP client and Retrofit
 * instance on Constants.BASE_URL, and enqueues the request. The callbacks then hide the loader and
 * report one result. A transport failure shows the no-connection string, while a non-2xx status, a
 * reply whose "response" is not "true", or unparseable JSON shows the server-error string. Both
 * requests send the status "Approved".
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns.AddReturns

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

class AddReturnPresenter(val view: AddreturnContract.View) {
    /**
     * Every argument is a String, so each one is mapped to createReturnApi only by its position,
     * and a swapped pair still compiles. The two empty strings and "Approved" fill fixed slots in
     * that call.
     */
    fun createApi(
        party_id: String,
        party_name: String,
        return_date: String,
        product_json: String,
        subtotal: String,
        adminId: String,
        user_type: String,
        companyCode: String
    ) {
        val url: String = Constants.INSERT_RETURN
        view.showLoader()

        // A new client and Retrofit instance are built on every call, and nothing is reused
        // between requests.
        val okHttpClient = OkHttpClient.Builder().build()
        var retrofit: Retrofit

        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)

        val apiCall: Call<ResponseBody> = service.createReturnApi(
            url,
            party_id,
            party_name,
            return_date,
            product_json,
            subtotal,
            "",
            "",
            adminId,
            user_type,
            "Approved",
            companyCode
        )
        // enqueue returns at once. Since showLoader has already run, every callback path calls
        // hideLoader before its single report.
        apiCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>, response: Response<ResponseBody>
            ) {

                view.hideLoader()
                if (response.isSuccessful) {

                    // string() reads the whole body in one pass, so it is read only here.
                    val s = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(s)
                        val responseStatus = jsonObject.optString("response")
                        val message = jsonObject.optString("message")

                        // Success means "response" equals the string "true". optString returns ""
                        // for a missing key, so any other status shows a server error. Parse
                        // errors are logged and also show a server error.
                        if (responseStatus == "true") {
                            view.showSuccessMsg("Created Successfully")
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

    /**
     * The parameter order differs from createApi. Here user_type comes before adminId, and empName
     * is added. returnId is passed second to updateReturnApi, ahead of party_id.
     */
    fun editApi(
        party_id: String,
        party_name: String,
        return_date: String,
        product_json: String,
        subtotal: String,
        returnId: String,
        user_type: String,
        adminId: String,
        empName: String
    ) {
        val url: String = Constants.UPDATE_RETURN
        view.showLoader()

        val okHttpClient = OkHttpClient.Builder().build()
        var retrofit: Retrofit

        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)

        val apiCall: Call<ResponseBody> = service.updateReturnApi(
            url,
            returnId,
            party_id,
            party_name,
            return_date,
            product_json,
            subtotal,
            user_type,
            adminId,
            empName,
            "Approved"
        )

        // These callbacks match the create flow, and only the success text differs.
        apiCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)


            }

            override fun onResponse(
                call: Call<ResponseBody>, response: Response<ResponseBody>
            ) {

                view.hideLoader()
                if (response.isSuccessful) {

                    val s = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(s)
                        val responseStatus = jsonObject.optString("response")
                        val message = jsonObject.optString("message")

                        // Only the exact string "true" counts as success. A missing key gives an
                        // empty string and falls to the error branch.
                        if (responseStatus == "true") {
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
