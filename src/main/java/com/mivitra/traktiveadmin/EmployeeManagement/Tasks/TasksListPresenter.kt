/*
 * Fetches an employee's tasks page by page and deletes tasks over Retrofit, reporting back only
 * through the TasksListContract.View it is given. Each request calls showLoader first, and each
 * response path calls hideLoader before anything else. A reply counts only when its JSON
 * "response" field equals the string "true"; task rows are then built into ModelTasks by
 * parseResponse and handed to setRecyclerData or setPagingData. Network failures map to
 * no_internet_connection and non-2xx replies to server_error.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks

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

internal class TasksListPresenter(val view: TasksListContract.View) {

    // loader == 1 replaces the list, any other value appends a further page
    fun getTasks(adminId: String, emp_id: String, pageNo: Int, loader: Int) {
        val api = Constants.VIEW_TASKS
        view.showLoader()
        // A new client and Retrofit instance are built on every call, so getTasks and deleteTask
        // share no connection state.
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        // The page number is sent as a string. Retrofit on Android runs these callbacks on the
        // main thread, which is why the view is called directly.
        service.getTaskList(api, adminId, emp_id, pageNo.toString())
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        // string() reads the body once and closes it, so the text is held here for
                        // parsing.
                        val result = response.body()!!.string()
                        try {
                            val jsonObject = JSONObject(result)
                            val status = jsonObject.optString("response")
                            jsonObject.optString("message")
                            // Any other value, including a missing field, leaves the view with the
                            // loader hidden and neither data nor an error.
                            if (status == "true") {
                                // If "data" is absent or not an array this is null, and parsing it
                                // throws into the catch below.
                                val array = jsonObject.optJSONArray("data")
                                if (loader == 1) {
                                    view.setRecyclerData(parseResponse(array))
                                } else {
                                    view.setPagingData(parseResponse(array))
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // Malformed JSON is logged and reported as a server error. The loader
                            // is already hidden.
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    } else {
                        view.showError(R.string.server_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
            })

    }

    private fun parseResponse(data: JSONArray): List<ModelTasks> {
        val arrayList: MutableList<ModelTasks> = ArrayList()
        for (i in 0 until data.length()) {
            // A non-object element gives null here and the next line throws, abandoning the whole
            // page.
            val items = data.optJSONObject(i)
            // Arguments are positional, so their order must follow the ModelTasks constructor; a
            // missing key becomes an empty string rather than an error.
            val item = ModelTasks(
                items.optString("task_id"),
                items.optString("task_name"),
                items.optString("type"),
                items.optString("start_date"),
                items.optString("time"),
                items.optString("party_name"),
                items.optString("emp_id"),
                items.optString("emp_name"),
                items.optString("admin_id"),
                items.optString("status"),
                items.optString("created_on"),
                items.optString("company_code"),
                items.optString("remarks")
            )
            arrayList.add(item)
        }
        return arrayList
    }


    /**
     * Removes one task by id; success is reported only as a fixed message through
     * setDeleteSuccessMsg, leaving the screen to refresh its list.
     */
    fun deleteTask(task_id: String) {
        val api = Constants.DEL_TASK
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        service.deleteTask(api, task_id)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        val result = response.body()!!.string()
                        try {
                            val jsonObject = JSONObject(result)
                            val status = jsonObject.optString("response")
                            jsonObject.optString("message")
                            if (status == "true") {

                                view.setDeleteSuccessMsg("Deleted Successfully.")
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        view.showError(R.string.server_error)
                    }
                }

                // Connection and I/O failures arrive here instead of onResponse, so any failure
                // before a reply is shown as no connection.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
            })

    }
}
