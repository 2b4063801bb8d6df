/*
 * Sends a new party's details to the insert-party web service and reports the outcome through the
 * view callbacks. createparty shows the loader, builds a Retrofit client for Constants.BASE_URL
 * with Gson conversion, and enqueues the call. A successful reply whose "response" field is "true"
 * has its "data" array turned into ModelParty objects by parsePartyResponse, and these are handed
 * to the view. HTTP and JSON failures map to a server-error resource, and transport failures map
 * to a no-connection resource.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty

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

class CreatePartyPresenter(val view: CreatePartyContract.View) {

    fun createparty(profilePicUrl: String, party_name:String, party_code:String, party_mobile:String, party_email:String, contact_person:String,
                  lat:String, long:String, address:String, party_pincode:String, party_gst:String, business_type:String,
                  route_location:String, adminId:String, adminName:String, country_code:String, companyCode:String, status:String) {
        //parameters for uploading to webservice
        val INSERT_PARTY = Constants.INSERT_PARTY
        // Both onResponse and onFailure call hideLoader first, so the loader is cleared whatever
        // the outcome.
        view.showLoader()
        val httpClient =
            OkHttpClient.Builder()
        val builder =
            Retrofit.Builder()
                .client(
                    httpClient
                        .build()
                )
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
        val retrofit =
            builder.build()
        val APIService =
            retrofit.create(
                ServicesContract.Service::class.java)
        // Arguments are positional, so their order must match the parameter list of
        // createPartyApi, with the operation constant first.
        val call_Party = APIService.createPartyApi(
            INSERT_PARTY,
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
            profilePicUrl,
            "",
            adminId,
            adminName,
            country_code,
            companyCode
        )
        // enqueue returns at once and the callbacks run later, so createparty itself produces no
        // result.
        call_Party.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call_Party: Call<ResponseBody?>,
                response_Party: Response<ResponseBody?>
            ) {
                view.hideLoader()
                if (response_Party.isSuccessful) {
                    val responce_Party = response_Party.body()!!.string()
                    val party_respJson: JSONObject
                    try {
                        party_respJson = JSONObject(responce_Party)
                        // optString yields an empty string for a missing key, which then fails the
                        // "true" check below.
                        val response_status = party_respJson.optString("response")
                        val message = party_respJson.optString("message")
                        // Only the exact string "true" counts as success. Any other value ends the
                        // callback with the loader hidden and no message or error shown.
                        if(response_status.equals("true")){
                            // If "data" is absent this is null, and parsing throws inside the try,
                            // so nothing is saved and an error is shown.
                            val party_dataArray = party_respJson.optJSONArray("data")
                            view.savePartyList(parsePartyResponse(party_dataArray))
                            view.showSuccessMsg("Created Successfully")
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                }
                else{
                    view.showError(R.string.server_error)
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }
    /**
     * Maps each element of the "data" array to a ModelParty in array order, and an empty array
     * gives an empty list. The keys differ from the field names: "status" fills party_status and
     * "mobile" fills party_mobile. optString leaves a field as an empty string when its key is
     * absent.
     */
    private fun parsePartyResponse(data: JSONArray): List<ModelParty> {
        val list = mutableListOf<ModelParty>()
        for(i in 0 until data.length()){
            val obj = data.optJSONObject(i)
            val partyObj = ModelParty()
            partyObj.apply {
                party_id = obj.optString("party_id")
                party_name = obj.optString("party_name")
                party_status = obj.optString("status")
                party_mobile = obj.optString("mobile")
            }
            list.add(partyObj)
        }
        return list
    }
}
