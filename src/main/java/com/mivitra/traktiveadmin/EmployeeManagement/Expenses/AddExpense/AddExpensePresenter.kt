/*
 * Sends an admin's new or edited expense to the server and reports the outcome to an
 * AddExpenseContract.View. Each of the two methods builds its own OkHttp client and Retrofit
 * service, shows the loader, and enqueues one asynchronous call. Both callbacks hide the loader
 * first, then map the outcome. A transport failure becomes the no-connection message, and a
 * non-2xx status or an unparsable body becomes the server-error message. A JSON body whose
 * "response" reads "true" becomes a success string. The view is called directly from the callbacks
 * once the call completes.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AddExpense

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

class AddExpensePresenter (val view: AddExpenseContract.View) {
    /**
     * Posts to Constants.INSERT_EXPENSE, which Retrofit resolves against BASE_URL. Every argument
     * is a plain String, so the order must match addExpenseApi's parameters: a swap still compiles
     * but sends the wrong field. The literals fill the remaining slots: two empty strings, and the
     * fixed "Approved" and "Admin" values.
     */
    fun addExpense(
        category: String,
        date: String,
        amount: String,
        note: String,
        adminId: String,
        adminName: String,
        companyCode: String,
        randomPicCode: String,
        profilePicUrl: String
    ) {
        val url = Constants.INSERT_EXPENSE
        view.showLoader()
        // A new client and Retrofit instance are built on every call, so addExpense and editApi
        // share no connection state.
        val client: OkHttpClient = OkHttpClient.Builder().build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service: ServicesContract.Service = retrofit.create(ServicesContract.Service::class.java)
        // Expenses added by the admin are approved right away
        service.addExpenseApi(url, category, date, amount, note,"","",adminId, adminName,"Approved",companyCode ,"Admin", profilePicUrl, randomPicCode)
            .enqueue(object : Callback<ResponseBody> {
                // onFailure covers calls that got no HTTP response at all, such as a network or
                // timeout error, so it maps to the no-connection message.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    // Hidden before any branch so that every outcome, success or error, clears the
                    // loader.
                    view.hideLoader()
                    // Non-2xx statuses skip parsing and show the generic server error.
                    if (response.isSuccessful) {
                        val responsebody = response.body()
                        // string() reads the whole body into memory, and it can be read only once.
                        val res = responsebody!!.string()
                        try {
                            // A non-JSON body such as plain text makes JSONObject throw, and the
                            // catch below turns that into the server error.
                            val jsonObject = JSONObject(res)
                            // optString gives "" when "response" is absent. Only the literal
                            // "true" counts as success, and any other value shows a server error.
                            val statusStr: String = jsonObject.optString("response")
                            jsonObject.optString("message")
                            if (statusStr == "true") {
                                view.showSuccessMsg("Created Successfully")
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
     * Same request-and-callback flow as addExpense, but against Constants.UPDATE_EXPENSE, with
     * expense_id selecting the record. The update again sends the fixed "Approved" and "Admin"
     * literals alongside the edited fields.
     */
    fun editApi(
        category: String,
        date: String,
        amount: String,
        note: String,
        expense_id: String,
        adminId: String,
        empName: String,
        profilePicUrl: String,
    ) {
        val url = Constants.UPDATE_EXPENSE
        view.showLoader()
        val client: OkHttpClient = OkHttpClient.Builder().build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service: ServicesContract.Service = retrofit.create(ServicesContract.Service::class.java)
        service.updateExpenseApi(url, expense_id,category, date, amount, note,"Approved",adminId, empName,"Admin", profilePicUrl)
            .enqueue(object : Callback<ResponseBody> {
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
                        val responsebody = response.body()
                        val res = responsebody!!.string()
                        try {
                            val jsonObject = JSONObject(res)
                            // optString turns non-string values into text. Both {"response":true}
                            // and {"response":"true"} reach the success branch, while
                            // {"response":"false"} or a missing key shows the server error.
                            val statusStr: String = jsonObject.optString("response")
                            jsonObject.optString("message")
                            if (statusStr == "true") {
                                view.showSuccessMsg("Updated Successfully.")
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
