/*
 * Loads a page of parties and deletes a single party through the Retrofit service, passing every
 * outcome back to the view. Each public method builds its own OkHttp client and Retrofit instance,
 * enqueues one call, and shows the loader before the request. Both callbacks hide the loader
 * before anything else. A successful reply is read as JSON with a "response" flag, and only the
 * value "true" leads to data or a success message. Transport failures map to the no-connection
 * string; HTTP errors and unparsable bodies map to the server-error string.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty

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

/**
 * The presenter holds no state besides view, so calls can be repeated or overlap, and each reply
 * is delivered independently in whatever order the server answers.
 */
class SelectPartyPresenter(val view: SelectPartyContract.View) {

/**
 * pageNo is sent as text; loader decides whether the view replaces its list or appends to it.
 */
fun getParties(adminId:String,companyCode:String,pageNo:Int,loader:Int)
{
    val viewParties=Constants.VIEW_PARTIES
    view.showLoader()
    val okHttpClient = OkHttpClient.Builder()
        .build()
    val retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(Constants.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    val service = retrofit.create(ServicesContract.Service::class.java)
    val call = service.getpartyList(viewParties,adminId,companyCode,pageNo.toString())
    // enqueue runs the request off the calling thread and later invokes exactly one of the two
    // callbacks below.
    call.enqueue(object : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            view.hideLoader()
            view.showError(R.string.no_internet_connection)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            view.hideLoader()
            // A non-2xx status shows server_error without reading the body.
            if (response.isSuccessful)
            {
                val responseData = response.body()!!.string()
                try
                {
                    val json = JSONObject(responseData)
                    val status = json.optString("response")
                    val message = json.optString("message")
                    // optString returns an empty string for a missing key, so an absent or
                    // non-"true" flag just leaves the screen as it was, with the loader hidden.
                    if (status == "true")
                    {
                        val data1 = json.optJSONArray("data")
                        val data2 = json.optJSONArray("data2")
                        // A null or empty data2 array makes no view call, so an empty last page
                        // leaves the current list untouched.
                        if (data2!=null&&data2.length()>0)
                        {
                            // loader == 1 replaces the list, otherwise the page is appended
                            if (loader==1) {
                                view.setRecyclerData(parseResponse(data2));
                            }
                            else {
                                view.setPagingData(parseResponse(data2));
                            }

                        }


                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    view.showError(R.string.server_error)
                }
            }else(view.showError(R.string.server_error))


        }


    })
}
    /**
     * Converts each array element into a ModelSelectedParty in array order; missing keys become
     * empty strings through optString.
     */
    private fun parseResponse(data:JSONArray): List<ModelSelectedParty> {
        val list:MutableList<ModelSelectedParty> = ArrayList();
        for(i in 0 until data.length()) {
            val obj = data.optJSONObject(i);
            val modelSelectedParty=ModelSelectedParty()
            modelSelectedParty.party_id=obj.optString("party_id")
            modelSelectedParty.party_name=obj.optString("party_name")
            modelSelectedParty.status=obj.optString("status");

            list.add(modelSelectedParty)

        }
        return list

    }

    /**
     * Sends the delete request for party_id and, on a "true" reply, passes a fixed success text to
     * the view; the view decides what happens next.
     */
    fun deleteParty(party_id:String)
    {
        val delParty=Constants.DEL_PARTY
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder()
            .build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        val call = service.deleteParty(delParty,party_id)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful)
                {
                    val responseData = response.body()!!.string()
                    try
                    {
                        val json = JSONObject(responseData)
                        val status = json.optString("response")
                        val message = json.optString("message")
                        // Any other status value produces no message, only the hidden loader.
                        if (status == "true")
                        {
                            view.setDeleteSuccessMsg("Deleted Successfully.");
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                }else(view.showError(R.string.server_error))


            }


        })
    }


}
