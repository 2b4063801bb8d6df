/*
 * Logs an admin in by email. setData gathers the device id and the stored FCM token, userLogin
 * sends them through Retrofit, and the asynchronous callback reads the JSON reply. A reply whose
 * "response" is "true" and whose "data" array is non-empty is an existing account, parsed from its
 * first element. An empty or missing array sends the user to sign-up. Transport failures show the
 * no-internet message, while non-2xx replies, any other "response" value and any exception show
 * the server-error message. The loader is hidden in both callbacks before any other view call.
 */
package com.mivitra.traktiveadmin.Login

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

class LoginPresenter(val view: LoginContract.View) {

    fun setData(email: String,context:LoginActivity) {

        userLogin(
            Constants.LOGIN_USER_ACTION,
            email,"android", Constants.getDeviceId(context),Constants.getPrefs(context)?.getString(Constants.firebase_id, "").toString()
        )
    }

    fun userLogin(action: String,email: String, device_info: String,device_id: String,firebase_id: String) {
        view.showLoader()

        val okHttpClient = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)

        val responseBodyCall = service.LoginUserApi(action, email,device_info,device_id,firebase_id)

        // Retrofit on Android delivers these callbacks on the main thread, which the view methods
        // need because they touch the UI.
        responseBodyCall.enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>, response: Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful()) {
                    val responseData = response.body()!!
                    // string() reads the whole body once, so the text is kept in responseStr for
                    // parsing.
                    val responseStr = responseData.string();
                    try {
                        val jsonObject = JSONObject(responseStr)
                        // optString turns a JSON boolean into text as well, so both
                        // {"response":true} and {"response":"true"} pass the check below.
                        val response = jsonObject.optString("response")
                        jsonObject.optString("message")
                        if (response == "true") {
                            val product_list = jsonObject.optJSONArray("data")

                            // For example, "data": [] or no "data" key calls setTakeToSignupData
                            // with the email passed to userLogin, while "data": [{...}] calls
                            // setLoginData.
                            if (product_list != null && product_list.length() > 0) {
                                view.setLoginData(parseResponse(product_list))
                            } else {
                                view.setTakeToSignupData(email)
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
        })
    }

    /**
     * Only element 0 is read, and optString gives "" for any absent key, so missing fields become
     * empty strings; an empty company_code then routes the activity to AddCompanyActivity. Any
     * exception thrown here lands in the caller's catch and shows the server-error message.
     */
    private fun parseResponse(product_list: JSONArray): ModelSignup {
        val obj = product_list.optJSONObject(0)

        val item = ModelSignup()

                item.admin_id = obj.optString("admin_id")
                item.admin_name = obj.optString("admin_name")
                item.admin_status = obj.optString("admin_status")
                item.profile_pic_url = obj.optString("profile_pic_url")
                item.code = obj.optString("code")
                item.email = obj.optString("email")
                item.mobile = obj.optString("mobile")
                item.address = obj.optString("address")
                item.randomProfilePicCode = obj.optString("randomProfilePicCode")
                item.firebase_id = obj.optString("firebase_id")
                item.device_info = obj.optString("device_info")
                item.device_id = obj.optString("device_id")
                item.user_plan_name = obj.optString("user_plan_name")
                item.user_plan_start_date = obj.optString("user_plan_start_date")
                item.user_plan_end_date = obj.optString("user_plan_end_date")
                item.entry_date = obj.optString("entry_date")
                item.entry_time = obj.optString("entry_time")
                item.company_code = obj.optString("company_code")
                item.company_name = obj.optString("company_name")
                item.designation = obj.optString("designation")
                item.country_code = obj.optString("country_code")

        return item
    }
}
