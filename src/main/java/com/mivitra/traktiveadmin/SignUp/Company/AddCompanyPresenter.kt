/*
 * Sends company sign-up and admin-company update requests and hands the parsed results to an
 * AddCompanyContract.View. Each public method shows the view's loader, builds a fresh Retrofit
 * client on Constants.BASE_URL with a Gson converter, and enqueues a call on
 * ServicesContract.Service. The callback hides the loader first, reads the raw body as a JSON
 * string, and checks its "response" flag. It then passes the first entry of the "data" array
 * through a private parser to a view callback. HTTP errors and parse exceptions reach the view as
 * server_error, and transport failures reach it as no_internet_connection.
 */
package com.mivitra.traktiveadmin.SignUp.Company

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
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
 * The view is held for the whole life of the presenter. Retrofit on Android runs enqueue callbacks
 * on the main thread, so every view method here is called on that thread.
 */
class AddCompanyPresenter(val view: AddCompanyContract.View) {

    private var call: Call<ResponseBody>? = null

    /**
     * Posts the company form to INSERT_COMPANY. The view gets updateAdminSignUpTable only for a
     * "true" response with a non-empty data array, and a server error for any other response.
     */
    fun setData(name: String, email: String, mobile: String, country_code: String, address: String, gst: String) {
        val url = Constants.INSERT_COMPANY
        view?.let {
            it.showLoader()
            // A new OkHttpClient and Retrofit instance are built on each call, and nothing is
            // cached or shared between requests.
            val okHttpClient = OkHttpClient.Builder().build()
            val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            val service = retrofit.create<ServicesContract.Service>(ServicesContract.Service::class.java)
            // The six form values are passed to the service unchanged, alongside the endpoint from
            // Constants.
            service.InsertCompanyApi(url, name, email, mobile, country_code, address, gst).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // hideLoader runs before any branching, so the loader is cleared on every HTTP
                    // response, whether it succeeds or fails.
                    view.hideLoader()
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        // string() reads the whole body into memory and consumes it, so the body
                        // cannot be read a second time.
                        val responseStr = responseBody!!.string()
                        try {
                            val jsonObject = JSONObject(responseStr)
                            val responses = jsonObject.optString("response")
                            val message = jsonObject.optString("message")
                            // optString turns a JSON boolean true into "true", so a boolean or a
                            // string value both pass. Any other flag, a missing one ("") included,
                            // is shown as a server error.
                            if (responses == "true") {
                                // optJSONArray gives null when "data" is missing or is not an
                                // array. For example, {"response":"true","data":[]} reaches
                                // neither updateAdminSignUpTable nor showError, so the view only
                                // sees hideLoader.
                                val data = jsonObject.optJSONArray("data")
                                if (data != null) {
                                    if (data.length() > 0) {
                                        // Only index 0 of the array is parsed, and any further
                                        // entries are ignored.
                                        val model = parseResponse(data)
                                        view.updateAdminSignUpTable(model)
                                    }
                                }
                            } else {
                                view.showError(R.string.server_error)
                            }
                        } catch (e: Exception) {
                            // Parse failures, including a null first entry in the parsers, end
                            // here and are shown to the view as a server error.
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }

                    } else {
                        view.showError(R.string.server_error)
                    }
                }

                // Every transport-level failure, whatever its Throwable, is reported as
                // no_internet_connection, after the loader is hidden.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
            })
        }


    }

    // Parsing company
    private fun parseResponse(product_list: JSONArray): ModelCompany{
        val model = ModelCompany()
        // optJSONObject(0) gives null when the first element is not a JSON object, and the next
        // line would then throw.
        val entry = product_list.optJSONObject(0)
        // Each optString gives "" for an absent key and the string form for a number, so every
        // model field ends up as a string.
        model.company_id  = entry.optString("company_id")
        model.company_name  = entry.optString("company_name")
        model.email  = entry.optString("email")
        model.mobile = entry.optString("mobile")
        model.country_code = entry.optString("country_code")
        model.address = entry.optString("address")
        model.gst_no = entry.optString("gst_no")
        model.company_code = entry.optString("company_code")
        return model
    }

    /**
     * Follows the same flow as setData, but posts to UPDATE_ADMIN_COMPANY and delivers a
     * ModelSignup through setSignupData. A "true" response whose "data" is absent or empty
     * produces no view call beyond hideLoader.
     */
    fun updateAdminData(companyCode: String, companyName: String, email: String) {
        val url = Constants.UPDATE_ADMIN_COMPANY
        view?.let {
            it.showLoader()
            val okHttpClient = OkHttpClient.Builder().build()
            val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            val service = retrofit.create<ServicesContract.Service>(ServicesContract.Service::class.java)
            // The service receives companyName before companyCode, which is the reverse of this
            // method's parameter order.
            service.UpdateAdminCompanyApi(url, companyName, companyCode, email).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        val responseStr = responseBody!!.string()
                        try {
                            val jsonObject = JSONObject(responseStr)
                            val responses = jsonObject.optString("response")
                            val message = jsonObject.optString("message")
                            // Uses the same flag rule as setData: only the exact string "true"
                            // counts as success, and anything else, including an absent flag, is
                            // shown as server_error.
                            if (responses == "true") {
                                val data = jsonObject.optJSONArray("data")
                                if (data != null) {
                                    if (data.length() > 0) {
                                        val model = parseSignupResponse(data)
                                        view.setSignupData(model)
                                    }
                                }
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

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
            })
        }
    }

    // Parsing newAdmin
    private fun parseSignupResponse(product_list: JSONArray): ModelSignup {
        val model = ModelSignup()
        // Only the first entry is read, and each key is looked up by its exact name. A key missing
        // from the server reply leaves that field as "".
        val entry = product_list.optJSONObject(0)
        model.admin_id          =  entry.optString("admin_id")
        model.admin_name        = entry.optString("admin_name")
        model.admin_status      = entry.optString("admin_status")
        model.profile_pic_url   = entry.optString("profile_pic_url")
        model.code              = entry.optString("code")
        model.email             = entry.optString("email")
        model.mobile            = entry.optString("mobile")
        model.address           = entry.optString("address")
        model.randomProfilePicCode  = entry.optString("randomProfilePicCode")
        model.firebase_id = entry.optString("firebase_id")
        model.device_info = entry.optString("device_info")
        model.device_id = entry.optString("device_id")
        model.user_plan_name = entry.optString("user_plan_name")
        model.user_plan_start_date = entry.optString("user_plan_start_date")
        model.user_plan_end_date = entry.optString("user_plan_end_date")
        model.entry_date = entry.optString("entry_date")
        model.entry_time = entry.optString("entry_time")
        model.company_code = entry.optString("company_code")
        model.company_name = entry.optString("company_name")
        model.designation = entry.optString("designation")
        model.country_code = entry.optString("country_code")
        return model
    }
}
