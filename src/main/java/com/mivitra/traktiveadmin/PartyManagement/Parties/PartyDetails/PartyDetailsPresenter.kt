/*
 * Loads one party's details, or deletes a party, over the network and reports to a
 * PartyDetailsContract.View. getPartyDetails and deleteParty each show the loader, build a fresh
 * OkHttp client and Retrofit service, and enqueue one call whose callback hides the loader before
 * anything else. Both treat a failed connection as the no-connection error, and a non-2xx reply or
 * an unparsable body as the server error. A details reply is turned into a ModelParty by
 * parseResponse and handed to setDetails; a successful delete reply leads to showSuccessMsg.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.PartyDetails

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PartyDetailsPresenter(val view: PartyDetailsContract.View) {

    /**
     * Reads only the first element of the array, which the caller has already checked is
     * non-empty. optString yields an empty string for any missing key, so absent fields become ""
     * rather than failing. If that element is not a JSON object, obj is null, and the resulting
     * exception is caught by the caller, which then shows the server error.
     */
    private fun parseResponse(array: JSONArray): ModelParty {

        val obj = array.optJSONObject(0)
        val party_id = obj.optString("party_id")
        val party_name = obj.optString("party_name")
        val code = obj.optString("code")
        val mobile = obj.optString("mobile")
        val country_code = obj.optString("country_code")
        val email = obj.optString("email")
        val contact_person = obj.optString("contact_person")
        val latitude = obj.optString("latitude")
        val longitude = obj.optString("longitude")
        val address = obj.optString("address")
        val pincode = obj.optString("pincode")
        val gst_no = obj.optString("gst_no")
        val business_type = obj.optString("business_type")
        val route_location = obj.optString("route_location")
        val status = obj.optString("status")
        val party_image = obj.optString("party_image")
        val randomPicCode = obj.optString("randomPicCode")
        val admin_id = obj.optString("admin_id")
        val admin_name = obj.optString("admin_name")
        val created_on = obj.optString("created_on")
        val company_code = obj.optString("company_code")



        // The arguments are positional, so this order must match ModelParty's constructor
        // parameter by parameter.
        return ModelParty(
            party_id,
            party_name,
            code,
            mobile,
            country_code,
            email,
            contact_person,
            latitude,
            longitude,
            address,
            pincode,
            gst_no,
            business_type,
            route_location,
            status,
            party_image,
            randomPicCode,
            admin_id,
            admin_name,
            created_on,
            company_code
        )

    }

    /**
     * Passes the id as given. If the reply's "response" is "true" but "data" is missing or empty,
     * the loader is hidden and nothing else happens, so the view gets neither details nor an
     * error.
     */
    fun getPartyDetails(party_id: String) {
        val api = Constants.GET_PARTY_DETAILS

        view.showLoader()

        val requestBody = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(requestBody)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val client = retrofit.create(ServicesContract.Service::class.java)

        client.getPartyDetails(api, party_id ).enqueue(object :
            Callback<ResponseBody> {
            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: retrofit2.Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val body = response.body()
                    // string() reads the whole body. It runs outside the try, so only the JSON
                    // parsing and the view update below fall under the catch.
                    val partyresponse = body!!.string()
                    try {
                        val jsonObject = JSONObject(partyresponse)
                        val status = jsonObject.optString("response")
                        val message = jsonObject.optString("message")

                        if (status == "true") {
                            val data = jsonObject.optJSONArray("data")
                            // optJSONArray returns null when "data" is absent or not an array, and
                            // this check covers that case along with an empty array.
                            if (data != null && data.length() > 0) {
                                val model = parseResponse(data)
                                view.setDetails(model)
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
     * Called from the details screen's delete confirmation. On a "true" response the view gets a
     * fixed message instead of the server's "message" field. Any other value leaves nothing but
     * the hidden loader.
     */
    fun deleteParty(party_id: String) {
        val api = Constants.DEL_PARTY

        view.showLoader()


        val requestBody = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(requestBody)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val client = retrofit.create(ServicesContract.Service::class.java)

        client.deleteParty(api, party_id ).enqueue(object :
            Callback<ResponseBody> {
            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: retrofit2.Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val body = response.body()
                    val credResponse = body!!.string()
                    try {
                        val jsonObject = JSONObject(credResponse)
                        val status = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        if (status == "true") {
                            view.showSuccessMsg("Deleted Successfully.")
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
