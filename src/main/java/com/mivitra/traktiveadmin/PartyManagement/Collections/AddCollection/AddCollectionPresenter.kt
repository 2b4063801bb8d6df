/*
 * Sends create and update requests for a party collection record to the server and reports the
 * outcome to an AddCollectionContract.View. Each public method shows the loader, builds its own
 * Retrofit service on Constants.BASE_URL with Gson conversion, and enqueues one call. The callback
 * hides the loader first, then shows either a fixed success text or an error string resource. A
 * reply counts as success only when the HTTP status is successful and the JSON field "response"
 * reads "true".
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections.AddCollection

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

/**
 * Keeps no state besides the view, so each method call is independent of earlier ones.
 */
class AddCollectionPresenter(val view:AddCollectionContract.View) {

    fun createCollection(
        adminId: String,
        party_id: String,
        party_name: String,
        date: String,
        mode: String,
        amount: String,
        note: String,
        profilePicUrl: String,
        companyCode: String
    ) {
        val INSERT_COLLECTION = Constants.INSERT_COLLECTION
        // The loader appears before the request is built, and every callback path below hides it
        // before showing any message.
        view.showLoader()
        // A fresh OkHttpClient and Retrofit instance is built on every call, and nothing is reused
        // between calls.
        val client = OkHttpClient.Builder()
            .build()
        val builder = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = builder.create(ServicesContract.Service::class.java)
        // Arguments are positional, so their order must match createCollectionApi's declaration.
        // The two leading blanks, the later blank, "Admin" and "Approved" are sent whatever the
        // caller passes.
        service.createCollectionApi(
            INSERT_COLLECTION,
            adminId,
            "",
            "",
            amount.toString(),
            party_id,party_name,
            date,mode,note,profilePicUrl,"","Admin","Approved",companyCode)
            .enqueue(object : Callback<ResponseBody> {
                // Runs when the call yields no HTTP response, such as on a network error. Every
                // such Throwable is reported as no internet connection.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    view.hideLoader()
                    // A non-2xx status skips parsing and goes straight to the server error below.
                    if (response.isSuccessful) {
                        // string() consumes the body stream, so it can be read only this once.
                        val s = response.body()!!.string()
                        try {
                            // Malformed JSON throws here and lands in the catch, giving the same
                            // server error as a negative reply. For example, a body of {} makes
                            // optString return "", which also ends in server_error.
                            val jsonObject = JSONObject(s)
                            val res = jsonObject.optString("response")
                            jsonObject.optString("message")

                            // optString also turns a JSON boolean true into "true", so either form
                            // passes. Any other value shows a server error.
                            if (res=="true") {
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
     * Follows the same flow as createCollection but uses Constants.UPDATE_COLLECTION through
     * updateCollectionApi, naming the record by collection_id. Here "Approved" precedes "Admin",
     * and empName and adminId go last, so the order must follow that method's declaration, not the
     * create call's.
     */
    fun editApi(
        collection_id: String,
        amount: String,
        party_id: String,
        party_name: String,
        date: String,
        mode: String,
        note: String,
        profilePicUrl: String,
        adminId: String,
        empName: String
    ) {
        val UPDATE_COLLECTION = Constants.UPDATE_COLLECTION
        view.showLoader()
        val client = OkHttpClient.Builder()
            .build()
        val builder = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = builder.create(ServicesContract.Service::class.java)
        service.updateCollectionApi(
            UPDATE_COLLECTION,
            collection_id,
            amount,
            party_id,party_name,
            date,
            mode,
            note,
            profilePicUrl,
            "Approved","Admin",empName,adminId)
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
                        val s = response.body()!!.string()
                        try {
                            val jsonObject = JSONObject(s)
                            val res = jsonObject.optString("response")
                            jsonObject.optString("message")

                            if (res=="true") {
                                // The success text is fixed, trailing space included. Failures
                                // mirror createCollection: onFailure gives no_internet_connection,
                                // and every other outcome gives server_error.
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
