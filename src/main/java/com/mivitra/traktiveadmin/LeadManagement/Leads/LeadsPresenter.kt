/*
 * Fetches one page of leads for an employee and company from a remote service and passes the
 * parsed models to the view. getParties shows the loader, builds a Retrofit service and enqueues
 * the request. The callback always hides the loader first, then either reports an error or parses
 * the JSON body. parseResponse turns each array element into a ModelLeads, keeping array order.
 */
package com.mivitra.traktiveadmin.LeadManagement.Leads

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

class LeadsPresenter(val view: LeadsContract.View) {

    /**
     * The call is asynchronous: this returns at once, and the view hears back only through the
     * callback. pageNo goes to the service as text, so page 3 is sent as "3".
     */
    fun getParties(emp_id: String, companyCode: String, pageNo: Int, loader: Int) {
        val requestname = Constants.VIEW_LEADS
        view.showLoader()

        // A new client and service are built on every call, so nothing is reused between page
        // requests.
        val okHttpClient = OkHttpClient.Builder().build()

        val service = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ServicesContract.Service::class.java)

        service.getLeadList(requestname, emp_id, companyCode, pageNo.toString()).enqueue(object : Callback<ResponseBody> {

            // Every transport failure, including a timeout, is shown to the user as a missing
            // internet connection.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    // string() consumes the body, so it can be read only once; it is read here,
                    // before the try block begins.
                    val res = response.body()!!.string()
                    try {
                        val obj = JSONObject(res)
                        // The flag is compared as text. A boolean true is read by optString as
                        // "true" and passes, but a missing key gives an empty string, and then the
                        // view gets no data and no error.
                        val success = obj.optString("response")
                        obj.optString("message")
                        if (success == "true") {
                            // optJSONArray gives null when "data" is absent or not an array.
                            // Passing that to the non-null parameter throws, the catch below reports
                            // a server error, and the view keeps its current list.
                            val jsonArray = obj.optJSONArray("data")
                            // loader == 1 replaces the list; any other value appends a page
                            if (loader == 1) {
                                view.setRecyclerData(parseResponse(jsonArray))
                            } else {
                                view.setPagingData(parseResponse(jsonArray))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                } else {
                    // Any HTTP status outside the 2xx range is reported as a server error, without
                    // reading the body.
                    view.showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * An empty array yields an empty list. An element that is not an object makes optJSONObject
     * return null, and the next call then throws.
     */
    private fun parseResponse(data: JSONArray): List<ModelLeads> {
        val list = ArrayList<ModelLeads>()
        for (i in 0 until data.length()) {
            val obj = data.optJSONObject(i)
            // The arguments are positional, so their order must match the ModelLeads constructor.
            // A missing key becomes an empty string, and a number such as 12 becomes "12".
            val model = ModelLeads(obj.optString("lead_id"),
                    obj.optString("lead_name"),
                    obj.optString("lead_code"),
                    obj.optString("lead_mobile"),
                    obj.optString("country_code"),
                    obj.optString("lead_email"),
                    obj.optString("contact_person_name"),
                    obj.optString("lead_latitude"),
                    obj.optString("lead_longitude"),
                    obj.optString("lead_address"),
                    obj.optString("lead_pincode"),
                    obj.optString("lead_gst"),
                    obj.optString("business_type"),
                    obj.optString("route_location"),
                    obj.optString("lead_status"),
                    obj.optString("lead_image"),
                    obj.optString("randomPicCode"),
                    obj.optString("admin_id"),
                    obj.optString("admin_name"),
                    obj.optString("created_on"),
                    obj.optString("company_code"),
                    obj.optString("emp_id"),
                    obj.optString("emp_name"))
            list.add(model)
        }
        return list
    }

}
