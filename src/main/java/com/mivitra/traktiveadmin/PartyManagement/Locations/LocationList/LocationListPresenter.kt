/*
 * Loads and deletes locations over HTTP with Retrofit and reports each result to a
 * LocationListContract.View. Each request shows the loader first and hides it in both callbacks
 * before reporting. The raw JSON body is parsed by hand, and a "response" field whose string form
 * is "true" means success. A transport failure maps to the no-connection message. A non-success
 * HTTP code or a body that cannot be parsed maps to the server-error message.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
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

class LocationListPresenter(val view: LocationListContract.View) {

    //Get Locations
    fun getLocations(admin_id: String) {
        val endpoint = Constants.VIEW_LOCATIONS
        view.showLoader()

        val client: OkHttpClient = OkHttpClient.Builder()
            .build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        val call = service.getLocationList(endpoint, admin_id)

        // enqueue returns at once, so the view is updated later from these callbacks and not
        // within getLocations.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Hides the loader before any branching, so every outcome below leaves it hidden.
                view.hideLoader()
                if (response.isSuccessful) {
                    // string() reads the whole body, and the body can be read this way only once.
                    val jsonData = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(jsonData)
                        val resp = jsonObject.optString("response")
                        val msg = jsonObject.optString("message")
                        // optString turns the value into text, so both a JSON boolean true and the
                        // string "true" pass this check.
                        if (resp == "true") {
                            val lists = jsonObject.optJSONArray("data")
                            // A missing or empty "data" array shows the empty state instead of
                            // passing an empty list to the view.
                            if (lists != null && lists.length() > 0) view.setRecyclerData(
                                parseResponse(lists)
                            ) else view.setNoData()
                        }
                    } catch (e: Exception) {
                        // A malformed body is logged and reported as a server error; the loader
                        // is already hidden.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else view.showError(R.string.server_error)
            }
        })
    }

    /**
     * Builds one ModelLocation per array element, in array order. The seven fields are passed by
     * position, and optString turns any missing field into an empty string.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelLocation> {
        val mList = ArrayList<ModelLocation>()
        val len = data.length()
        var i = 0
        while (i < len) {
            // If an element is not a JSON object, obj is null and the constructor call below
            // throws. The catch in getLocations then reports that as a server error.
            val obj = data.optJSONObject(i)
            val model = ModelLocation(
                obj.optString("loc_id"),
                obj.optString("admin_id"),
                obj.optString("admin_name"),
                obj.optString("location"),
                obj.optString("latitude"),
                obj.optString("longitude"),
                obj.optString("company_code")
            )
            mList.add(model)
            i++
        }
        return mList
    }

    //Remove Location
    fun deleteLocation(loc_id: String) {
        // Only reports the outcome. Reloading the list after a successful delete is left to the
        // view.
        val endpoint = Constants.DEL_LOCATION
        view.showLoader()

        val client: OkHttpClient = OkHttpClient.Builder()
            .build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        val call = service.deleteLocation(endpoint, loc_id)

        call.enqueue(object : Callback<ResponseBody> {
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
                    val jsonData = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(jsonData)
                        val resp = jsonObject.optString("response")
                        val msg = jsonObject.optString("message")
                        // The view receives fixed success text on success; any other "response"
                        // value counts as a server error.
                        if (resp == "true") view.setDeleteSuccessMsg("Deleted Successfully.")
                        else view.showError(R.string.server_error)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else view.showError(R.string.server_error)
            }
        })
    }
}
