/*
 * Loads admins page by page and deletes an admin through the Retrofit ServicesContract service,
 * reporting each outcome to an AdminsListContract.View. Each call builds its own OkHttp client and
 * Retrofit instance, shows the loader and enqueues the request. Every callback hides the loader
 * before doing anything else. Bodies are read as raw text and parsed with org.json, and the
 * envelope's "response" field must equal "true". Network failures map to no_internet_connection,
 * while non-2xx responses and unparsable bodies map to server_error.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Admins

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

class AdminsListPresenter(val view: AdminsListContract.View) {
    /**
     * loader selects how results reach the view: 1 replaces the list through setRecyclerData, and
     * any other value appends a page through setPagingData.
     */
    fun getAdmins(companyCode: String, pageNo: Int, loader: Int) {
        val url = Constants.VIEW_ALL_ADMIN
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(okHttpClient).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        // pageNo is sent as its decimal string, so 3 becomes "3".
        service.getAdminList(url, companyCode, pageNo.toString() + "")
            .enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    view.hideLoader()
                    // Any Throwable from the call is reported as a missing connection, whatever
                    // its cause.
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    // Hiding the loader first means every branch below, including the exception
                    // path, leaves it off.
                    view.hideLoader()
                    if (response.isSuccessful) {
                        // string() reads the whole body and closes it, so the body is read only
                        // once, here.
                        val res = response.body()!!.string()
                        try {
                            val `object` = JSONObject(res)
                            // optString gives "" for a missing key, so a missing "response" fails
                            // the check below.
                            val response1: String? = `object`.optString("response")
                            val message: String? = `object`.optString("message")
                            // Comparison is exact and case-sensitive: both "true" and the JSON
                            // boolean true give "true", but "True" fails.
                            if (response1.equals("true")) {
                                val data = `object`.optJSONArray("data")
                                // When data is absent or empty, or response is not "true", no view
                                // method runs after hideLoader.
                                if (data != null && data.length() > 0) {
                                    if (loader == 1) {
                                        view.setRecyclerData(parseResponse(data))
                                    } else {
                                        view.setPagingData(parseResponse(data))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Malformed JSON is printed and shown as a server error.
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
     * Copies each array entry into a new ModelSignup, keeping the server's order; a missing key
     * becomes an empty string rather than an error.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelSignup> {
        val list: MutableList<ModelSignup> = ArrayList<ModelSignup>()
        for (i in 0 until data.length()) {
            // optJSONObject returns null for an entry that is not an object, so the optString call
            // below throws; the catch in onResponse turns that into server_error.
            val `object` = data.optJSONObject(i)
            val model = ModelSignup()
            model.admin_id = (`object`.optString("admin_id"))
            model.admin_name = (`object`.optString("admin_name"))
            model.admin_status = (`object`.optString("admin_status"))
            model.profile_pic_url = (`object`.optString("profile_pic_url"))
            model.code = (`object`.optString("code"))
            model.email = (`object`.optString("email"))
            model.mobile = (`object`.optString("mobile"))
            model.address = (`object`.optString("address"))
            model.randomProfilePicCode = (`object`.optString("randomProfilePicCode"))
            model.firebase_id = (`object`.optString("firebase_id"))
            model.device_info = (`object`.optString("device_info"))
            model.device_id = (`object`.optString("device_id"))
            model.user_plan_name = (`object`.optString("user_plan_name"))
            model.user_plan_start_date = (`object`.optString("user_plan_start_date"))
            model.user_plan_end_date = (`object`.optString("user_plan_end_date"))
            model.entry_date = (`object`.optString("entry_date"))
            model.entry_time = (`object`.optString("entry_time"))
            model.company_code = (`object`.optString("company_code"))
            model.company_name = (`object`.optString("company_name"))
            model.designation = (`object`.optString("designation"))
            model.country_code = (`object`.optString("country_code"))
            list.add(model)
        }
        return list
    }

    /**
     * Follows the same request and loader sequence as getAdmins, with the admin_id as the only
     * request argument.
     */
    fun deleteAdmin(admin_id: String) {
        val url = Constants.DELETE_ADMIN
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(okHttpClient).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        service.deleteAdmin(url, admin_id)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        val res = response.body()!!.string()
                        try {
                            val `object` = JSONObject(res)
                            val response1: String? = `object`.optString("response")
                            val message: String? = `object`.optString("message")
                            // The success message is sent only for "true"; any other response
                            // value is reported as a server error.
                            if (response1.equals("true")) {
                                // The view receives this fixed text rather than the server's
                                // message field.
                                view.setDeleteSuccessMsg("Deleted Successfully.")
                            } else {
                                view.showError(R.string.server_error)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Malformed JSON from the delete call is logged and shown as a server
                            // error.
                            view.showError(R.string.server_error)
                        }
                    } else {
                        view.showError(R.string.server_error)
                    }
                }
            })
    }
}
