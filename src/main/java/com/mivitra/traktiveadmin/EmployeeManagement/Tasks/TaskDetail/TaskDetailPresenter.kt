/*
 * Loads, completes and deletes a single employee task over the network and reports each outcome to
 * the view passed to the constructor. Each public method first shows the loader, then builds a new
 * OkHttp client and Retrofit instance against Constants.BASE_URL and enqueues the call
 * asynchronously. Every callback hides the loader before doing anything else. The raw body is
 * parsed as JSON, and only a "response" field whose string form is "true" counts as success.
 * Non-2xx replies and parse failures show server_error, while transport failures show
 * no_internet_connection.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TaskDetail

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.ModelTasks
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

class TaskDetailPresenter(val view: TaskDetailContract.View) {

    /**
     * Fetches one task by id. The view receives a ModelTasks only when the server answers "true"
     * and the data array has at least one entry; otherwise the loader is hidden and nothing else
     * happens.
     */
    fun getApiData(task_id: String) {
        val task_DETAILS = Constants.TASK_DETAILS
        view.showLoader()
        // A client and Retrofit instance are built on every call; none is cached on the presenter.
        val builder = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
                .client(builder)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val mService = retrofit.create(ServicesContract.Service::class.java)
        val call = mService.getTaskDetails(task_DETAILS, task_id)
        // On Android, Retrofit delivers these callbacks on the main thread by default, so view
        // methods are called directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val response = response.body()!!.string()
                    try {
                        // A malformed body makes the JSONObject constructor throw JSONException,
                        // which the catch below turns into server_error.
                        val res = JSONObject(response)
                        val responseCode = res.optString("response")
                        res.optString("message")
                        // optString converts a JSON boolean true to the string "true", so both
                        // "response": true and "response": "true" pass this check.
                        if (responseCode == "true") {
                            val data = res.optJSONArray("data")
                            // A missing or empty array leaves the screen unchanged, and this check
                            // is what makes parseResponse's index 0 valid.
                            if (data != null && data.length() > 0) {
                                view.setData(parseResponse(data))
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

            // Reached when no HTTP response arrives at all, for example on an I/O failure; every
            // such case is reported as no connection.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }

    /**
     * Maps only element 0 and ignores any further elements. It relies on the caller having checked
     * that the array is non-empty. optString yields "" for absent keys, so no field passed to
     * ModelTasks is null.
     */
    private fun parseResponse(data: JSONArray): ModelTasks {
        val dat = data.optJSONObject(0)
        return ModelTasks(
                dat.optString("task_id"),
                dat.optString("task_name"),
                dat.optString("type"),
                dat.optString("start_date"),
                dat.optString("time"),
                dat.optString("party_name"),
                dat.optString("emp_id"),
                dat.optString("emp_name"),
                dat.optString("admin_id"),
                dat.optString("status"),
                dat.optString("created_on"),
                dat.optString("company_code"),
                dat.optString("remarks"))
    }

    /**
     * Marks the task finished on the server. Success shows a fixed text message, and the task data
     * is not reloaded.
     */
    fun markAsDone(taskId: String) {
        val markTaskDone = Constants.MARK_TASK_DONE
        view.showLoader()
        val builder = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
                .client(builder)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val mService = retrofit.create(ServicesContract.Service::class.java)
        // The status value "Completed" is sent as a literal alongside the endpoint constant and
        // the task id.
        val call = mService.markTaskasDone(markTaskDone, taskId, "Completed")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val response = response.body()!!.string()
                    try {
                        val res = JSONObject(response)
                        val responseCode = res.optString("response")
                        res.optString("message")
                        if (responseCode == "true") {
                            view.showMessage("Updated Successfully")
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
     * Success is routed to setDeleteSuccessMsg instead of showMessage, so the view can handle a
     * deletion differently from a status update.
     */
    fun deleteTask(task_id: String) {
        val delTask = Constants.DEL_TASK
        view.showLoader()
        val builder = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
                .client(builder)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val mService = retrofit.create(ServicesContract.Service::class.java)
        val call = mService.deleteTask(delTask, task_id)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val response = response.body()!!.string()
                    try {
                        val res = JSONObject(response)
                        val responseCode = res.optString("response")
                        res.optString("message")
                        if (responseCode == "true") {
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

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
        })
    }
}
