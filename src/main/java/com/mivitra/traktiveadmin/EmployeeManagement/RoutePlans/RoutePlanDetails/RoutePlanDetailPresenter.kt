/*
 * Performs the three network calls behind the route plan detail screen: fetch, approve or reject,
 * and delete. Each method shows the loader, builds its own OkHttpClient and Retrofit service
 * against Constants.BASE_URL, and enqueues an asynchronous call whose callback hides the loader
 * before anything else. Replies are read as raw JSON text, and a reply counts as a success when
 * its "response" field reads "true". Network failures map to the no-connection message. HTTP
 * errors, non-JSON bodies and false replies map to the server-error message, except that the fetch
 * makes no view call on a false reply.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDetails

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.ModelRoutePlans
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

class RoutePlanDetailPresenter(val view: RoutePlanDetailContract.View) {


    /**
     * The endpoint path from Constants is passed together with route_plan_id; ServicesContract
     * decides how they are sent.
     */
    fun getApiData(route_plan_id: String) {
        val END_POINT = Constants.ROUTE_PLAN_DETAILS

        view.showLoader()

        // A new client and service are built on every call and nothing is kept between requests,
        // so the three methods do not depend on one another.
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)

        retrofit.getRoutePlanDetails(END_POINT, route_plan_id)
            .enqueue(object :
                Callback<ResponseBody> {
                // Runs on transport failures such as no connection or a timeout; every one of them
                // is reported as no internet.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                ) {
                    // The loader is hidden first, so the screen unlocks on every branch below,
                    // including the exception path.
                    view.hideLoader()

                    if (response.isSuccessful) {

                        // string() reads the whole body once. The text is parsed with org.json
                        // because the call returns a raw ResponseBody rather than a Gson-converted
                        // model.
                        val res = response.body()!!.string()

                        try {
                            val jsonPObj = JSONObject(res)
                            val response = jsonPObj.optString("response")
                            val message = jsonPObj.optString("message")

                            // A JSON boolean true also matches, because optString turns it into
                            // "true". A missing field gives an empty string and does not match.
                            if (response == "true") {

                                val EmpDataArray = jsonPObj.optJSONArray("data")
                                // optJSONArray gives null when "data" is absent or is not an
                                // array. Only a non-empty array reaches setData; otherwise the
                                // view gets no call.
                                if (EmpDataArray != null && EmpDataArray.length() > 0) {

                                    view.setData(parseResponse(EmpDataArray))

                                }
                            }
                        } catch (e: Exception) {
                            // This catches a body that is not a JSON object. Because setData runs
                            // inside the try, it also catches any exception thrown while the
                            // activity binds the model, including the Gson decode of stops.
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
     * Builds the model from the first object of the array and ignores any further items. The
     * arguments are positional, so their order must follow the ModelRoutePlans constructor.
     * optString turns each missing key into an empty string. It also returns a nested "stops"
     * array as its JSON text, which the activity decodes later.
     */
    private fun parseResponse(data: JSONArray): ModelRoutePlans {
        val jObj = data.optJSONObject(0)

        return ModelRoutePlans(
            jObj.optString("route_plan_id"),
            jObj.optString("route_plan_name"),
            jObj.optString("emp_id"),
            jObj.optString("emp_name"),
            jObj.optString("admin_id"),
            jObj.optString("admin_name"),
            jObj.optString("status"),
            jObj.optString("start_date"),
            jObj.optString("total_distance"),
            jObj.optString("note"),
            jObj.optString("created_on"),
            jObj.optString("startFrom"),
            jObj.optString("destination"),
            jObj.optString("stops")
        )
    }

    /**
     * status is the literal chosen by the activity's button, "Approved" or "Rejected". The service
     * takes it last, after routePlanId and empId.
     */
    fun approveOrRejectApi(status: String, routePlanId: String, empId: String) {
        val END_POINT = Constants.APPROVE_REJECT_ROUTE_PLAN

        view.showLoader()

        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)

        retrofit.approveOrRejectRoutePlan(END_POINT, routePlanId, empId, status)
            .enqueue(object :
                Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                ) {
                    view.hideLoader()

                    if (response.isSuccessful) {

                        val res = response.body()!!.string()

                        try {
                            val jsonPObj = JSONObject(res)
                            val response = jsonPObj.optString("response")
                            val message = jsonPObj.optString("message")

                            // The success text is fixed and does not come from the server's
                            // message; any reply other than "true" shows the server error.
                            if (response == "true") {

                                view.setSuccessMsg("Updated Successfully")
                            } else {
                                view.showError(R.string.server_error)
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
     * Follows the same flow as approveOrRejectApi, but a "true" reply goes to setDeleteSuccessMsg
     * instead of setSuccessMsg.
     */
    fun deleteRoutePlan(route_plan_id: String) {
        val END_POINT = Constants.DEL_ROUTE_PLAN

        view.showLoader()

        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)

        retrofit.deleteRoutePlan(END_POINT, route_plan_id)
            .enqueue(object :
                Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                ) {
                    view.hideLoader()

                    if (response.isSuccessful) {

                        val res = response.body()!!.string()

                        try {
                            val jsonPObj = JSONObject(res)
                            val response = jsonPObj.optString("response")
                            val message = jsonPObj.optString("message")

                            if (response == "true") {

                                view.setDeleteSuccessMsg("Deleted Successfully.")
                            } else {
                                view.showError(R.string.server_error)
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
