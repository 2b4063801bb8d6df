/*
 * Fetches a page of expenses for an admin and deletes single expenses, both through a Retrofit
 * service built anew for each call against Constants.BASE_URL. Both requests show the view's
 * loader before enqueuing and hide it in whichever callback runs. The reply body is then read as
 * JSON whose "response" field must equal the string "true". A successful list reply has its "data"
 * array turned into ModelExpenses objects, which go to setRecyclerData or setPagingData according
 * to the loader flag. Transport failures report no_internet_connection, while non-2xx replies and
 * parse exceptions report server_error.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AdminExpenses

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

/**
 * Holds the view for the life of the presenter so the asynchronous callbacks can report back to
 * it.
 */
class ExpensesAdminPresenter(val view: ExpensesAdminContract.View) {

     /**
      * pageNo is sent as text, so page 3 goes out as "3". A loader of exactly 1 sends the parsed
      * list to setRecyclerData, and any other value, such as 2, sends it to setPagingData.
      */
     fun getExpenses(companyCode: String, admin_id: String,pageNo:Int,loader:Int) {
         val view_Admin_Expenses = Constants.VIEW_ADMIN_EXPENSES
        view.showLoader()

        // A default OkHttp client and Retrofit instance are built on every call and are not shared
        // with deleteExpense.
        val okClient = OkHttpClient.Builder()
            .build()
        val retro: Retrofit = Retrofit.Builder().client(okClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retro.create(ServicesContract.Service::class.java)
        val call = service.getExpensesAdminList(view_Admin_Expenses,companyCode, admin_id,pageNo.toString()
        )
        // enqueue returns at once; the result arrives later in onResponse or onFailure.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // The loader is hidden before any branch, so it is cleared whether the reply
                // succeeds, fails to parse or is a non-2xx.
                view.hideLoader()
                if (response.isSuccessful) {
                    val respStr = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(respStr)
                        val status = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        // optString turns a JSON boolean true into the text "true", so both true
                        // and "true" pass this check.
                        if(status=="true"){
                            // A missing "data" key gives null here. The !! below then throws, and
                            // the catch block reports it as a server error.
                            val jsonArray = jsonObject.optJSONArray("data")
                            // With a loader of 1 the parsed page goes to setRecyclerData; with any
                            // other value it goes to setPagingData.
                            if(loader==1){
                                view.setRecyclerData(parseResponse(jsonArray!!))

                            }else
                                view.setPagingData(parseResponse(jsonArray!!))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                }else{
                    view.showError(R.string.server_error)
                }
            }
            // Called when no HTTP reply was received at all, so the failure is reported as a
            // connectivity problem.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }

    /**
     * Walks the array by index and keeps server order, so an array of two objects yields a
     * two-element list in the same sequence. Each field is read with optString, so a missing key
     * gives a value rather than an exception.
     */
    private fun parseResponse(jsonArray: JSONArray): MutableList<ModelExpenses> {
        val list = ArrayList<ModelExpenses>()
        run {
            var i = 0
            val size = jsonArray.length()
            while (i < size) {
                val jsonObject = jsonArray.optJSONObject(i)
                val expenses_id = jsonObject.optString("expense_id")
                val category = jsonObject.optString("category")
                val expDate = jsonObject.optString("exp_date")
                val amount = jsonObject.optString("amount")
                val note = jsonObject.optString("note")
                val empId = jsonObject.optString("emp_id")
                val empName = jsonObject.optString("emp_name")
                val adminId = jsonObject.optString("admin_id")
                val adminName = jsonObject.optString("admin_name")
                val status = jsonObject.optString("status")
                val createdOn = jsonObject.optString("created_on")
                val companyCode = jsonObject.optString("company_code")
                val userType = jsonObject.optString("user_type")
                val image = jsonObject.optString("image")
                val randomPicCode = jsonObject.optString("randomPicCode")
                // The arguments are positional and must follow the ModelExpenses constructor's
                // order exactly, because they are all strings and a swap would still compile.
                val result = ModelExpenses(
                    expenses_id,
                    category,
                    expDate,
                    amount,
                    note,
                    empId,
                    empName,
                    adminId,
                    adminName,
                    status,
                    createdOn,
                    companyCode,
                    userType,
                    image,
                    randomPicCode
                )
                list.add(result)
                i++
            }
        }
        return list
    }

    /**
     * Follows the same build, enqueue and loader pattern as getExpenses, sending only the expense
     * id with the DEL_EXPENSE constant.
     */
    fun deleteExpense(expense_id: String) {
        val del_EXPENSE = Constants.DEL_EXPENSE
        view.showLoader()

        val okClient = OkHttpClient.Builder()
            .build()
        val retro: Retrofit = Retrofit.Builder().client(okClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retro.create(ServicesContract.Service::class.java)
        val call = service.deleteExpense(del_EXPENSE,expense_id
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val respStr = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(respStr)
                        val status = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        // Any status other than "true" shows the server error.
                        if(status=="true"){
                            // The success text is a fixed string, not the server's "message"
                            // field.
                            view.setDeleteSuccessMsg("Deleted Successfully.")
                        }else{
                            view.showError(R.string.server_error)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                }else{
                    view.showError(R.string.server_error)
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }
}
