/*
 * Sends edit and delete requests for a single location through a Retrofit service and reports the
 * outcome to the view it was constructed with. Each public call first shows the view's loader and
 * builds its own OkHttp client and Retrofit instance. It then enqueues the request, and the
 * asynchronous callback hides the loader before showing either a success message or an error
 * string resource. The private parser turns a JSON array into location models, reading every field
 * as a string.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations.EditLocation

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

class EditLocationPresenter(val view: EditLocationContract.View) {
        /**
         * Elements map to models in array order, with fields in constructor order (loc_id,
         * admin_id, admin_name, location, latitude, longitude, company_code); optString turns a
         * missing key into an empty string, so {"loc_id":"7","location":"Depot"} gives
         * ModelLocation("7","","","Depot","","","").
         */
        private fun parseLocResponse(data: JSONArray): List<ModelLocation> {
            val results: MutableList<ModelLocation> = java.util.ArrayList()
            for (i in 0 until data.length()) {
                val obj = data.optJSONObject(i)
                val location = ModelLocation(
                    obj.optString("loc_id"),
                    obj.optString("admin_id"),
                    obj.optString("admin_name"),
                    obj.optString("location"),
                    obj.optString("latitude"),
                    obj.optString("longitude"),
                    obj.optString("company_code")
                )
                results.add(location)
            }
            return results
        }

        /**
         * The arguments reach the service in a different order than they are taken: the endpoint
         * constant comes first, then locId, then location, lat and long.
         */
        fun editLocation(location: String, lat: String, long: String, locId: String) {
            val url: String = Constants.EDIT_LOCATION
            view.showLoader()
            // No client is shared between calls; Gson is registered, but the call asks for a raw
            // ResponseBody, which is parsed by hand below.
            val client: OkHttpClient = OkHttpClient.Builder()
                .build()
            val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            val service = retrofit.create(
                ServicesContract.Service::class.java)
            val request: Call<ResponseBody> = service.editLocationApi(url, locId, location, lat, long)
            // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
            // thread, which is why they can touch the view directly.
            request.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideLoader()
                    // A success message appears only on a 2xx status whose JSON "response" field
                    // is the string "true". Any other value shows nothing beyond hiding the loader;
                    // a body that cannot be parsed shows the server error.
                    if (response.isSuccessful) {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once.
                        val body = response.body()!!.string()
                        try {
                            val result = JSONObject(body)
                            // This name shadows the Retrofit response parameter inside the try
                            // block; a missing key yields an empty string, which does not equal
                            // "true".
                            val response: String = result.optString("response")
                            val message: String = result.optString("message")
                            if (response == "true") {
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

                // Any transport failure, a timeout included, is reported to the user as no
                // internet connection.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
            })
        }

        /**
         * Follows the same steps and the same "true" rule as editLocation, but sends only the id
         * and shows a different success text.
         */
        fun deleteLocation(loc_id: String) {
            val url: String = Constants.DEL_LOCATION
            view.showLoader()
            val client: OkHttpClient = OkHttpClient.Builder()
                .build()
            val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            val service = retrofit.create(
                ServicesContract.Service::class.java)
            val request: Call<ResponseBody> = service.deleteLocation(url, loc_id)
            request.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        val body = response.body()!!.string()
                        try {
                            val result = JSONObject(body)
                            val response: String = result.optString("response")
                            val message: String = result.optString("message")
                            if (response == "true") {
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

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
            })
        }
    }
