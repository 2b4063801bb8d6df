/*
 * Sends an edited collection record to the server and reports the outcome to the view. editApi
 * shows the loader, builds a fresh OkHttp client and Retrofit service, and enqueues one
 * asynchronous update call. Each callback hides the loader before reporting. Success needs a 2xx
 * response whose "response" field reads "true". A transport failure maps to the no-internet
 * message, and every other outcome maps to the server error.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections.EditCollection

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

class EditCollectionPresenter(val view: EditCollectionContract.View){

    /**
     * Values are forwarded by position. The service call takes empName before adminId, which is
     * the reverse of their order in this signature.
     */
    fun editApi(collection_id: String, amount: String, party_id: String, party_name: String, date: String, mode: String, note: String,
                profilePicUrl: String, adminId: String, empName: String, status: String, userType: String){
        val UPDATE_COLLECTION = Constants.UPDATE_COLLECTION
        view.showLoader()

        val client = OkHttpClient.Builder()
            .build()

        val service = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)


        // Every argument is a String, so this order must match updateCollectionApi's parameters
        // exactly; a swapped pair would compile and send fields under the wrong names.
        service.updateCollectionApi(UPDATE_COLLECTION, collection_id, amount, party_id, party_name, date, mode,
        note, profilePicUrl, status, "", empName, adminId)
            .enqueue((object: Callback<ResponseBody>{
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideLoader()
                    if(response.isSuccessful){
                        val body = response.body()!!.string()
                        try {
                            val json = JSONObject(body)
                            val responseStatus = json.optString("response")
                            val message = json.optString("message")
                            if (responseStatus == "true") {
                                // The view receives a fixed success literal, not text from the
                                // server reply.
                                view.showSuccessMsg("Updated Successfully. ")
                            } else {
                                view.showError(R.string.server_error)
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    }else{
                        view.showError(R.string.server_error)
                    }
                }
            }))

    }
}
