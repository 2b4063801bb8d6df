/*
 * Sends a party's edited fields to the update endpoint and reports the outcome back through an
 * EditPartyContract.View. editApi shows the loader, builds a fresh OkHttp client and Retrofit
 * service for this one call, and enqueues the request. The callback hides the loader before it
 * reports anything. A failed connection becomes the no-connection error, and a non-2xx reply or an
 * unparsable body becomes the server error. A body whose "response" field is "true" produces a
 * fixed success message.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.EditParty

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EditPartyPresenter (val view: EditPartyContract.View) {

    /**
     * Takes every field as a String and forwards it unchanged, but in a different order from
     * updatePartyApi. There profilePicUrl goes fourteenth, after route_location, so a new
     * parameter must be placed by position in both lists.
     */
    fun editApi(
        profilePicUrl: String,
        party_name: String,
        party_code: String,
        party_mobile: String,
        party_email: String,
        contact_person: String,
        lat: String,
        long: String,
        address: String,
        party_pincode: String,
        party_gst: String,
        business_type: String,
        route_location: String,
        party_id: String,
        country_code: String,
        status: String

        ) {
        val api = Constants.UPDATE_PARTY

        // Shown before the request is built, and both callbacks hide it first, so every outcome
        // clears it.
        view.showLoader()

            val requestBody = OkHttpClient.Builder()
                .build()

            val retrofit = Retrofit.Builder()
                .client(requestBody)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            val client = retrofit.create(ServicesContract.Service::class.java)

            // enqueue runs the call off the main thread, and on Android Retrofit delivers the
            // callbacks on the main thread, so the view can be touched directly inside them.
            client.updatePartyApi(
                api,
                party_name,
                party_code,
                party_mobile,
                party_email,
                contact_person,
                lat,
                long,
                address,
                party_pincode,
                party_gst,
                business_type,
                route_location,
                profilePicUrl ,
                party_id ,
                country_code,
                status

            ).enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(call: retrofit2.Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        val body = response.body()
                        val response = body!!.string()
                        try {
                            val jsonObject = JSONObject(response)
                            val status = jsonObject.optString("response")
                            val message = jsonObject.optString("message")
                            // Success needs the "response" field to equal the string "true". Any
                            // other value shows no message at all; a body that fails to parse shows the server error.
                            if (status == "true") {
                                view.showSuccessMsg("Updated Successfully. ")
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
