/*
 * Loads pages of expenses and deletes single expenses through Retrofit, reporting each outcome to
 * an ExpensesListContract.View. Each request shows the loader before it is enqueued, and each
 * callback hides it first. On an HTTP success the body is parsed as JSON, and the code acts only
 * when its "response" field reads "true". HTTP error codes and JSON parse failures become
 * server_error, while transport failures become no_internet_connection.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses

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

class ExpensesListPresenter(val view: ExpensesListContract.View) {


    /**
     * loader decides where results go: 1 replaces the list via setRecyclerData, and any other
     * value appends via setPagingData. pageNo is sent as text, so 3 becomes "3".
     */
    fun getExpenses(companyCode: String, emp_id: String, pageNo: Int, loader: Int) {

        val url_expensesList = Constants.VIEW_EXPENSES


        view.showLoader()
        // A fresh client and Retrofit service are built on every call, so no connection state is
        // shared between requests.
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofitBuilder =
            Retrofit.Builder().baseUrl(Constants.BASE_URL).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ServicesContract.Service::class.java)
        val retrofitData = retrofitBuilder.getExpensesList(url_expensesList, companyCode, emp_id, pageNo.toString())

        // enqueue runs the request off the calling thread. On Android, Retrofit delivers these
        // callbacks on the main thread, so the view can be touched directly.
        retrofitData.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    // An OkHttp body can be read only once, so the text is captured here and
                    // reused for parsing.
                    val strResponse = response.body()!!.string()

                    try {
                        val jsonObject = JSONObject(strResponse)
                        val strResponseCode = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        // optString turns a JSON boolean true into "true", so both true and "true"
                        // pass, while "1" or "TRUE" do not.
                        if (strResponseCode == "true") {

                            // If data2 is missing, an empty list is delivered.
                            val jsonArray: JSONArray = jsonObject.optJSONArray("data2") ?: JSONArray()
                            // For example, getExpenses(code, id, 1, 1) fills a fresh list, and
                            // getExpenses(code, id, 2, 0) adds page two to it.
                            if (loader == 1)
                                view.setRecyclerData(parseResponse(jsonArray))
                            else
                                view.setPagingData(parseResponse(jsonArray))
                        }

                    } catch (e: Exception) {
                        // Parse errors are logged and reported to the view as a server error.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)

                }
            }

            // Reached when no HTTP response arrives at all, for example when the connection fails.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }

    /**
     * Builds one ModelExpenses per array entry, in array order. The arguments are positional, so
     * their order must match the ModelExpenses constructor. optString does not throw on a missing
     * key.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelExpenses> {
        val expensesList = ArrayList<ModelExpenses>()

        // For a length of 3 this visits 0, 1 and 2. For a length of 0 the range is empty and an
        // empty list is returned.
        for (i in 0..data.length() - 1) {
            val jsonObj = data.optJSONObject(i)

            val expenses = ModelExpenses(

                jsonObj.optString("expense_id"),
                jsonObj.optString("category"),
                jsonObj.optString("exp_date"),
                jsonObj.optString("amount"),
                jsonObj.optString("note"),
                jsonObj.optString("emp_id"),
                jsonObj.optString("emp_name"),
                jsonObj.optString("admin_id"),
                jsonObj.optString("admin_name"),
                jsonObj.optString("status"),
                jsonObj.optString("created_on"),
                jsonObj.optString("company_code"),
                jsonObj.optString("user_type"),
                jsonObj.optString("image"),
                jsonObj.optString("randomPicCode")
            )
            expensesList.add(expenses)
        }

        return expensesList
    }

    /**
     * Follows the same request, loader and error path as getExpenses. On success the view gets a
     * fixed confirmation text, not the server's message.
     */
    fun deleteExpense(expense_id: String) {

        val url_del_expense = Constants.DEL_EXPENSE


        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofitBuilder =
            Retrofit.Builder().baseUrl(Constants.BASE_URL).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ServicesContract.Service::class.java)
        val retrofitData = retrofitBuilder.deleteExpense(url_del_expense, expense_id)

        retrofitData.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val strResponse = response.body()!!.string()

                    try {
                        val jsonObject = JSONObject(strResponse)
                        val strResponseCode = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        if (strResponseCode == "true") {
                            view.setDeleteSuccessMsg("Deleted Successfully.")

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    view.showError(R.string.server_error)

                }
            }

            // The loader is hidden on this path too, so it never stays up after a failed delete.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }

}
