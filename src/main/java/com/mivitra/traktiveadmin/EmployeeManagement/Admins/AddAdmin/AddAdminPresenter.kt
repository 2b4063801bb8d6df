/*
 * Sends requests to create and edit admins through Retrofit and reports progress and outcome to an
 * AddAdminContract.View. Each public method builds its own OkHttp client and Retrofit service and
 * enqueues one asynchronous call. Each then reads the JSON reply: a "response" value of "true"
 * counts as success, a non-2xx status or unparsable body shows the server error string, and a
 * network failure shows the no-connection string. Creating an admin is a two-step chain in which
 * createAdmin inserts the user and, when company details are given, calls updateAdminData, whose
 * reply triggers the success message. editApi stands alone and reports its own success.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Admins.AddAdmin

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds only the view reference and keeps no request state between calls.
 */
class AddAdminPresenter(val view: AddAdminContract.View) {

    /**
     * Shows the loader and posts the insert request. Both callbacks hide the loader before doing
     * anything else.
     */
    fun createAdmin(
        name: String,
        address: String,
        country_code: String,
        mobile: String,
        usercode: String,
        designation: String,
        profilePicUrl: String,
        email: String,
        companyCode: String?,
        companyName: String?
    ) {
        val loginAction = Constants.INSERT_USER_ACTION

        view.showLoader()

        val api = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(api)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ServicesContract.Service::class.java)

        // Arguments are positional and follow InsertUserApi's parameter order, which differs from
        // this method's order: email comes before mobile and address. The four empty strings are
        // sent as empty values.
        val login = service.InsertUserApi(
            loginAction,
            name,
            profilePicUrl,
            usercode,
            email,
            mobile,
            address,
            "",
            "",
            "",
            "",
            country_code,
            designation
        )
        login.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val str = response.body()!!.string()
                    // If the JSON cannot be parsed, the exception is printed and the view shows a
                    // server error.
                    try {
                        val jsonObject = JSONObject(str)
                        // optString returns an empty string for a missing key and turns a boolean
                        // into text, so both {"response":"true"} and {"response":true} pass the
                        // check below, while a missing key does not.
                        val res = jsonObject.optString("response")
                        val msg = jsonObject.optString("message")

                        // Any other response value ends the flow here, with the loader already
                        // hidden.
                        if (res == "true") {
                            // The admin is linked to the company only when both company fields are known
                            if (companyCode != null && companyName != null) {
                                // The loader was hidden above and is shown again inside
                                // updateAdminData, so it stays visible until the company link
                                // finishes.
                                updateAdminData(companyCode, companyName,email)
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
     * Links the admin, identified by email, to a company, and is createAdmin's second step.
     * Success needs response "true" and a non-empty data array; for example,
     * {"response":"true","data":[]} hides the loader and shows nothing.
     */
    fun updateAdminData(
        companyCode: String,
        companyName: String,
        email: String
    ) {
        val url = Constants.UPDATE_ADMIN_COMPANY
        view.showLoader()

        val api = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(api)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ServicesContract.Service::class.java)

        // Name is sent before code, the reverse of this method's parameter order.
        val updateData = service.UpdateAdminCompanyApi(
            url,
            companyName,
            companyCode,
            email
        )

        updateData.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()

                if (response.isSuccessful) {
                    val str = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(str)
                        val res = jsonObject.optString("response")
                        val msg = jsonObject.optString("message")
                        if (res == "true") {
                            val jsonArray = jsonObject.optJSONArray("data")
                            if (jsonArray != null && jsonArray.length() > 0){
                                view.showSuccessMsg("Created Successfully")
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

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

        })
    }

    /**
     * Updates an existing admin identified by adminId and also sends status. Unlike createAdmin,
     * it needs no follow-up call and reports success as soon as response is "true".
     */
    fun editApi(
        name: String,
        address: String,
        country_code: String,
        mobile: String,
        usercode: String,
        designation: String,
        profilePicUrl: String,
        email: String,
        adminId: String,
        status: String
    ) {
        val url = Constants.UPDATE_USER
        view.showLoader()

        val api = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(api)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ServicesContract.Service::class.java)

        // Arguments follow updateAdminProfileApi's declared order, which differs from this
        // method's parameter order.
        val updateData = service.updateAdminProfileApi(
            url,
            adminId,
            email,
            name,
            mobile,
            country_code,
            usercode,
            address,
            profilePicUrl,
            designation,
            status
        )

        updateData.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()

                if (response.isSuccessful) {
                    val str = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(str)
                        val res = jsonObject.optString("response")
                        val msg = jsonObject.optString("message")
                        if (res == "true") {
                            view.showSuccessMsg("Updated Successfully. ")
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
