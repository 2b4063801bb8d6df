/*
 * Sends three company and admin requests through Retrofit and passes the parsed results to the
 * view. Each public method builds its own OkHttp client and Retrofit service, shows the loader,
 * and enqueues one call. Both callbacks hide the loader before doing anything else. A 2xx body is
 * read as text and parsed as JSON, and it is acted on only when "response" is the string "true"
 * and "data" is a non-empty array, from which just the first element is parsed. Transport failures
 * show a no-connection message, while non-2xx statuses and parse exceptions show a server-error
 * message.
 */
package com.mivitra.traktiveadmin.Profile.CompanyProfile

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.Company.ModelCompany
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
 * The view is held for the presenter's whole lifetime and is called from Retrofit callbacks, which
 * on Android run on the main thread by default.
 */
class CompanyProfilePresenter(val view: CompanyProfileContract.View) {

    /**
     * Posts the edited company fields to the update endpoint, then hands the first returned
     * record, parsed as a ModelCompany, to updateAdminSignUpTable.
     */
    fun updateCompanyData(
        name: String, email: String, mobile: String, countryCode: String, address: String, gst: String, companyId: String, company_code: String
    ) {
        val url = Constants.UPDATE_COMPANY
        view.showLoader()

        // A new client and Retrofit instance are built on every call, so nothing such as
        // connections or configuration is shared between requests.
        val intercept: OkHttpClient =
            OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(intercept).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
        val userService = retrofit.create(ServicesContract.Service::class.java)

        // The argument order differs from the parameter list: companyId follows the url and
        // company_code comes last. It must match the service declaration, or values land in the
        // wrong fields.
        val call = userService.UpdateCompanyApi(
           url,companyId, name, email, mobile, countryCode, address, gst, company_code
        )

        // enqueue returns at once, so this method ends while the loader is still visible, and only
        // a callback hides it.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                // Any non-2xx status goes to the else branch without reading the body.
                if (response.isSuccessful()) {
                    val body = response.body()!!
                    // string() reads the whole body and closes it, so it can be consumed only
                    // once.
                    val jsonStr = body!!.string()
                    try {
                        val jsonObject = JSONObject(jsonStr)
                        val responseString = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        // optString returns "" for a missing key, so a reply like
                        // {"response":"false"} or one with no "response" field hides the loader
                        // and shows nothing at all.
                        if (responseString == "true") {
                            val product_list = jsonObject.optJSONArray("data")
                            // A missing or empty "data" array also ends silently, and
                            // updateAdminSignUpTable is not called.
                            if (product_list != null && product_list.length() > 0) {
                                view.updateAdminSignUpTable(parseResponse(product_list))
                            }
                        }
                    } catch (e: Exception) {
                        // Malformed JSON lands here after the loader is already hidden, and is
                        // reported as a server error.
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
     * Fetches a company by its code and passes the first record of "data" to setData. Its response
     * handling is identical to updateCompanyData.
     */
    fun getCompanyData(
        companyCode: String
    ) {
        val url = Constants.GET_COMPANY
        view.showLoader()

        val intercept: OkHttpClient =
            OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(intercept).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
        val userService = retrofit.create(ServicesContract.Service::class.java)

        // Only the endpoint and the company code are sent.
        val call = userService.getCompanyData(url, companyCode)

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful()) {
                    val body = response.body()!!
                    val jsonStr = body!!.string()
                    try {
                        val jsonObject = JSONObject(jsonStr)
                        val responseString = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        // Same rule as the update call: a "response" value other than exactly
                        // "true" shows neither data nor an error.
                        if (responseString == "true") {
                            val product_list = jsonObject.optJSONArray("data")
                            if (product_list != null && product_list.length() > 0) {
                                view.setData(parseResponse(product_list))
                            }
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
     * Updates the admin's company name and email for a company code. The reply is parsed as a
     * signup record rather than a company.
     */
    fun updateAdminData(
        companyCode: String, companyName: String, adminEmail: String
    ) {
        val url = Constants.UPDATE_ADMIN_COMPANY
        view.showLoader()

        val intercept: OkHttpClient =
            OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(intercept).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
        val userService = retrofit.create(ServicesContract.Service::class.java)

        // The name is passed before the code here, the reverse of this method's parameters, so the
        // order must follow the service declaration.
        val call = userService.UpdateAdminCompanyApi(
            url, companyName, companyCode, adminEmail
        )

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful()) {
                    val body = response.body()!!
                    val jsonStr = body!!.string()
                    try {
                        val jsonObject = JSONObject(jsonStr)
                        val responseString = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        if (responseString == "true") {
                            val product_list = jsonObject.optJSONArray("data")
                            if (product_list != null && product_list.length() > 0) {
                                // The reply goes through parseSignupResponse, because this
                                // endpoint returns an admin record rather than company fields.
                                view.setSignupData(parseSignupResponse(product_list))
                            }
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
     * Reads only element 0. Callers call it only after checking that the array is non-empty. If
     * element 0 is not a JSON object, optJSONObject yields null, and the next line throws inside
     * the caller's try, which ends as a server-error message.
     */
    private fun parseResponse(product_list: JSONArray): ModelCompany {
        val modelCompany = ModelCompany()
        val product_list_data = product_list.optJSONObject(0)
        // Each absent key becomes an empty string. A JSON null becomes the text "null", so
        // {"gst_no": null} sets gst_no to "null".
        modelCompany.company_id = product_list_data.optString("company_id")
        modelCompany.company_name = product_list_data.optString("company_name")
        modelCompany.email = product_list_data.optString("email")
        modelCompany.mobile = product_list_data.optString("mobile")
        modelCompany.country_code = product_list_data.optString("country_code")
        modelCompany.address = product_list_data.optString("address")
        modelCompany.gst_no = product_list_data.optString("gst_no")
        modelCompany.company_code = product_list_data.optString("company_code")
        return modelCompany
    }

    /**
     * Builds a ModelSignup from the first element the same way parseResponse does, copying each
     * JSON key into the property of the same name. The only declared type is ModelSignup, although
     * the local variable is named modelCompany.
     */
    private fun parseSignupResponse(product_list: JSONArray): ModelSignup {
        val modelCompany = ModelSignup()
        val product_list_data = product_list.optJSONObject(0)
        modelCompany.admin_id = product_list_data.optString("admin_id")
        modelCompany.admin_name = product_list_data.optString("admin_name")
        modelCompany.admin_status = product_list_data.optString("admin_status")
        modelCompany.profile_pic_url = product_list_data.optString("profile_pic_url")
        modelCompany.code = product_list_data.optString("code")
        modelCompany.email = product_list_data.optString("email")
        modelCompany.mobile = product_list_data.optString("mobile")
        modelCompany.address = product_list_data.optString("address")
        // Key names are case-sensitive. randomProfilePicCode must match the server's camel-case
        // key exactly, unlike the snake_case keys around it.
        modelCompany.randomProfilePicCode = product_list_data.optString("randomProfilePicCode")
        modelCompany.firebase_id = product_list_data.optString("firebase_id")
        modelCompany.device_info = product_list_data.optString("device_info")
        modelCompany.device_id = product_list_data.optString("device_id")
        modelCompany.user_plan_name = product_list_data.optString("user_plan_name")
        modelCompany.user_plan_start_date = product_list_data.optString("user_plan_start_date")
        modelCompany.user_plan_end_date = product_list_data.optString("user_plan_end_date")
        // The date and time fields are stored as the raw strings the server sends, with no parsing
        // or validation.
        modelCompany.entry_date = product_list_data.optString("entry_date")
        modelCompany.entry_time = product_list_data.optString("entry_time")
        modelCompany.company_code = product_list_data.optString("company_code")
        modelCompany.company_name = product_list_data.optString("company_name")
        modelCompany.designation = product_list_data.optString("designation")
        modelCompany.country_code = product_list_data.optString("country_code")
        return modelCompany
    }
}
