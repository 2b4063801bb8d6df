/*
 * Fetches a single expense, approves or rejects it, and deletes it over HTTP, reporting each
 * outcome to an ExpenseDetailsContract.View. Each public method shows the loader, builds its own
 * Retrofit service against Constants.BASE_URL, and passes an endpoint path from Constants as the
 * first argument. It then enqueues the call asynchronously. Every callback hides the loader first.
 * A transport failure is reported as no connection, and a non-2xx status or a "response" other
 * than "true" as a server error. Otherwise the matching success method runs on the view. The view
 * is the only state held.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDetails

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ModelExpenses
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

class ExpenseDetailsPresenter(val view: ExpenseDetailsContract.View) {

    /**
     * Reads only the first element of the array; any missing key becomes an empty string through
     * optString.
     */
    private fun parseResponse(product_list: JSONArray): ModelExpenses {
        val jsonObject = product_list.optJSONObject(0)
        // The fifteen values are positional, so their order must match the ModelExpenses
        // constructor parameters; run simply evaluates the block and returns the new model.
        return ModelExpenses.CREATOR.run {
            ModelExpenses(
                jsonObject.optString("expense_id"),
                jsonObject.optString("category"), jsonObject.optString("exp_date"),
                jsonObject.optString("amount"), jsonObject.optString("note"),
                jsonObject.optString("emp_id"), jsonObject.optString("emp_name"),
                jsonObject.optString("admin_id"), jsonObject.optString("admin_name"),
                jsonObject.optString("status"), jsonObject.optString("created_on"),
                jsonObject.optString("company_code"), jsonObject.optString("user_type"),
                jsonObject.optString("image"), jsonObject.optString("randomPicCode"))

        }
    }

    fun getExpenseDetails(expense_id: String) {
        val url = Constants.GET_EXPENSE_DETAILS
        view.showLoader()

        // A new client and service are built on every call; nothing is cached between requests.
        val client = OkHttpClient.Builder().build()
        val service =
            Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ServicesContract.Service::class.java)

        val call = service.getexpenseDetails(url,expense_id)
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the view can
        // update widgets directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    // string() reads the whole body once; it cannot be read a second time.
                    val body = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(body)

                        val bRes = jsonObject.optString("response")
                        val msg = jsonObject.optString("message")
                        // Success is the string "true" in "response". Any other value, or an empty
                        // or missing data array, is shown as a server error.
                        if (bRes == "true") {
                            val arrData = jsonObject.optJSONArray("data")

                            if (arrData != null && arrData.length() > 0) {
                                // For example, a data array holding two records shows only the
                                // first.
                                view.setDetails(parseResponse(arrData))
                            } else {
                                view.showError(R.string.server_error)
                            }
                        } else {
                            view.showError(R.string.server_error)
                        }
                    } catch (e: Exception) {
                        // A body that is not valid JSON is logged and shown as a server error.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)
                }
            }

            // Any failure before a response arrives, whatever its cause, is shown as missing
            // internet.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })

    }

    /**
     * The caller passes the status text itself, "Approved" or "Rejected", and it is sent
     * unchanged.
     */
    fun approveOrReject(status: String, expenseId: String, empId: String) {
        val url = Constants.APPROVE_REJECT_EXPENSE
        view.showLoader()

        val client = OkHttpClient.Builder().build()
        val service =
            Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ServicesContract.Service::class.java)

        // The service expects the expense id before the status, which differs from this method's
        // parameter order.
        val call = service.approveOrRejectExp(url,expenseId,status,empId)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val body = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(body)
                        val bRes = jsonObject.optString("response")
                        val msg = jsonObject.optString("message")
                        if (bRes == "true") {
                            // The view closes the screen on success, so the updated status is
                            // never shown here.
                            view.showSuccessMsg()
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

    /**
     * Deletes by id alone; confirmation happens in the view before this is called.
     */
    fun deleteExpense(expense_id: String) {
        val url = Constants.DEL_EXPENSE
        view.showLoader()

        val client = OkHttpClient.Builder().build()
        val service =
            Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ServicesContract.Service::class.java)

        val call = service.deleteExpense(url,expense_id)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val body = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(body)
                        val bRes = jsonObject.optString("response")
                        val msg = jsonObject.optString("message")
                        if (bRes == "true") {
                            // The success text is fixed here, not taken from the server's message.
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

            // As with the other calls, a transport failure clears the loader and reports a missing
            // connection.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })

    }
}
