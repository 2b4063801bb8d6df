/*
 * Sends create and edit requests for a location to a backend over Retrofit and reports the outcome
 * to a CreateLocationContract.View. Each call shows the view's loader, builds a new OkHttp client
 * and Retrofit instance against Constants.BASE_URL, and enqueues the request so the answer arrives
 * in a callback. Both callbacks hide the loader first. A transport failure then maps to a
 * no-connection message, and a non-2xx status or an unparseable body maps to a server-error
 * message. A JSON body whose response field is the text "true" gives the view either a parsed
 * location list or a success message.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations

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

class CreateLocationPresenter (val view: CreateLocationContract.View){

    /**
     * Sends the new location together with the admin and company fields, passing
     * Constants.INSERT_LOCATION as the first argument of createLocationApi.
     */
    fun createLocation(
            location: String,
            lat: String,
            longitude: String,
            adminId: String,
            adminName: String,
            company_code: String
    ) {
        var url: String = Constants.BASE_URL

        var endUrl: String = Constants.INSERT_LOCATION

        view.showLoader()

        val okHttpClientServices = OkHttpClient.Builder()
                .build()

        val build = Retrofit.Builder().client(okHttpClientServices)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        // enqueue runs the request asynchronously, so this method returns before any view callback
        // fires.
        build.create(ServicesContract.Service::class.java)
                .createLocationApi(endUrl, adminId, adminName, location, lat, longitude, company_code)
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

                        // Only a 2xx status reaches parsing; any other status goes straight to the
                        // server-error branch.
                        if (response.isSuccessful) {
                            // string() reads and closes the whole body, so it can be called only
                            // once per response.
                            val str = response.body()!!.string()

                            try {
                                var data: JSONArray
                                var jObj = JSONObject(str)
                                var resp = jObj.optString("response")
                                var message = jObj.optString("message")

                                // The flag is compared as text, so a body like
                                // {"response":"true","data":[...]} saves the list, while "false"
                                // or a missing field shows the view nothing.
                                if (resp == "true") {
                                    data = jObj.optJSONArray("data")

                                    view.saveLocList(parseLocResponse(data))
                                }
                            } catch (e: Exception) {
                                // Parse errors are logged and reported, and the loader is already hidden.
                                e.printStackTrace()
                                view.showError(R.string.server_error)
                            }
                        } else {
                            view.showError(R.string.server_error)
                        }
                    }

                })
    }


    // Maps each JSON entry of the response's data array to a ModelLocation
    private fun parseLocResponse(data: JSONArray): MutableList<ModelLocation> {

        // The list keeps the array's order, and an empty array yields an empty list; a key absent
        // from an entry becomes an empty string because optString returns "" for it.
        var locList = mutableListOf<ModelLocation>()

        for (i in 0 until data.length()) {
            val temp = data.optJSONObject(i)

            val entity = ModelLocation(
                    temp.optString("loc_id"),
                    temp.optString("admin_id"),
                    temp.optString("admin_name"),
                    temp.optString("location"),
                    temp.optString("latitude"),
                    temp.optString("longitude"),
                    temp.optString("company_code")
            )

            locList.add(entity)
        }

        return locList
    }



    /**
     * Sends only the id and the new name and coordinates, so the admin and company fields are not
     * part of an update.
     */
    fun editLocation(
            location: String,
            lat: String,
            longitude: String,
            locId: String
    ) {
        var url: String = Constants.BASE_URL

        var endUrl: String = Constants.EDIT_LOCATION

        view.showLoader()

        val okHttpClientServices = OkHttpClient.Builder()
                .build()

        val build = Retrofit.Builder().client(okHttpClientServices)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        build.create(ServicesContract.Service::class.java)
                .editLocationApi(endUrl, locId, location, lat, longitude)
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
                            val str = response.body()!!.string()

                            try {
                                var jObj = JSONObject(str)
                                var resp = jObj.optString("response")
                                var message = jObj.optString("message")

                                // A successful edit shows a fixed message and hands no data back
                                // to the view; unlike createLocation, no list is saved here.
                                if (resp == "true") {
                                    view.showSuccessMsg("Updated Successfully")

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
