/*
 * Sends create and update task requests to the server and reports the result to the
 * EditTaskContract.View. Each method shows the loader, builds a new OkHttp client and Retrofit
 * instance against Constants.BASE_URL, and enqueues an asynchronous call whose callbacks always
 * call hideLoader first. Both methods send the status as the literal "Pending". A network failure
 * shows the no-connection error. An HTTP error, a body that cannot be parsed, or a "response"
 * field other than "true" shows the server error. Otherwise a success text goes to showSuccessMsg.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks.EditTask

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

class EditTaskPresenter(val view: EditTaskContract.View) {

    /**
     * Creates a task from the given fields; adminId and companyCode are sent only by this method,
     * not by editApi.
     */
    fun createtask(
        task_name: String,
        type: String,
        date:String,
        time:String,
        party_name:String,
        emp_id:String,
        emp_name:String,
        adminId:String,
        companyCode:String
    ){
        // The endpoint path is passed to the service method as its url argument, on top of the
        // base URL set on the builder.
        val url = Constants.INSERT_TASK
        view.showLoader()
        // A new client and Retrofit instance are built on every call; the presenter keeps no
        // network state between calls.
        val httpClient: OkHttpClient =
            OkHttpClient.Builder().build()
        val builder: Retrofit.Builder = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
        val retrofit: Retrofit = builder.build()
        val client: ServicesContract.Service = retrofit.create(ServicesContract.Service::class.java)
        val call: Call<ResponseBody> = client.createTaskApi(url,task_name, type, date, time, party_name, emp_id,emp_name,adminId,companyCode,"Pending")
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the callbacks can
        // call the view methods directly.
        call.enqueue(object : Callback<ResponseBody> {
            // The Throwable is not inspected, so any transport failure, such as a timeout, is
            // reported as no internet connection.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                // isSuccessful covers HTTP 2xx only; any other code skips parsing and shows the
                // server error.
                if (response.isSuccessful) {
                    // string() reads the whole body into memory, and the body can be read only
                    // once.
                    val string = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(string)
                        // optString returns an empty string when the key is missing, so a body of
                        // {} falls through to the server error instead of throwing.
                        val message: String = jsonObject.optString("response")
                        val message1: String = jsonObject.optString("message")
                        // Only the exact text "true" counts as success. Any other value, or a body
                        // that fails to parse, shows a server error.
                        if (message.equals("true")) {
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
     * Updates the task identified by task_id with the same fields, and again sends the literal
     * "Pending" as the status.
     */
    fun editApi(
        task_name: String,
        type: String,
        date:String,
        time:String,
        party_name:String,
        emp_id:String,
        emp_name:String,
        task_id:String
    ){
        val url = Constants.UPDATE_TASK
        view.showLoader()
        val httpClient: OkHttpClient =
            OkHttpClient.Builder().build()
        val builder: Retrofit.Builder = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
        val retrofit: Retrofit = builder.build()
        val client: ServicesContract.Service = retrofit.create(ServicesContract.Service::class.java)
        // task_id goes right after the url, ahead of the shared task fields.
        val call: Call<ResponseBody> = client.updateTaskApi(url,task_id,task_name, type, date, time, party_name, emp_id,emp_name,"Pending")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            // Handled the same way as in createtask; only the success text differs.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val string = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(string)
                        val message: String = jsonObject.optString("response")
                        val message1: String = jsonObject.optString("message")
                        // A JSON boolean true also passes, because optString turns it into the
                        // text "true", but "True" or "1" does not.
                        if (message.equals("true")) {
                            view.showSuccessMsg("Updated Successfully. ")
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
