/*
 * Sends task create and update requests to the backend and reports each outcome to the view. Each
 * method shows the loader, builds its own OkHttp client and Retrofit instance on
 * Constants.BASE_URL, and enqueues one asynchronous call through ServicesContract.Service. Each
 * callback hides the loader first, then either shows a success message or an error string
 * resource. A transport failure maps to the no-connection message. A non-2xx reply or a body that
 * cannot be parsed maps to the server error.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks.CreateTask

import android.annotation.SuppressLint
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Keeps no state beyond the view. If two requests overlap, each one hides the same loader when it
 * finishes, so the first reply to arrive clears it.
 */
class CreateTaskPresenter(val view:CreateTaskContract.View) {

    @SuppressLint("LongLogTag")
    fun createtask(
        task_name: String,
        type: String,
        date: String,
        time: String,
        party_name: String,
        emp_id: String,
        emp_name: String,
        adminId:String,
        companyCode:String
    ){
        val createtask = Constants.INSERT_TASK
        view.showLoader()


        // A fresh client and Retrofit are built on every call with no interceptors or timeouts
        // set, so OkHttp's default timeouts apply.
        val okHttpClient = OkHttpClient.Builder()
            .build()


        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val api = retrofit.create(ServicesContract.Service::class.java)

        // The arguments must follow createTaskApi's declared parameter order. They are all
        // strings, so swapping two still compiles. The last argument is always the literal
        // "Pending".
        var call = api.createTaskApi(
            createtask,
            task_name,
            type,
            date,
            time,
            party_name,
            emp_id,
            emp_name,
            adminId,
            companyCode,
            "Pending"
        )

        // The call runs asynchronously; on Android, Retrofit delivers these callbacks on the main
        // thread, so view methods can be called directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                 // Any I/O failure lands here, including a timeout or a DNS failure, and each is
                 // shown as the no-connection message.
                 view.showError(R.string.no_internet_connection)
            }

            @SuppressLint("LongLogTag")
            override fun onResponse(
                call: Call<ResponseBody>,
                response: retrofit2.Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val responseBody = response.body()!!
                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only once.
                    val jsonString = responseBody.string()
                    try {
                        val obj = JSONObject(jsonString)
                        // optString returns an empty string when the key is absent, so a reply
                        // without "response" takes the error branch.
                        val status = obj.optString("response")
                        obj.optString("message")

                        // Only an exact "true" in "response" shows the success message. Any other
                        // value, or a body that fails to parse, is reported as a server error
                        // once the loader is hidden.
                        if (status == "true") {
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
     * Follows the same flow as createtask, but calls updateTaskApi with task_id placed right after
     * the action constant. It sends no admin or company code.
     */
    @SuppressLint("LongLogTag", "SuspiciousIndentation")
    fun editApi(
        task_name: String,
        type: String,
        date: String,
        time: String,
        party_name: String,
        emp_id: String,
        emp_name: String,
        task_id:String
    ){
        val editTask = Constants.UPDATE_TASK
        view.showLoader()


        val okHttpClient = OkHttpClient.Builder()
            .build()


        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val api = retrofit.create(ServicesContract.Service::class.java)

        var call = api.updateTaskApi(
            editTask,
            task_id,
            task_name,
            type,
            date,
            time,
            party_name,
            emp_id,
            emp_name,
            "Pending"
        )

        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                 view.showError(R.string.no_internet_connection)
            }

            @SuppressLint("LongLogTag")
            override fun onResponse(
                call: Call<ResponseBody>,
                response: retrofit2.Response<ResponseBody>
            ) {
                // Hiding the loader before any branching clears it whether the reply succeeds,
                // fails to parse or is rejected.
                view.hideLoader()
                if (response.isSuccessful) {
                    val responseBody = response.body()!!
                    val jsonString = responseBody.string()
                    try {
                        val obj = JSONObject(jsonString)
                        val status = obj.optString("response")
                        obj.optString("message")

                        // As with creation, only the exact text "true" succeeds. For example, a
                        // reply of {"response":"false"} or {"response":"TRUE"} shows the server
                        // error.
                        if (status == "true") {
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
