/*
 * Loads pages of visits and deletes visits over Retrofit, reporting each outcome to a
 * VisitsContract.View. Each call shows the loader, builds a new OkHttp client and Retrofit
 * instance on Constants.BASE_URL, and enqueues the request asynchronously. Both callbacks hide the
 * loader before doing anything else. A successful HTTP response is parsed as JSON and acted on
 * only when its response field is the string "true". Transport failures map to the no-internet
 * error, while HTTP errors and parse failures map to the server error.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Visits

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit runs its callbacks on Android's main thread by default, so the view methods are called
 * there.
 */
class VisitsPresenter(val view: VisitsContract.View) {


    /**
     * pageNo is sent as a string. When loader is 1, the parsed list goes to setRecyclerData; any
     * other value, for example 2, sends it to setPagingData.
     */
    fun getVisits(empId: String, companyCode: String, pageNo: Int, loader: Int) {

        var url = Constants.VIEW_VISITS

        view.showLoader()


        // A new client and Retrofit instance are built for every request, and nothing is cached
        // between calls.
        val client =
            OkHttpClient.Builder()
                .build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ServicesContract.Service::class.java)


        // enqueue returns at once, and one of the callbacks below runs later with the result for
        // this employee, company and page.
        service.getVisitsList(url, empId, companyCode, pageNo.toString())
            .enqueue(object :
                retrofit2.Callback<ResponseBody> {

                // Runs when no HTTP response arrives at all, for example on a lost connection or a
                // timeout.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)

                }

                override fun onResponse(
                    call: Call<ResponseBody?>?,
                    response: Response<ResponseBody?>
                ) {
                    view.hideLoader()

                    // isSuccessful holds for codes 200 to 299. Any other code, such as 404 or 500,
                    // skips parsing and shows the server error.
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        // string() reads the whole body into memory and consumes it, so the body
                        // can be read only once.
                        val responseString = responseBody!!.string()

                        try {
                            val obj = JSONObject(responseString)
                            val getResponse = obj.optString("response")
                            val getMsg = obj.optString("message")
                            // Only the exact string "true" counts as success. A missing key gives
                            // optString's empty default, and that payload triggers no view call
                            // beyond hideLoader.
                            if (getResponse == "true") {

                                val jArray = obj.optJSONArray("data")

                                if (loader == 1) {
                                    view.setRecyclerData(parseResponse(jArray))


                                } else {
                                    view.setPagingData(parseResponse(jArray))


                                }


                            }
                        } catch (e: Exception) {
                            // Malformed JSON, a null data array or a non-object entry is
                            // logged and shown to the view as a server error.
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
     * Maps each element of data to a ModelVisit in array order, and an empty array gives an empty
     * list. optString turns absent fields into empty strings instead of failing. The arguments are
     * positional, so their order must match ModelVisit's constructor.
     */
    private fun parseResponse(jArray: JSONArray?): MutableList<ModelVisit> {
        val ordersList: MutableList<ModelVisit> = ArrayList<ModelVisit>()
        for (i in 0 until jArray!!.length()) {
            val `object` = jArray.optJSONObject(i)
            val o = ModelVisit(
                `object`.optString("visit_id"),
                `object`.optString("party_name"),
                `object`.optString("party_id"),
                `object`.optString("emp_id"),
                `object`.optString("emp_name"),
                `object`.optString("admin_id"),
                `object`.optString("status"),
                `object`.optString("remarks"),
                `object`.optString("created_on"),
                `object`.optString("latitude"),
                `object`.optString("longitude"),
                `object`.optString("route_plan_id"),
                `object`.optString("company_code")
            )
            ordersList.add(o)
        }
        return ordersList
    }


    /**
     * Deletes one visit by id and reports the fixed text "Deleted Successfully." through
     * setDeleteSuccessMsg. Refreshing the list is left to the view.
     */
    fun deleteVisit(id: String) {

        var url = Constants.DEL_VISIT

        view.showLoader()


        val client =
            OkHttpClient.Builder()
                .build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ServicesContract.Service::class.java)


        service.deleteVisit(url, id)
            .enqueue(object :
                retrofit2.Callback<ResponseBody> {

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)

                }

                override fun onResponse(
                    call: Call<ResponseBody?>?,
                    response: Response<ResponseBody?>
                ) {
                    view.hideLoader()

                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        val responseString = responseBody!!.string()

                        try {
                            val obj = JSONObject(responseString)
                            val getResponse = obj.optString("response")
                            val getMsg = obj.optString("message")
                            // Follows the same "true" rule as getVisits. Any other value ends with
                            // only hideLoader having run.
                            if (getResponse == "true") {

                                view.setDeleteSuccessMsg("Deleted Successfully.")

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
