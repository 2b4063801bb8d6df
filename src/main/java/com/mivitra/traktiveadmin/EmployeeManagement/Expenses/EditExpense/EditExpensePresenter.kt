/*
 * Sends an edited expense to the server and reports the outcome to an EditExpenseContract.View.
 * editApi shows the loader, builds a fresh OkHttp client and Retrofit service on
 * Constants.BASE_URL, and enqueues updateExpenseApi so the request runs asynchronously. Both
 * callbacks hide the loader first. On a 2xx reply the body is parsed as JSON, and only a
 * "response" value of "true" counts as success, which shows a fixed "Updated Successfully."
 * message. Non-2xx replies, parse exceptions and any other status show server_error, while
 * transport failures show no_internet_connection.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.EditExpense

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

class EditExpensePresenter(val view: EditExpenseContract.View) {
    /**
     * All values are passed through as strings, with no validation or conversion here.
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
        user_type: String,
        status: String
    ) {
        val update_EXPENSE = Constants.UPDATE_EXPENSE
        view.showLoader()

        val okClient = OkHttpClient.Builder()
            .build()
        val retro: Retrofit = Retrofit.Builder().client(okClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retro.create(ServicesContract.Service::class.java)
        // The service arguments follow a different order from editApi's parameters. For example,
        // status is passed before adminId and empName, so this list must be kept in step with
        // updateExpenseApi's declaration.
        val call = service.updateExpenseApi(
            update_EXPENSE, expense_id, category, date, amount, note, status, adminId, empName,
            "", profilePicUrl
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val respStr = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(respStr)
                        // This local status, read from the reply, shadows the status parameter
                        // that was already sent in the request.
                        val status = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        // When the server answers anything but "true", the view shows the server
                        // error message.
                        if (status == "true") {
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

            // Reached only when no HTTP reply arrived, so the user sees the connectivity message
            // instead of server_error.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }
}
