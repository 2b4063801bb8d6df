/*
 * Sends a new user's details to the server and turns the reply into a ModelSignup for the sign-up
 * view. setData reads the device id and stored Firebase id, shows the loader, builds a Retrofit
 * service and queues InsertUserApi. The callback always hides the loader first, then either shows
 * an error string or, on a "true" response with data, passes the parsed first record to
 * setSignupData. The view is the only way results leave this class.
 */
package com.mivitra.traktiveadmin.SignUp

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

class SignUpPresenter(val view: SignupContract.View) {

    private var call: Call<ResponseBody>? = null

    fun setData(
        context: SignUpActivity,
        name: String,
        email: String,
        country_code: String,
        mobile: String,
        user_code: String,
        address: String,
        profilePicUrl: String,
        designation: String
    ) {
        val actionValue = Constants.INSERT_USER_ACTION
        val deviceId = Constants.getDeviceId(context)
        val prefs = Constants.getPrefs(context)
        // With no stored id getString yields "", but if getPrefs returns null the safe call gives
        // null and toString sends the text "null".
        val firebaseId = prefs?.getString(Constants.firebase_id,"").toString()
        view.showLoader()
        // A new OkHttp client and Retrofit instance are built on every call; nothing is cached
        // between sign-ups.
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(client)
            .baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        // Arguments are positional and must match the service method's parameter order;
        // country_code is passed near the end even though it comes third in setData, and the empty
        // string and "android" are fixed values.
        service.InsertUserApi(
            actionValue,
            name,
            profilePicUrl,
            user_code,
            email,
            mobile,
            address,
            "",
            firebaseId,
            "android",
            deviceId,
            country_code,
            designation
        )
            .enqueue(object : Callback<ResponseBody> {
                // Called for transport failures such as no connection or timeouts, where no HTTP
                // response exists; every such case is reported as no internet.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    view.hideLoader()
                    // Only 2xx codes count as success; any other code shows a server error without
                    // reading the body.
                    if (response.isSuccessful) {
                        // string() reads the whole body once and closes it; for example a body of
                        // {"response":"true","data":[{"admin_id":"7"}]} reaches setSignupData with
                        // admin_id "7" and every other field empty.
                        var data = response.body()!!.string()
                        try {
                            val jsonObject = JSONObject(data)
                            val status = jsonObject.optString("response")
                            val message = jsonObject.optString("message")
                            // A JSON boolean true also reads as "true" through optString. Any other
                            // status is shown as a server error; with a missing or empty data
                            // array the view gets no callback.
                            if (status == "true") {
                                val array = jsonObject.optJSONArray("data")
                                if (array != null && array.length() > 0) {
                                    val parseResponse = parseResponse(array)
                                    view.setSignupData(parseResponse)
                                }

                            } else {
                                view.showError(R.string.server_error)
                            }
                        } catch (e: Exception) {
                            // Parse errors are logged and reported to the user as a server error.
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
     * Only the first element is read. optString gives "" for missing keys. A non-object first
     * element throws, and the caller's catch reports it as a server error.
     */
    private fun parseResponse(productList: JSONArray): ModelSignup {
        val response = ModelSignup()
        val data = productList.optJSONObject(0)
        response.admin_id = data.optString("admin_id")
        response.admin_name = data.optString("admin_name")
        response.admin_status = data.optString("admin_status")
        response.profile_pic_url = data.optString("profile_pic_url")
        response.code = data.optString("code")
        response.email = data.optString("email")
        response.mobile = data.optString("mobile")
        response.address = data.optString("address")
        response.randomProfilePicCode = data.optString("randomProfilePicCode")
        response.firebase_id = data.optString("firebase_id")
        response.device_info = data.optString("device_info")
        response.device_id = data.optString("device_id")
        response.user_plan_name = data.optString("user_plan_name")
        response.user_plan_start_date = data.optString("user_plan_start_date")
        response.user_plan_end_date = data.optString("user_plan_end_date")
        response.entry_date = data.optString("entry_date")
        response.entry_time = data.optString("entry_time")
        response.company_code = data.optString("company_code")
        response.company_name = data.optString("company_name")
        response.designation = data.optString("designation")
        response.country_code = data.optString("country_code")
        return response
    }
}
