/*
 * Fetches pages of parties and deletes a party through Retrofit, then reports the results to a
 * PartyListContract.View. Each call builds its own OkHttpClient and Retrofit instance, shows the
 * loader first, and hides it first thing in either callback. Bodies are read as raw JSON: only a
 * "response" value of "true" leads on to the data, and rows come from the "data2" array. Transport
 * failures map to the no-internet string, while non-2xx codes and bodies that fail to parse map to
 * the server-error string.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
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

class PartyListPresenter(val view: PartyListContract.View) {

    /**
     * loadType 1 means a fresh load whose rows replace the list; any other value, such as 2, sends
     * the rows to setPagingData instead. pageNo goes to the service as a string.
     */
    fun getParties(adminId: String, companyCode: String, pageNo: Int, loadType: Int) {
        val view_PARTIES = Constants.VIEW_PARTIES
        view.showLoader()

        // Every request gets a new client, so no connection pool is shared between calls.
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val api = retrofit.create(ServicesContract.Service::class.java)
        api.getpartyList(view_PARTIES, adminId, companyCode, pageNo.toString())
            .enqueue(object : Callback<ResponseBody> {
                // Any transport-level failure, such as a timeout or DNS error, is shown as no
                // internet connection.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    //Error connecting to internet
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        // string() reads the whole body into memory, and it can be read only once.
                        val resp = response.body()!!.string()
                        try {
                            val jsonObject = JSONObject(resp)
                            // optString returns an empty string for a missing key, so a body
                            // without "response" fails the "true" check below.
                            val responseStatus = jsonObject.optString("response")
                            val msg = jsonObject.optString("message")
                            val data = jsonObject.optJSONArray("data")
                            val data2 = jsonObject.optJSONArray("data2")

                            // With any other status, for example "false", the loader is hidden and
                            // no data callback or error is raised, so the screen keeps what it
                            // had.
                            if (responseStatus == "true") {

                                if (loadType == 1) {
                                    // Rows come from "data2". If that key is absent, null reaches
                                    // parseResponse and throws. The catch below reports it as a
                                    // server error.
                                    view.setRecyclerData(parseResponse(data2))
                                } else {
                                    view.setPagingData(parseResponse(data2))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // JSON syntax errors and a null "data2" end up here and show as a
                            // server error.
                            view.showError(R.string.server_error)
                        }
                    } else {
                        // Non-2xx HTTP codes, for example 500, show a server error without reading
                        // the body.
                        view.showError(R.string.server_error)
                    }
                }
            })
    }

    /**
     * Missing fields become empty strings through optString. An element that is not an object
     * makes optJSONObject return null, and the next optString call then throws, which the caller's
     * catch reports as a server error.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelParty> {
        val list = ArrayList<ModelParty>()
        for (i in 0 until data.length()) {
            val jObj = data.optJSONObject(i)
            val party_id1 = jObj.optString("party_id")
            val party_name1 = jObj.optString("party_name")


            val code1 = jObj.optString("code")
            val mobile1 = jObj.optString("mobile")
            val country_code1 = jObj.optString("country_code")

            val email1 = jObj.optString("email")
            val contact_person1 = jObj.optString("contact_person")
            val latitude1 = jObj.optString("latitude")

            val longitude1 = jObj.optString("longitude")
            val address1 = jObj.optString("address")
            val pincode1 = jObj.optString("pincode")

            val gst_no1 = jObj.optString("gst_no")
            val business_type1 = jObj.optString("business_type")
            val route_location1 = jObj.optString("route_location")

            val status1 = jObj.optString("status")
            val party_image1 = jObj.optString("party_image")
            val randomPicCode1 = jObj.optString("randomPicCode")

            val admin_id1 = jObj.optString("admin_id")
            val admin_name1 = jObj.optString("admin_name")
            val created_on1 = jObj.optString("created_on")

            val company_code1 = jObj.optString("company_code")
            // The 21 values are passed by position, so their order must match ModelParty's
            // constructor parameters; a swap would compile silently whenever the swapped types
            // match.
            val model = ModelParty(
                party_id1, party_name1, code1, mobile1,
                country_code1, email1, contact_person1, latitude1,
                longitude1, address1, pincode1, gst_no1,
                business_type1, route_location1, status1, party_image1,
                randomPicCode1, admin_id1, admin_name1, created_on1,
                company_code1
            )

            // Rows keep the server's order; nothing is sorted or removed as a duplicate.
            list.add(model)
        }
        return list
    }

    /**
     * Sends a delete request for party_id and reports success or an error to the view; the list
     * itself is not changed here.
     */
    fun deleteParty(party_id: String) {
        val del_PARTY = Constants.DEL_PARTY
        view.showLoader()

        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val api = retrofit.create(ServicesContract.Service::class.java)

        api.deleteParty(del_PARTY, party_id).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                //Error connecting to internet
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val resp = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(resp)
                        val responseStatus = jsonObject.optString("response")
                        val msg = jsonObject.optString("message")

                        // Only a "true" status reports success. Other statuses show nothing, and
                        // parse errors show a server error.
                        if (responseStatus == "true") {
                            // The success text is fixed and does not come from the server's
                            // message.
                            view.setDeleteSuccessMsg("Deleted Successfully.")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    // An HTTP error is reported the same way as a parse failure.
                    view.showError(R.string.server_error)
                }
            }
        })
    }
}
