/*
 * Sends admin profile requests and turns the replies into ModelSignup records for a
 * ProfileContract.View. setData posts an update to UPDATE_USER, and getProfileData fetches from
 * GET_ADMIN_PROFILE. Each builds its own client for BASE_URL and runs the call asynchronously with
 * enqueue. Both callbacks hide the loader first and accept a body only when its "response" field
 * reads "true" and its "data" array is non-empty. They then pass parseResponse's result to
 * setSignupData or setProfileData. A network failure, a non-2xx status or an unparseable body ends
 * in an alert, while a "false" flag or empty data end silently.
 */
package com.mivitra.traktiveadmin.Profile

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

class ProfilePresenter(val view: ProfileContract.View) {

    private var call: Call<ResponseBody>? = null

    /**
     * Arguments reach updateAdminApi in a different order from this signature (admin_id first,
     * then email before name), so that call must keep matching the service declaration's parameter
     * order.
     */
    fun setData(
        name : String,
        email : String,
        country_code : String,
        mobile : String,
        user_code : String,
        address : String,
        profilePicUrl : String,
        designation : String,
        admin_id : String

    ) {

        val url = Constants.UPDATE_USER

        view.showLoader()
        val client = OkHttpClient.Builder()
            .build()
        // A new OkHttpClient and Retrofit instance are created for every request; nothing is
        // reused between calls.
        val retrofit: Retrofit = Retrofit.Builder().client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val services: ServicesContract.Service = retrofit.create(ServicesContract.Service::class.java)

        services.updateAdminApi(url,admin_id,email,name,mobile,country_code,user_code,address,profilePicUrl,designation).enqueue(object : retrofit2.Callback<ResponseBody> {
            // Any transport failure is reported as a missing connection, whatever the Throwable's
            // cause.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)



            }

            override fun onResponse(
                call: retrofit2.Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {
                    // The whole body is read into a string; OkHttp allows this read only once per
                    // response.
                    val data = response.body()!!.string()
                    try {
                        val jToken = JSONObject(data)

                        // optString returns "" for a missing key and converts other types to text,
                        // so both the string "true" and the boolean true pass the check below,
                        // while false or an absent field do not.
                        val success = jToken.optString("response")
                        val msg = jToken.optString("message")

                        // With any other flag the loader is already hidden and no message is
                        // shown.
                        if (success == "true") {
                            val product_list = jToken.optJSONArray("data")
                            // optJSONArray yields null when "data" is missing or is not an array,
                            // hence the null check before the length check.
                            if (product_list != null && product_list.length() > 0) {
                                view.setSignupData(parseResponse(product_list))
                            }
                        }


                    } catch (e: Exception) {
                        // Malformed JSON is logged and reported as a server error; the loader is
                        // already hidden.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)
                }
            }
        })




    }


    // Only the first entry of the "data" array is used
    private fun parseResponse(product_list: JSONArray): ModelSignup {

        val modelSignupUploadDocument = ModelSignup()

        // Callers ensure there is at least one element; if that element is not an object, ob is
        // null and the first optString throws, which the callers' catch turns into a server error.
        val ob = product_list.optJSONObject(0)

        modelSignupUploadDocument.apply {

            // Every field is read with optString, so a key missing from the reply becomes an empty
            // string in the model.
            admin_id = ob.optString("admin_id")
            admin_name = ob.optString("admin_name")
            admin_status = ob.optString("admin_status")
            profile_pic_url = ob.optString("profile_pic_url")
            code = ob.optString("code")
            email = ob.optString("email")
            mobile = ob.optString("mobile")
            address = ob.optString("address")
            randomProfilePicCode = ob.optString("randomProfilePicCode")
            firebase_id = ob.optString("firebase_id")
            device_info = ob.optString("device_info")
            device_id = ob.optString("device_id")
            user_plan_name = ob.optString("user_plan_name")
            user_plan_start_date = ob.optString("user_plan_start_date")
            user_plan_end_date = ob.optString("user_plan_end_date")
            entry_date = ob.optString("entry_date")
            entry_time = ob.optString("entry_time")
            company_code = ob.optString("company_code")
            company_name = ob.optString("company_name")
            designation = ob.optString("designation")
            country_code = ob.optString("country_code")
        }

        return modelSignupUploadDocument
    }

    /**
     * Looks up the admin by email and company code; the reply is handled like setData's, but the
     * result goes to setProfileData.
     */
    fun getProfileData(email: String,companyCode: String) {

        val url = Constants.GET_ADMIN_PROFILE

        view.showLoader()
        val client = OkHttpClient.Builder()
            .build()
        val retrofit: Retrofit = Retrofit.Builder().client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val services: ServicesContract.Service = retrofit.create(ServicesContract.Service::class.java)

        services.getAdminProfile(url,email,companyCode).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)



            }

            override fun onResponse(
                call: retrofit2.Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val data = response.body()!!.string()
                    try {
                        val jToken = JSONObject(data)

                        val success = jToken.optString("response")

                        if (success == "true") {
                            val product_list = jToken.optJSONArray("data")
                            if (product_list != null && product_list.length() > 0) {
                                view.setProfileData(parseResponse(product_list))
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


}
